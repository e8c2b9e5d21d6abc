/*
 * Keeps the app's user settings in the preference store chosen by SharedPrefs, through static
 * calls that each take a Context. Each setting has a key constant and a getter and setter pair
 * that go through the inherited typed helpers. A getter returns its default while its key has
 * never been written. Boolean defaults are true except for the friend-dynamic and text read-mode
 * toggles, numbers default to 0 or 1, and both version strings default to "0.0.0".
 * hasAnyNotification is false when push is off; otherwise it is true if any of the @me, comment,
 * fans, friend-dynamic or message toggles is on, and the praise, shock and sound toggles play no
 * part.
 */
package app.prefs;

import android.content.Context;

public class SettingPrefs extends SharedPrefs {
	/**
	 * These strings are the keys stored on disk, so changing one leaves the old entry unread and
	 * its getter falls back to the default.
	 */
	public static final String firstUse = "first_use";
	public static final String receiveAllMessage = "receiveAllMessage";// 接收所有人消息
	public static final String receiveAllComment = "receiveAllComment";// 接收所有人评论

	public static final String pushOn = "push_on";
	public static final String newPraiseOn = "new_praise_on";// 未读赞
	public static final String atmeOn = "atme_on";// @我
	public static final String newCommentOn = "new_comment_on";// 新评论
	public static final String newMessageOn = "new_message_on";// 新留言
	public static final String newFansOn = "new_fans_on";// 新粉丝
	public static final String newFriendDynamicOn = "new_frienddynamic_on";// 好友动态

	public static final String shockOn = "shock_on";// 震动通知
	public static final String soundOn = "sound_on";// 声音通知

	public static final String settingUpdateTime = "setting_update_time";
	public static final String settingPicQuality = "setting_pic_quality";
	public static final String settingPicHighWhenWifi = "setting_pichigh_when_wifi";// WIFI下高清配图
	public static final String settingReadModeText = "setting_readmode_text";
	public static final String refreshTime = "refresh_time";

	public static final String firstUseOfGuess = "first_use_of_guess";
	public static final String firstLive = "first_live";

	public static final String indexOfActivityInvite = "index_of_activity_invite";// 活动邀请
	public static final String indexOfActivityFindFriends = "index_of_activity_find_friends";// 活动发现好友

	public static final String version = "version";
	public static final String latestVersion = "latest_version";// 已提示过升级的版本
	/**
	 * Only a prefix: setMaxMsgId and getMaxMsgId append the account name to it, giving one key per
	 * account.
	 */
	public static final String maxMsgId = "max_msg_id";// 各账号收到的最大消息id

	public static boolean isFirstLive(Context context) {
		return getBoolean(context, firstLive, true);
	}

	public static void setFirstLive(Context context, boolean firstlive) {
		putBoolean(context, firstLive, firstlive);
	}

	/*
	 * 推荐猜你喜欢！
	 */
	public static boolean isFirstUseOfGuess(Context context) {
		return getBoolean(context, firstUseOfGuess, true);
	}

	public static void setFirstUseOfGuess(Context context, boolean firstOfGuess) {
		putBoolean(context, firstUseOfGuess, firstOfGuess);
	}

	/**
	 * 如果打开了任何的一项，返回true
	 * 
	 * @param context
	 * @return
	 */
	public static boolean hasAnyNotification(Context context) {
		// 开启推送消息
		if (SettingPrefs.isPushOn(context)) {
			// 打开了任意的一个
			return SettingPrefs.isAtmeOn(context) || SettingPrefs.isNewCommentOn(context)
					|| SettingPrefs.isNewFansOn(context) || SettingPrefs.isNewFriendDynamicOn(context)
					|| SettingPrefs.isNewMessageOn(context);
		} else
			return false;

	}

	public static void setReceiveAllMessage(Context context, boolean receiveAll) {
		putBoolean(context, receiveAllMessage, receiveAll);
	}

	public static boolean isReceiveAllMessage(Context context) {
		return getBoolean(context, receiveAllMessage, true);
	}

	public static void setReceiveAllComment(Context context, boolean receiveAll) {
		putBoolean(context, receiveAllComment, receiveAll);
	}

	public static boolean isReceiveAllComment(Context context) {
		return getBoolean(context, receiveAllComment, true);
	}

	public static void setPushOn(Context context, boolean on) {
		putBoolean(context, pushOn, on);
	}

	public static boolean isPushOn(Context context) {
		return getBoolean(context, pushOn, true);
	}

	public static void setNewPraiseOn(Context context, boolean on) {
		putBoolean(context, newPraiseOn, on);
	}

	public static boolean isNewPraiseOn(Context context) {
		return getBoolean(context, newPraiseOn, true);
	}

	public static void setAtmeOn(Context context, boolean on) {
		putBoolean(context, atmeOn, on);
	}

	public static boolean isAtmeOn(Context context) {
		return getBoolean(context, atmeOn, true);
	}

	public static void setNewCommentOn(Context context, boolean on) {
		putBoolean(context, newCommentOn, on);
	}

	public static boolean isNewCommentOn(Context context) {
		return getBoolean(context, newCommentOn, true);
	}

	public static void setNewMessageOn(Context context, boolean on) {
		putBoolean(context, newMessageOn, on);
	}

	public static boolean isNewMessageOn(Context context) {
		return getBoolean(context, newMessageOn, true);
	}

	public static void setNewFansOn(Context context, boolean on) {
		putBoolean(context, newFansOn, on);
	}

	public static boolean isNewFansOn(Context context) {
		return getBoolean(context, newFansOn, true);
	}

	public static void setNewFriendDynamicOn(Context context, boolean on) {
		putBoolean(context, newFriendDynamicOn, on);
	}

	/**
	 * This is the only notification toggle that defaults to false, so it counts in
	 * hasAnyNotification only after being switched on.
	 */
	public static boolean isNewFriendDynamicOn(Context context) {
		return getBoolean(context, newFriendDynamicOn, false);
	}

	public static void setShockOn(Context context, boolean on) {
		putBoolean(context, shockOn, on);
	}

	public static boolean isShockOn(Context context) {
		return getBoolean(context, shockOn, true);
	}

	public static void setSoundOn(Context context, boolean on) {
		putBoolean(context, soundOn, on);
	}

	public static boolean isSoundOn(Context context) {
		return getBoolean(context, soundOn, true);
	}

	public static void setPicQuality(Context context, int quality) {
		putInt(context, settingPicQuality, quality);
	}

	/**
	 * Stored as a plain int with no range check, and readers get 1 until a value is written.
	 */
	public static int getPicQuality(Context context) {
		return getInt(context, settingPicQuality, 1);
	}

	public static void setPicHighWhenWifi(Context context, boolean on) {
		putBoolean(context, settingPicHighWhenWifi, on);
	}

	public static boolean isPicHighWhenWifi(Context context) {
		return getBoolean(context, settingPicHighWhenWifi, true);
	}

	public static void setUpdateTime(Context context, long time) {
		putLong(context, settingUpdateTime, time);
	}

	/**
	 * Returns 0 when no time was ever stored, which a caller cannot tell apart from a stored 0.
	 */
	public static long getUpdateTime(Context context) {
		return getLong(context, settingUpdateTime, 0);
	}

	public static void setReadModeText(Context context, boolean readModeText) {
		putBoolean(context, settingReadModeText, readModeText);
	}

	public static boolean isReadModeText(Context context) {
		return getBoolean(context, settingReadModeText, false);
	}

	public static void setRefreshTime(Context context, long time) {
		putLong(context, refreshTime, time);
	}

	public static long getRefreshTime(Context context) {
		return getLong(context, refreshTime, 0);
	}

	public static void setFirstUse(Context context, boolean firstUse) {
		// The parameter shadows the key constant of the same name, so the key must be qualified
		// with the class here; the bare name would be the boolean and would not compile as a
		// String argument.
		putBoolean(context, SettingPrefs.firstUse, firstUse);
	}

	public static boolean isFirstUse(Context context) {
		return getBoolean(context, SettingPrefs.firstUse, true);
	}

	public static void setActivityInviteIndex(Context context, int index) {
		putInt(context, indexOfActivityInvite, index);
	}

	public static int getActivityInviteIndex(Context context) {
		return getInt(context, indexOfActivityInvite, 0);
	}

	public static void setActivityFindFriendsIndex(Context context, int index) {
		putInt(context, indexOfActivityFindFriends, index);
	}

	public static int getActivityFindFriendsIndex(Context context) {
		return getInt(context, indexOfActivityFindFriends, 0);
	}

	/**
	 * Writes any key as a string. Using a key that a typed getter in this class reads, such as
	 * push_on, makes that getter throw ClassCastException afterwards.
	 */
	public static final void setValue(Context context, String key, String value) {
		putString(context, key, value);
	}

	/**
	 * Returns null for any key never written, unlike the version getters, which fall back to
	 * "0.0.0".
	 */
	public static final String getValue(Context context, String key) {
		return getString(context, key, null);
	}

	public static final void setVersion(Context context, String value) {
		putString(context, version, value);
	}

	public static final String getVersion(Context context) {
		// version 默认0.0.0
		return getString(context, version, "0.0.0");
	}

	public static final void setLatestVersion(Context context, String value) {
		putString(context, latestVersion, value);
	}

	/**
	 * Shares the "0.0.0" default with getVersion, so the two read equal until either is written.
	 */
	public static final String getLatestVersion(Context context) {
		return getString(context, latestVersion, "0.0.0");
	}

	public static void setMaxMsgId(Context context, String account, String id) {
		// The key is the prefix followed directly by the account, with no separator: account "abc"
		// gives "max_msg_idabc". A null account is concatenated as "null" by Java string rules.
		putString(context, maxMsgId + account, id);
	}

	public static String getMaxMsgId(Context context, String account) {
		// Null until setMaxMsgId has run for this exact account string.
		return getString(context, maxMsgId + account, null);
	}
}
