/*
 * Process-wide entry point for sharing: it picks the request class for a platform, attaches the
 * caller's listener and starts the share, friend-list or token request, returning the int the
 * request gives back. Each call builds a fresh request object, so no request state is shared
 * between calls. The singleton itself keeps only the user agent and the current app user id.
 */
package com.netease.share;

import com.netease.app.AppContext;
import com.netease.http.HttpConfig;
import com.netease.http.HttpEngine;
import com.netease.share.blog163.Blog163Share;
import com.netease.share.friends.RenrenShare;
import com.netease.share.sohu.SohuShare;
import com.netease.share.tencent.QqShareConfig;
import com.netease.share.kaixin.KaixinShare;
import com.netease.share.publish.SinaBlogShare;
import com.netease.share.qq.QqmblogShare;
import com.netease.share.request.ShareRequest;
import com.netease.share.task.DoubanShare;
import com.netease.task.TaskExecutor;
import com.netease.task.TaskListener;

public class ShareManager extends AppContext {

    private static ShareManager   instance;
    private String userAgent = "";
    /**
     * App account the binds are stored under; null in login mode, where no bind is stored by the
     * platform task.
     */
    private String currentUserId;

    /**
     * Private, so the only instance comes from getInstance; the HTTP engine runs on the shared
     * TaskExecutor with the default HttpConfig.
     */
    private ShareManager() {
        super(new HttpEngine(TaskExecutor.getInstance()
            , HttpConfig.getDefault()));
    }

    /**
     * Returns null for any type without a case here, and share, getFriendList and requestToken
     * call methods on the result directly, so they need one of these eight types; a null type
     * throws from the switch itself.
     */
    public static ShareRequest createRequest(ShareType type) {
        ShareRequest        request = null;
        switch(type) {
            case Sina:
                request = new SinaBlogShare();
                break;

            case Netease:
                request = new Blog163Share();
                break;

            case Qqmblog:
                request = new QqmblogShare();
                break;

            case Tencent:
                request = new QqShareConfig();
                break;

            case Renren:
                request = new RenrenShare();
                break;

            case Douban:
                request = new DoubanShare();
                break;

            case Kaixin:
                request = new KaixinShare();
                break;

            case Sohu:
                request = new SohuShare();
                break;
        }

        return request;
    }

    public static ShareManager getInstance() {
        // Created lazily on the first call and reused afterwards.
        if(instance == null) {
            instance = new ShareManager();
        }
        return instance;
    }

    public int share(ShareBind bind, String title,
        String text, String imagePath, String url, TaskListener listener) {
        ShareRequest request = createRequest(bind.getPlatform());
        // A ShareCallback can serve as the listener, since it implements TaskListener, so that
        // results are posted to its handler's thread.
        request.setListener(listener);
        return request.share(bind, title,
            text, imagePath, url);
    }

    public int getFriendList(ShareType type, ShareBind bind, TaskListener listener) {
        ShareRequest request = createRequest(type);
        request.setListener(listener);
        return request.getFriendList(bind);
    }

    public int requestToken(ShareType type, String username,
        String password, String ticket, String randstr, TaskListener listener) {
        ShareRequest request = createRequest(type);
        request.setListener(listener);
        return request.requestToken(username, password, ticket, randstr);
    }

    public void setUserAgent(String ua) {
        // Null is stored as "", so getUserAgent never returns null.
        this.userAgent = ua == null ? "" : ua;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setCurrentUserId(String userId) {
        this.currentUserId = userId;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

}
