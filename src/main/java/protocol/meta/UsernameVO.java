/*
 * Holds a user's naming and follow data with bean-style accessors. doCopy takes most fields from
 * another instance, then recomputes the pinyin form of the copied nickname through PinyinMatcher
 * with the application instance. username and groupName are not copied by it and keep their
 * current values.
 */
package protocol.meta;

import app.util.PinyinMatcher;

import com.netease.xone.app.XoneApp;

public class UsernameVO {

	public String userId;

	public String username;

	public String nickname;

	public String avatar;

	public String groupName;

	public int type;

	public int status; //用户的状态 是否注册

	public int userAttr = 0;

	public int followed = 0; //用户fans粉丝的数量

	public String namePinYin;

	public int follow; //关注量

	public String mAtName;

	/**
	 * A status of exactly 1 counts as activated; any other value, including the default 0, does
	 * not.
	 */
	public boolean isActivated() {
		return this.getStatus() == 1;
	}

	/**
	 * obj must be non-null, because its fields are read directly.
	 */
	public void doCopy(UsernameVO obj) {
		userId = obj.userId;
		nickname = obj.nickname;
		avatar = obj.avatar;
		userAttr = obj.userAttr;
		follow = obj.follow;
		followed = obj.followed;
		type = obj.type;
		status = obj.status;
		mAtName = obj.mAtName;
		namePinYin = PinyinMatcher.toPinyin(XoneApp.getInstance(), nickname);
	}

	public String getAtName() {
		return mAtName;
	}

	public String getAvatar() {
		return avatar;
	}

	public int getFollow() {
		return follow;
	}

	public int getFollowed() {
		return followed;
	}

	public String getGroupName() {
		return groupName;
	}

	public String getNamePinYin() {
		return namePinYin;
	}

	public String getNickname() {
		return nickname;
	}

	public int getStatus() {
		return status;
	}

	public int getType() {
		return type;
	}

	public int getUserAttr() {
		return userAttr;
	}

	public String getUserId() {
		return userId;
	}

	public String getUsername() {
		return username;
	}

	public void setAtName(String atName) {
		mAtName = atName;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setFollow(int follow) {
		this.follow = follow;
	}

	public void setFollowed(int followed) {
		this.followed = followed;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public void setNamePinYin(String namePinYin) {
		this.namePinYin = namePinYin;
	}

	/**
	 * Setting the nickname does not refresh namePinYin; only doCopy recomputes it.
	 */
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUserAttr(int userAttr) {
		this.userAttr = userAttr;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUsername(String username) {
		this.username = username;
	}
}
