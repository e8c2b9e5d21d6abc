/*
 * Fetches one user's detail by name and hands back a User built with Gson from the response's
 * "user" object. As with the other JSON requests, a body that is not a JsonElement posts nothing.
 */
package protocol.request;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import protocol.XoneApi;
import protocol.meta.User;
import com.netease.xone.common.AppConstants;

public class UserDetailRequest extends BaseRequest {

    private String name;

    public UserDetailRequest(String name) {
        super(ID_USER_DETAIL);
        this.name = name;
    }

    @Override
    public void process() {
        // The name from the constructor is passed unchanged to the API.
        toJsonObject(XoneApi.getInstance().getUserDetail(name));
    }

    @Override
    protected void onResponse(int seq, Object data) {
        User user = null;
        // A non-JsonElement body posts neither a result nor an error, so the caller hears nothing.
        if (data != null && data instanceof JsonElement) {
            JsonObject json = ((JsonElement) data).getAsJsonObject();
            JsonElement userObj = json.get("user");
            Gson gson = new Gson();
            // Gson maps the "user" object's fields onto User by field name.
            user = gson.fromJson(userObj, User.class);
            postResult(AppConstants.RESULT_OK, user);
        }
    }
}
