/*
 * Fetches the friend list of the bound account. process picks the binding passed to create or,
 * failing that, the stored one for the current user and the delegate's share type. It then signs
 * count and fields parameters and sends them as a form-encoded POST to the delegate's URL.
 * deliverSuccess turns a JSON array reply into ShareUser objects. If there is no usable binding,
 * process posts an error and releases the task without sending anything.
 */
package com.netease.share.friends;

import com.netease.http.HttpMethod;
import com.netease.http.HttpRequest;
import com.netease.task.BatchJob;
import com.netease.loader.CacheLoader;
import com.netease.share.ShareBind;
import com.netease.share.ShareManager;
import com.netease.share.ShareResponse;
import com.netease.share.ShareUser;
import com.netease.share.request.DelegatingShareRequest;
import com.netease.share.request.ShareRequest;
import com.netease.share.store.ShareBindStore;
import com.netease.util.ColumnDef;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取好友列表任务
 */
public class FriendListTask extends DelegatingShareRequest {

    /**
     * May be null when create receives no binding; process fills it before use.
     */
    ShareBind bind;

    protected FriendListTask(int taskType, ShareRequest context) {
        super(taskType, context);
    }

    public static FriendListTask create(ShareRequest context, ShareBind bind) {
        // Task type 4 is fixed here, so callers only supply the context and binding.
        FriendListTask instance = new FriendListTask(4, context);
        instance.bind = bind;
        return instance;
    }

    @Override
    public BatchJob createJob(Object loader, int priority, int form) {
        // Jobs for this task run through a CacheLoader built from this request and the given
        // loader, priority and form.
        return new CacheLoader(this, loader, priority, form);
    }

    @Override
    public void process() {
        if (bind == null)
            bind = ShareBindStore.findBind(ShareManager.getInstance().getCurrentUserId(),
                    delegate.getShareType());

        // 判断是否已绑定
        if (bind == null || bind.isUnbound()) {
            // The failure reply carries the delegate's share type with a false flag, and release()
            // follows postError so the task ends without a request.
            ShareResponse response = new ShareResponse(delegate.getShareType(), false);
            response.setMessage("未绑定帐号或者帐号失效");
            postError(0, response);
            release();
            return;
        }

        String url = delegate.getUrl();
        List<ColumnDef> args = new ArrayList<ColumnDef>();

        // Asks for up to 500 friends with only id, name, sex and headurl, the same keys
        // deliverSuccess reads back.
        ColumnDef count = new ColumnDef("count", "500");
        ColumnDef fields = new ColumnDef("fields", "id,name,sex,headurl");
        args.add(count);
        args.add(fields);

        // Signing gets the API method name and the binding, and runs before encoding, so the list
        // as sign leaves it is what gets sent.
        RenrenShare.sign(args, "friends.getFriends", bind);

        // 创建好友列表请求Request
        HttpRequest request = new HttpRequest(url, HttpMethod.POST);
        try {
            UrlEncodedFormEntity entity = new UrlEncodedFormEntity(args, "utf-8");
            request.setEntity(entity);
        } catch (Exception error) {
        }

        sendRequest(request);
    }

    @Override
    protected void deliverSuccess(int result, Object template) {
        // 提取结果
        if (isCancelled())
            return;

        // Only a String reply is parsed; any other template, or text that fails JSON parsing,
        // falls through to buildResult at the end.
        if (template != null && template instanceof String) {
            try {
                ShareResponse response = new ShareResponse(delegate.getShareType(), true);

                JSONArray array = new JSONArray((String)template);
                if (array != null) {
                    List<ShareUser> users = new LinkedList<ShareUser>();
                    int len = array.length();
                    // Each array element becomes one ShareUser; a missing key yields optString's
                    // default rather than an exception.
                    for (int i = 0; i < len; i++) {
                        JSONObject object = array.optJSONObject(i);
                        ShareUser user = new ShareUser();
                        user.setUserId(object.optString("id"));
                        user.setName(object.optString("name"));
                        user.setAvatarUrl(object.optString("headurl"));
                        // 性别字段暂未使用
                        if (object.has("sex")) {
                            switch (object.optInt("sex")) {
                                default:
                                    break;
                            }
                        }
                        users.add(user);
                    }
                    // An empty JSON array still gives a successful response, with an empty user
                    // list.
                    response.setUsers(users);
                }

                // Returning here keeps buildResult from also delivering the parsed reply.
                postResult(0, response);
                return;
            } catch (JSONException error) {
                error.printStackTrace();
            }
        }

        buildResult(result, template);
    }

}
