/*
 * Singleton map from subject name to avatar, with every method synchronized on the instance.
 * updateAvatars replaces the whole map only for a non-empty list; null or empty keeps old entries,
 * null subjects are skipped and a repeated name keeps the last avatar.
 */
package com.netease.xone.dataMgr;

import java.util.LinkedHashMap;
import java.util.List;

import protocol.meta.Subject;

public class SubjectAvatarCache {
	
	private static SubjectAvatarCache instance;
	
	private LinkedHashMap<String, String> avatarsByName = new LinkedHashMap<String, String>();
	
	public static synchronized SubjectAvatarCache getInstance() {
		if(null == instance) {
			instance = new SubjectAvatarCache();
		}
		return instance;
	}
	
	public synchronized String getAvatar(String key) {
		return avatarsByName != null? avatarsByName.get(key) : null;
	}
	
	public synchronized void updateAvatars(List<Subject> list) {
		if (list != null && list.size() > 0) {
			this.avatarsByName.clear();
			for (Subject subject : list){
				if(null != subject) {
					this.avatarsByName.put(subject.subjectName, subject.avatar);
				}
			}
		}
	}
	
	public synchronized void clear() {
		if (null != avatarsByName) {
			avatarsByName.clear();
		}
	}
	
	public synchronized int size(){
		return avatarsByName!= null? avatarsByName.size() : 0;
	}
}
