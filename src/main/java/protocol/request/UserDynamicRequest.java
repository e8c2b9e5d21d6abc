/*
 * Fetches a page of user dynamics by offset and limit. The response carries both the dynamic
 * objects and an id array, and the two are posted together.
 */
package protocol.request;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.List;

import protocol.XoneApi;
import protocol.meta.UserDynamic;
import com.netease.xone.common.AppConstants;

/**
 * 获取用户动态请求
 */
public class UserDynamicRequest extends BaseRequest {
    private int offset;

    private int limit;

    public UserDynamicRequest(int offset, int limit) {
        super(ID_DYNAMIC_IDS);
        this.offset = offset;
        this.limit = limit;
    }

    @Override
    public void process() {
        toJsonObject(XoneApi.getInstance().getDynamicIds(offset, limit));
    }

    @Override
    protected void onResponse(int statusCode, Object result) {
        // Nothing is posted unless the result is JSON.
        if (result != null && result instanceof JsonElement) {
            JsonElement dynamicList = ((JsonElement) result).getAsJsonObject()
                    .get("dynamicList");
            JsonElement dynamicIds = ((JsonElement) result).getAsJsonObject()
                    .get("dynamicIds");
            Gson gson = new Gson();
            List<UserDynamic> dList = gson.fromJson(dynamicList,
                    new DynamicListTypeToken(this).getType());
            // The id array is deserialized on its own; a missing "dynamicIds" member gives null.
            String[] ids = gson.fromJson(dynamicIds, String[].class);
            // Receivers get a two-entry Object[] and must cast each entry: index 0 is the
            // List<UserDynamic>, index 1 the String[] of ids.
            postResult(AppConstants.RESULT_OK, new Object[] {
                    dList, ids
            });
        }
    }
}
