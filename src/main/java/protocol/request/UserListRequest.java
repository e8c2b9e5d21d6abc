/*
 * Requests a page of authenticated users through XoneApi.getAuthenticatedUserList with a list
 * type, a start id and a since id. It posts the decoded "list" of User objects with RESULT_OK and
 * stores nothing locally.
 */
package protocol.request;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import protocol.XoneApi;
import protocol.meta.User;
import com.netease.xone.common.AppConstants;

public class UserListRequest extends BaseRequest {
    private int listType;
    private long startId;
    private long sinceId;

    public UserListRequest(long startId, long sinceId, int listType) {
        super(ID_AUTHENTICATED_USER_LIST);
        this.sinceId = sinceId;
        this.startId = startId;
        this.listType = listType;
    }

    @Override
    public void process() {
        toJsonObject(XoneApi.getInstance().getAuthenticatedUserList(this.listType, this.startId, this.sinceId));
    }

    @Override
    protected void onResponse(int requestCode, Object result) {
        if (result != null && result instanceof JsonElement) {
            // There is no try block, so a reply that is not an object, or a malformed list, throws
            // out of onResponse and nothing is posted. A missing "list" decodes to null, and null
            // is posted.
            JsonObject object = ((JsonElement) result).getAsJsonObject();
            JsonElement json = object.get("list");
            Gson gson = new Gson();
            List<User> tmpList = gson.fromJson(json,
                    new UserListType(UserListRequest.this).getType());
            postResult(AppConstants.RESULT_OK, tmpList);
        }
    }
}
