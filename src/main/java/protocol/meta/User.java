/*
 * A user record with public fields that serves three paths. Gson fills it from JSON through
 * fromJson, and toJsonString turns it back into JSON. Parcel support lets it pass between Android
 * components through writeToParcel, CREATOR and the private Parcel constructor. The getters and
 * setters wrap most fields, but loginType, subjectList, time, clickTime, flag and reason have no
 * accessors and are read and written directly. A Parcel round trip keeps every field except
 * subjectList, while the JSON path includes it.
 */
package protocol.meta;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.List;

/**
 * A user as the server sends it. Count and flag fields are primitive, so a value not sent reads
 * as 0 or false.
 */
public class User implements Parcelable {
	public String avatar;
	public long birthday;
	public String city;
	public int commentCount;
	public String description;
	public String detailDescription;
	public int fansCount;
	public int focusCount;
	public int follow;
	public int followed;
	public int gender;
	public int infoCount;
	public long lastLoginTime;
	public String nickname;
	public int praiseCount;
	public String province;
	public boolean shareLocation;
	public String signature;
	public int subscribeCount;
	public int userAttr;
	public String userId;
	public int userType;
	/**
	 * loginType, time, clickTime, flag and reason are reached only as public fields, since no
	 * getter or setter below covers them.
	 */
	public int loginType;
	public List<Subject> subjectList;
	public long time;
	public long clickTime;
	public int flag;
	public String reason;

	/**
	 * Android unparcels a User through this public static field, which must be named CREATOR. It
	 * calls the private constructor for each element read.
	 */
	public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
		@Override
		public User createFromParcel(Parcel source) {
			return new User(source);
		}

		@Override
		public User[] newArray(int size) {
			return new User[size];
		}
	};

	/**
	 * This is the no-argument constructor that Gson can use, so any field the JSON omits keeps its
	 * Java default: null, 0 or false.
	 */
	public User() {
	}

	/**
	 * The reads must match writeToParcel field for field and in the same order; subjectList does
	 * not cross a Parcel.
	 */
	private User(Parcel source) {
		avatar = source.readString();
		birthday = source.readLong();
		city = source.readString();
		commentCount = source.readInt();
		description = source.readString();
		detailDescription = source.readString();
		fansCount = source.readInt();
		focusCount = source.readInt();
		follow = source.readInt();
		followed = source.readInt();
		gender = source.readInt();
		infoCount = source.readInt();
		lastLoginTime = source.readLong();
		nickname = source.readString();
		praiseCount = source.readInt();
		province = source.readString();
		// shareLocation crosses the Parcel as an int, so any nonzero value reads back as true.
		// This matches the 1 or 0 written by writeToParcel.
		shareLocation = source.readInt() != 0;
		signature = source.readString();
		subscribeCount = source.readInt();
		userAttr = source.readInt();
		userId = source.readString();
		userType = source.readInt();
		loginType = source.readInt();
		time = source.readLong();
		clickTime = source.readLong();
		flag = source.readInt();
		reason = source.readString();
	}

	/**
	 * If a field is added here without a read at the same position in the Parcel constructor,
	 * every later read picks up shifted data. For example, an extra string before nickname would
	 * give praiseCount the wrong bytes.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(avatar);
		dest.writeLong(birthday);
		dest.writeString(city);
		dest.writeInt(commentCount);
		dest.writeString(description);
		dest.writeString(detailDescription);
		dest.writeInt(fansCount);
		dest.writeInt(focusCount);
		dest.writeInt(follow);
		dest.writeInt(followed);
		dest.writeInt(gender);
		dest.writeInt(infoCount);
		dest.writeLong(lastLoginTime);
		dest.writeString(nickname);
		dest.writeInt(praiseCount);
		dest.writeString(province);
		dest.writeInt(shareLocation ? 1 : 0);
		dest.writeString(signature);
		dest.writeInt(subscribeCount);
		dest.writeInt(userAttr);
		dest.writeString(userId);
		dest.writeInt(userType);
		dest.writeInt(loginType);
		dest.writeLong(time);
		dest.writeLong(clickTime);
		dest.writeInt(flag);
		dest.writeString(reason);
	}

	/**
	 * Returns 0 because nothing written to the Parcel is a file descriptor.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Builds a new Gson on each call, so parsing needs no shared state. Members not in User are
	 * ignored, and missing members keep their defaults.
	 */
	public static User fromJson(JsonElement json) {
		return new Gson().fromJson(json, User.class);
	}

	/**
	 * Malformed JSON text makes Gson throw instead of returning a partly filled User.
	 */
	public static User fromJson(String json) {
		return new Gson().fromJson(json, User.class);
	}

	/**
	 * Unlike writeToParcel, the JSON output includes subjectList and every other field Gson
	 * serializes.
	 */
	public static String toJsonString(User user) {
		return new Gson().toJson(user);
	}

	public String getAvatar() {
		return avatar;
	}
	public long getBirthday() {
		return birthday;
	}
	public String getCity() {
		return city;
	}
	public int getCommentCount() {
		return commentCount;
	}
	public String getDescription() {
		return description;
	}
	public String getDetailDescription() {
		return detailDescription;
	}
	public int getFansCount() {
		return fansCount;
	}
	public int getFocusCount() {
		return focusCount;
	}
	public int getFollow() {
		return follow;
	}
	public int getFollowed() {
		return followed;
	}
	public int getGender() {
		return gender;
	}
	public int getInfoCount() {
		return infoCount;
	}
	public long getLastLoginTime() {
		return lastLoginTime;
	}
	public String getNickname() {
		return nickname;
	}
	public int getPraiseCount() {
		return praiseCount;
	}
	public String getProvince() {
		return province;
	}
	public String getSignature() {
		return signature;
	}
	public int getSubscribeCount() {
		return subscribeCount;
	}
	public int getUserAttr() {
		return userAttr;
	}
	public String getUserId() {
		return userId;
	}
	public int getUserType() {
		return userType;
	}
	/**
	 * A boolean getter uses the "is" prefix, so shareLocation reads through isShareLocation rather
	 * than a get method.
	 */
	public boolean isShareLocation() {
		return shareLocation;
	}
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	public void setBirthday(long birthday) {
		this.birthday = birthday;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setDetailDescription(String detailDescription) {
		this.detailDescription = detailDescription;
	}
	public void setFansCount(int fansCount) {
		this.fansCount = fansCount;
	}
	public void setFocusCount(int focusCount) {
		this.focusCount = focusCount;
	}
	public void setFollow(int follow) {
		this.follow = follow;
	}
	public void setFollowed(int followed) {
		this.followed = followed;
	}
	public void setGender(int gender) {
		this.gender = gender;
	}
	public void setInfoCount(int infoCount) {
		this.infoCount = infoCount;
	}
	public void setLastLoginTime(long lastLoginTime) {
		this.lastLoginTime = lastLoginTime;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public void setPraiseCount(int praiseCount) {
		this.praiseCount = praiseCount;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public void setShareLocation(boolean shareLocation) {
		this.shareLocation = shareLocation;
	}
	public void setSignature(String signature) {
		this.signature = signature;
	}
	public void setSubscribeCount(int subscribeCount) {
		this.subscribeCount = subscribeCount;
	}
	public void setUserAttr(int userAttr) {
		this.userAttr = userAttr;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public void setUserType(int userType) {
		this.userType = userType;
	}
	
}
