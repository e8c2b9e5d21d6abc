/*
 * Carries the outcome of one share request to callbacks: the platform and the success flag are
 * fixed at construction, while code, message, url, the bind and a user list are filled in through
 * setters.
 */
package com.netease.share;

import java.util.List;

public class ShareResponse {

    private ShareType platform;
    private int code;
    private boolean success;
    private String message;
    private String url;
    private boolean valid;
    private ShareBind bind;
    private List<ShareUser> users;

    /**
     * valid starts true and only setValid changes it; code is 0, and message, url, bind and users
     * stay null until set.
     */
    public ShareResponse(ShareType type, boolean success) {
        this.platform = type;
        this.success = success;
        this.valid = true;
    }

    public ShareBind getBind() {
        return bind;
    }
    public void setCode(int code) {
        this.code = code;
    }
    public void setBind(ShareBind bind) {
        this.bind = bind;
    }
    public void setUsers(List<ShareUser> users) {
        this.users = users;
    }
    public void setValid(boolean valid) {
        this.valid = valid;
    }
    public void setUrl(String url) {
        this.url = url;
    }
    public void setMessage(String message) {
        this.message = message;
    }
    public boolean isValid() {
        return valid;
    }
    public boolean isSuccess() {
        return success;
    }
    public int getCode() {
        return code;
    }
    public String getMessage() {
        return message;
    }
    public String getUrl() {
        return url;
    }
    public ShareType getPlatform() {
        return platform;
    }
    public List<ShareUser> getUsers() {
        return users;
    }

}
