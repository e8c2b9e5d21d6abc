/*
 * Requests the dynamics for a given array of ids and posts them as a List<UserDynamic>.
 */
package protocol.request;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.List;

import protocol.XoneApi;
import protocol.meta.UserDynamic;
import com.netease.xone.common.AppConstants;

public class DynamicByIdsRequest extends BaseRequest {

    private String[] ids;

    public DynamicByIdsRequest(String[] ids) {
        super(ID_FRIEND_DYNAMIC_LIST);
        this.ids = ids;
    }

    @Override
    public void process() {
        // Fetches through the shared XoneApi instance and hands the response to toJsonObject.
        toJsonObject(XoneApi.getInstance().getFriendDynamicList(ids));
    }

    @Override
    protected void onResponse(int statusCode, Object result) {
        // Only JSON results are handled; for a null or any other result, nothing is posted.
        if (null != result && result instanceof JsonElement) {
            JsonElement o = ((JsonElement) result).getAsJsonObject().get(
                    "list");
            // A missing "list" member makes get return null, and Gson then returns a null list,
            // which is still posted with RESULT_OK.
            List<UserDynamic> dList = new Gson().fromJson(o,
                    new DynamicByIdsTypeToken(this).getType());
            postResult(AppConstants.RESULT_OK, dList);
        }

    }
}
