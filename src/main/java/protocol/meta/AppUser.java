package protocol.meta;

/**
 * Count and flag fields are boxed, so a value not sent stays null. Unboxing one throws.
 */
public class AppUser {
	private String avatar;
	private Long birthday;
	private String city;
	private Integer commentCount;
	private String description;
	private String detailDescription;
	/**
	 * Must list fields in the same order that writeToParcel writes them; FilterInfo(Parcel) reads
	 * them back by position.
	 */
	private Integer fansCount;
	private Integer focusCount;
	private Integer follow;
	private Integer followed;
	private Integer gender;
	private Integer infoCount;
	private Long lastLoginTime;
	private String nickname;
	private Integer praiseCount;
	private String province;
	/**
	 * Primitive, so a value not sent reads as false.
	 */
	private boolean shareLocation;
	private String signature;
	private Integer subscribeCount;
	private Integer userAttr;
	private String userId;
	private Integer userType;
	public String getAvatar() {
		return avatar;
	}
	public Long getBirthday() {
		return birthday;
	}
	public String getCity() {
		return city;
	}
	public Integer getCommentCount() {
		return commentCount;
	}
	public String getDescription() {
		return description;
	}
	public String getDetailDescription() {
		return detailDescription;
	}
	public Integer getFansCount() {
		return fansCount;
	}
	public Integer getFocusCount() {
		return focusCount;
	}
	public Integer getFollow() {
		return follow;
	}
	public Integer getFollowed() {
		return followed;
	}
	public Integer getGender() {
		return gender;
	}
	public Integer getInfoCount() {
		return infoCount;
	}
	public Long getLastLoginTime() {
		return lastLoginTime;
	}
	public String getNickname() {
		return nickname;
	}
	public Integer getPraiseCount() {
		return praiseCount;
	}
	public String getProvince() {
		return province;
	}
	public String getSignature() {
		return signature;
	}
	public Integer getSubscribeCount() {
		return subscribeCount;
	}
	public Integer getUserAttr() {
		return userAttr;
	}
	public String getUserId() {
		return userId;
	}
	public Integer getUserType() {
		return userType;
	}
	public boolean isShareLocation() {
		return shareLocation;
	}
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	public void setBirthday(Long birthday) {
		this.birthday = birthday;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public void setCommentCount(Integer commentCount) {
		this.commentCount = commentCount;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setDetailDescription(String detailDescription) {
		this.detailDescription = detailDescription;
	}
	public void setFansCount(Integer fansCount) {
		this.fansCount = fansCount;
	}
	public void setFocusCount(Integer focusCount) {
		this.focusCount = focusCount;
	}
	public void setFollow(Integer follow) {
		this.follow = follow;
	}
	public void setFollowed(Integer followed) {
		this.followed = followed;
	}
	public void setGender(Integer gender) {
		this.gender = gender;
	}
	public void setInfoCount(Integer infoCount) {
		this.infoCount = infoCount;
	}
	public void setLastLoginTime(Long lastLoginTime) {
		this.lastLoginTime = lastLoginTime;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public void setPraiseCount(Integer praiseCount) {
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
	public void setSubscribeCount(Integer subscribeCount) {
		this.subscribeCount = subscribeCount;
	}
	public void setUserAttr(Integer userAttr) {
		this.userAttr = userAttr;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public void setUserType(Integer userType) {
		this.userType = userType;
	}
	
}
