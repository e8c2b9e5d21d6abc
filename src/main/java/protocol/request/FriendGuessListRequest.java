/*
 * Fetches a friend-guess list for a type and value and parses its "list" member into User objects.
 * It posts them with RESULT_OK and, unlike the info-list requests, caches nothing in AppInfoStore.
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

public class FriendGuessListRequest extends BaseRequest {

    private int type;
    private int value;

    public FriendGuessListRequest(int type, int value) {
        super(ID_FRIEND_GUESS_LIST);
        this.type = type;
        this.value = value;
    }

    @Override
    public void process() {
        toJsonObject(XoneApi.getInstance().getFriendGuessList(type, value));
    }

    @Override
    protected void onResponse(int seq, Object data) {
        List<User> friends = null;
        // Only a JsonElement response posts a result. A missing "list" member posts a null list,
        // not an empty one, so callers must handle null.
        if (data != null && data instanceof JsonElement) {
            JsonObject obj = ((JsonElement) data).getAsJsonObject();
            JsonElement listObj = obj.get("list");
            Gson gson = new Gson();
            Type t = new ResetCounterType().getType();
            friends = gson.fromJson(listObj, t);
            postResult(AppConstants.RESULT_OK, friends);
        }
    }

    /**
     * Carries the generic type List<User> so Gson builds User elements.
     */
    private class ResetCounterType extends TypeToken<List<User>> {

    }
}
