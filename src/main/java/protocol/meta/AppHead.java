/*
 * Holds a user's public profile: id, nickname, avatar, signature, two follow counters, and two
 * numeric classifiers, userType and userAttr, whose expected values are named by the public
 * constants. The only constructor takes a numeric creator id and a nickname. All other fields stay
 * null until their setters run.
 */
package protocol.meta;

/*
 * POJO 用户实体
 */
public class AppHead {
    /**
     * Private, and equal to USER_ATTR_GAME; the shown code does not read it.
     */
    private static final int USER_ATTR_BASE = 1;
    public static final int USER_ATTR_COMMON = 5;
    public static final int USER_ATTR_COMPOSITE = 2;
    public static final int USER_ATTR_GAME = 1;
    public static final int USER_ATTR_OTHER = 3;
    public static final int USER_ATTR_V = 6;
    public static final int USER_TYPE_ANONYMOUS = 4;
    /**
     * Private, and equal to USER_TYPE_USER; the shown code does not read it.
     */
    private static final int USER_TYPE_BASE = 1;
    public static final int USER_TYPE_OFFICIAL = 3;
    public static final int USER_TYPE_ROBOT = 2;
    public static final int USER_TYPE_USER = 1;

    private String avatar;
    private Integer follow;
    private Integer followed;
    private String nickname;
    private String signature;
    /**
     * Boxed and unchecked: setUserAttr accepts any integer, not only the USER_ATTR constants.
     */
    private Integer userAttr;
    private String userId;
    private Integer userType;

    public AppHead(Long createUser, String nickName) {
        // String concatenation turns the id into text, so 1024L becomes "1024". A null argument
        // becomes the text "null" rather than throwing.
        this.userId = "" + createUser;
        this.nickname = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public Integer getFollow() {
        return follow;
    }

    public Integer getFollowed() {
        return followed;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSignature() {
        return signature;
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

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setFollow(Integer follow) {
        this.follow = follow;
    }

    public void setFollowed(Integer followed) {
        this.followed = followed;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSignature(String signature) {
        this.signature = signature;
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

    @Override
    public String toString() {
        // Gives Object's identity text, not the profile fields.
        return super.toString();
    };
}
