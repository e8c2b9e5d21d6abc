/*
 * Plain holder for one platform user's profile fields, used as the element type of ShareResponse's
 * user list; it does no validation or conversion apart from reading the verified flag as a
 * boolean.
 */
package com.netease.share;

public class ShareUser {

    /**
     * Level values for setLevel; the setter does not check that a value is one of these three.
     */
    public static final int   LEVEL_NORMAL    = 0;
    public static final int   LEVEL_VIP       = 1;
    public static final int   LEVEL_ADMIN     = 2;

    private String userId;
    private String name;
    private String avatarUrl;
    private String profileUrl;
    private String description;
    private String homepage;
    private int level;
    /**
     * Raw int flag: getVerified returns it unchanged, while isVerified treats any nonzero value,
     * such as 2, as true.
     */
    private int verified;
    public String getUserId() {
        return userId;
    }
    public void setLevel(int level) {
        this.level = level;
    }
    public void setUserId(String userId) {
        this.userId = userId;
    }
    public String getName() {
        return name;
    }
    public void setVerified(int verified) {
        this.verified = verified;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getAvatarUrl() {
        return avatarUrl;
    }
    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }
    public String getProfileUrl() {
        return profileUrl;
    }
    public void setProfileUrl(String profileUrl) {
        this.profileUrl = profileUrl;
    }
    public int getLevel() {
        return level;
    }
    public void setDescription(String description) {
        this.description = description;
    }
    public void setHomepage(String homepage) {
        this.homepage = homepage;
    }
    public boolean isVerified() {
        return verified != 0;
    }
    public int getVerified() {
        return verified;
    }
    public String getDescription() {
        return description;
    }
    public String getHomepage() {
        return homepage;
    }
}
