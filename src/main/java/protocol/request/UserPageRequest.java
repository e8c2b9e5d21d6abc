/*
 * Requests one page of recommended friends for an owner id through XoneApi.getFriendRecommendList.
 * It posts the decoded "list" of User objects with RESULT_OK, without storing them.
 */
package protocol.request;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import protocol.XoneApi;
import protocol.meta.User;
import com.netease.xone.common.AppConstants;

public class UserPageRequest extends BaseRequest {
    private int ownerId;
    private int page;

    public UserPageRequest(int ownerId, int page) {
        super(ID_FRIEND_RECOMMEND_LIST);
        this.ownerId = ownerId;
        this.page = page;
    }

    @Override
    public void process() {
        toJsonObject(XoneApi.getInstance().getFriendRecommendList(this.ownerId, this.page));
    }

    @Override
    protected void onResponse(int requestCode, Object result) {
        if (result != null && result instanceof JsonElement) {
            JsonObject object = ((JsonElement) result).getAsJsonObject();
            JsonElement json = object.get("list");
            Gson gson = new Gson();
            // A missing "list" yields null, which is posted as the result. A malformed one throws
            // out of onResponse, since there is no try block.
            List<User> tmpList = gson.fromJson(json,
                    new UserPageType(UserPageRequest.this).getType());
            postResult(AppConstants.RESULT_OK, tmpList);
        }
    }
}
