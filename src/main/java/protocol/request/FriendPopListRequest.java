/*
 * Fetches a friend-pop list for a type and value and parses its "list" member into User objects.
 * It posts them with RESULT_OK without storing them locally.
 */
package protocol.request;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import protocol.XoneApi;
import protocol.meta.User;
import com.netease.xone.common.AppConstants;

public class FriendPopListRequest extends BaseRequest {

    private int type;
    private int value;

    public FriendPopListRequest(int type, int value) {
        super(ID_FRIEND_POP_LIST);
        this.type = type;
        this.value = value;
    }

    @Override
    public void process() {
        toJsonObject(XoneApi.getInstance().getFriendPopList(type, value));
    }

    @Override
    protected void onResponse(int seq, Object data) {
        List<User> friends = null;
        // Null or non-JsonElement data posts nothing. An absent "list" posts null, and
        // getAsJsonObject throws if the response is not a JSON object.
        if (data != null && data instanceof JsonElement) {
            JsonObject obj = ((JsonElement) data).getAsJsonObject();
            JsonElement listObj = obj.get("list");
            Gson gson = new Gson();
            Type t = new SetLevelType().getType();
            friends = gson.fromJson(listObj, t);
            postResult(AppConstants.RESULT_OK, friends);
        }
    }

    /**
     * Carries the generic type List<User> for Gson's fromJson.
     */
    private class SetLevelType extends TypeToken<List<User>> {

    }
}
