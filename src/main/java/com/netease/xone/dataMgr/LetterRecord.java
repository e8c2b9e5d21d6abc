/*
 * Turns a letter and its sender into a flat row for the current account and stores it through
 * LetterDao, or deletes a stored letter by creation time and sender id. Both static methods are
 * synchronized on the class, so saves and deletes run one at a time.
 */
package com.netease.xone.dataMgr;

import protocol.meta.LetterVO;
import protocol.meta.User;

import db.appinfo.LetterDao;
import db.appinfo.UserDao;

public class LetterRecord {
    public String accountId;
    public String letterJson;
    public String userId;
    public String userJson;
    public String createTime;
    public int type;   //1-文本信息 ，2-图片 , 3-音频
    public String picture;
	public String audio;
	public long duration;

   
    public static synchronized void save(LetterVO letterObj,
            User senderObj) {
        LetterRecord recordObj = new LetterRecord();
        recordObj.accountId = UserDao.getInstance().getCurrentAccount();
        recordObj.letterJson = LetterVO.toJsonString(letterObj);
        recordObj.createTime = String.valueOf(letterObj.getCreateTime());
        recordObj.userJson = User.toJsonString(senderObj);
        recordObj.userId = senderObj.userId;
        // Only type 2 fills picture and only type 3 fills audio and duration; a type other than 1,
        // 2 or 3 leaves type at 0 and no media fields set.
        if(letterObj.getType().intValue() == 2){
			recordObj.picture = letterObj.getPicture();
			recordObj.type = 2;
		}else if(letterObj.getType().intValue() == 3){
        	recordObj.audio = letterObj.getAudio();
        	recordObj.duration = letterObj.getDuration();
        	recordObj.type = 3;
        }else if(letterObj.getType().intValue() == 1){ 
			recordObj.type = 1;
		}
        LetterDao.saveLetter(recordObj);
    }
    
    public static synchronized void delete(LetterVO letterObj,
			User senderObj) {
		LetterDao.deleteLetter(letterObj.getCreateTime().longValue(), senderObj.userId);
	}
}
