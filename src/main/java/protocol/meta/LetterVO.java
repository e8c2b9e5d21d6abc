/*
 * Models a private letter that Gson converts to and from JSON, plus static helpers for a
 * conversation list. The list helpers keep letters in ascending createTime order, and
 * mergeLetterList adds incoming letters, then stored ones from LetterDao, skipping any letter
 * whose id is already present. Sender checks compare userId with UserDao.getLastLoginNickname().
 */
package protocol.meta;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import db.appinfo.UserDao;
import db.appinfo.LetterDao;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class LetterVO {
	public static final int TYPE_SUCCESS = 0; // 发送成功
	public static final int TYPE_FAILED = 1; // 发送失败
	public static final int TYPE_SENDING = 2; // 发送中

	private String audio;
	private Long createTime;
	private long duration;
	private Long id;
	private String msg;
	private String picture;
	private Integer type;
	private Long userId;
	private boolean read;
	
	public int SENDING_TYPE = 0;
	public int TRANSACTIONID;

	public static LetterVO fromJson(JsonElement json) {
		Gson gson = new Gson();
		LetterVO letter = gson.fromJson(json, LetterVO.class);
		
		return letter;
	}

	public static LetterVO fromJson(String json) {
		Gson gson = new Gson();
		LetterVO letter = gson.fromJson(json, LetterVO.class);
		
		return letter;
	}

	public static LetterVO fromJson(JSONObject json) {
		String jsonString = json.toString();
		Gson gson = new Gson();
		LetterVO letter = gson.fromJson(jsonString, LetterVO.class);
		
		return letter;
	}

	/**
	 * Returns the id of the last letter, in list order, whose sender string differs from the
	 * last-login value, or "" for a null or empty list. For senders 5, 7, 5 with "7" logged in,
	 * the third letter's id is returned.
	 */
	public static String getLatestId(List<LetterVO> letterVOs) {
		String id = "";

		if (letterVOs == null || letterVOs.size() == 0) {
			return id;
		}

		for (LetterVO letterVO : letterVOs) {
			if (!String.valueOf(letterVO.getUserId()).equals(UserDao
					.getLastLoginNickname())) {
				id = String.valueOf(letterVO.getId());
			}
		}
		return id;
	}

	/**
	 * Same scan as getLatestId, but compares the sender numerically and returns that letter's
	 * createTime as text ("null" when it has none).
	 */
	public static String getLatestTime(List<LetterVO> letterVOs) {
		String time = "";

		if (letterVOs == null || letterVOs.size() == 0) {
			return time;
		}

		for (LetterVO letterVO : letterVOs) {
			if (letterVO.getUserId() != Long.parseLong(UserDao
					.getLastLoginNickname())) {
				time = String.valueOf(letterVO.getCreateTime());
			}
		}

		return time;
	}

	public static boolean hasCreateTime(List<LetterVO> letterVOs, long createTime) {
		boolean has = false;

		// A createTime of 0 or less counts as present without scanning; otherwise the list must be
		// non-null.
		if (createTime < 1) {
			return true;
		}

		for (LetterVO letterVO : letterVOs) {
			if (letterVO.getCreateTime() != null && letterVO.getCreateTime() == createTime) {
				has = true;
				return has;
			}
		}
		return has;
	}

	public static boolean hasId(List<LetterVO> letterVOs, String id) {
		boolean has = false;

		// "null" is what String.valueOf gives for a letter without an id, so such letters never
		// count as present and mergeLetterList always inserts them.
		if (id == null || id.equals("") || id.equals("null")) {
			return has;
		}

		for (LetterVO letterVO : letterVOs) {
			if (String.valueOf(letterVO.getId()).equals(id)) {
				has = true;
				return has;
			}
		}
		return has;
	}

	/**
	 * True when the total id matches of letterVOs2 in letterVOs1 equal letterVOs2's size. Matches
	 * are counted per pair, so [A,B] against [A,A] counts 2 and returns true; an empty second list
	 * also gives true.
	 */
	public static boolean hasList(List<LetterVO> letterVOs1, List<LetterVO> letterVOs2) {
		boolean has = false;
		int n = 0;

		for (LetterVO letterVO2 : letterVOs2) {
			for (LetterVO letterVO1 : letterVOs1) {
				if (letterVO2.getId().equals(letterVO1.getId())) {
					n++;
				}
			}
		}

		if (n == letterVOs2.size()) {
			has = true;
		}

		return has;
	}

	/**
	 * Inserts before the first letter with a later createTime, e.g. times 10, 20, 30 plus a new 25
	 * puts it at index 2. Equal times go after, and a letter with no createTime, or with no later
	 * letter, is appended.
	 */
	public static void insertLetter(List<LetterVO> letterVOs, LetterVO letterVO) {

		if (letterVOs.size() != 0) {
			for (int i = 0; i < letterVOs.size(); i++) {
				Long time = letterVOs.get(i).getCreateTime();
				if (letterVO.getCreateTime() != null && time != null
						&& letterVO.getCreateTime() < time) {
					letterVOs.add(i, letterVO);
					return;
				}
			}
			letterVOs.add(letterVO);
		} else {
			letterVOs.add(letterVO);
		}
	}

	public static void mergeLetterList(List<LetterVO> list, List<LetterVO> newList,
			String mUserId) {

		if (newList == null || mUserId == null || newList.size() == 0) {
			return;
		}

		if (list == null) {
			list = new ArrayList<LetterVO>();
		}

		// Incoming letters go in first, so a stored copy sharing an id with one of them is skipped
		// below.
		for (LetterVO letterVO : newList) {
			if (!hasId(list, String.valueOf(letterVO.getId()))) {
				insertLetter(list, letterVO);
			}
		}

		List<LetterVO> mListTemp = LetterDao.getLetterVOs(mUserId);
		if (mListTemp != null) {
			for (LetterVO letterVO : mListTemp) {
				if (!hasId(list, String.valueOf(letterVO.getId()))) {
					// A stored letter with a new id still needs a null createTime or one not
					// already in the list.
					if (letterVO.getCreateTime() == null || !hasCreateTime(list, letterVO.getCreateTime())) {
						insertLetter(list, letterVO);
					}
				}
			}
		}
	}

	/**
	 * Removes the last letter whose createTime matches the given one's, with both null also
	 * matching. When none matches, remove(null) leaves a list without null entries unchanged.
	 */
	public static void removeLetterFromListByCreateTime(List<LetterVO> letterVOs, LetterVO letterVO) {
		if (letterVOs == null || letterVO == null || letterVOs.size() == 0) {
			return;
		} else {
			LetterVO mLetterVO = null;
			for (LetterVO letterVO1 : letterVOs) {
				Long createTime = letterVO1.getCreateTime();
				if (createTime == letterVO.getCreateTime()
						|| (createTime != null && createTime.equals(letterVO.getCreateTime()))) {
					mLetterVO = letterVO1;
				}
			}
			letterVOs.remove(mLetterVO);
		}
	}
	
	public static String toJsonString(LetterVO letterVO) {
		Gson gson = new Gson();
		String jsonString = gson.toJson(letterVO);
		
		return jsonString;
	}

	public String getAudio() {
		return audio;
	}

	public Long getCreateTime() {
		return createTime;
	}

	public long getDuration() {
		return duration;
	}

	public Long getId() {
		return id;
	}

	public String getMsg() {
		return msg;
	}

	public String getPicture() {
		return picture;
	}

	public boolean getRead() {
		return read;
	}

	public Integer getType() {
		return type;
	}

	public Long getUserId() {
		return userId;
	}

	public boolean isMine() {
		boolean isMine = false;
		if (String.valueOf(getUserId()).equals(UserDao.getLastLoginNickname())) {
			isMine = true;
		}

		return isMine;
	}

	public void setAudio(String audio) {
		this.audio = audio;
	}

	public void setCreateTime(Long createTime) {
		this.createTime = createTime;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public void setRead(boolean read) {
		this.read = read;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

}
