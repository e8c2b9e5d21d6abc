/*
 * Process-wide singleton holding arbitrary objects under string keys in one HashMap. Only
 * getInstance is synchronized; put, get, remove and clear are not, so callers on several threads
 * need their own locking.
 */
package com.netease.xone.dataMgr;

import java.util.HashMap;
import java.util.Map;

public class KeyValueCache {
	
	private static KeyValueCache instance = null;
	
	private Map<String, Object> cache = new HashMap<String, Object>();
	
	public static synchronized KeyValueCache getInstance(){
		 if (instance == null) {
			 instance = new KeyValueCache();
	        }
	      return instance;
	}
	
	public void remove(String key) {
		cache.remove(key);
	}
	
	public void put(String key, Object val) {
		cache.put(key, val);
	}
	
	public Object get(String key) {
		return cache.get(key);
	}
	
	public void clear() {
		cache.clear();
	}
}
