/*
 * Fetches private conversations filtered by a type, a start and end time and an enabled flag, and
 * posts them as a List of PrivateList. process forwards the four constructor values to
 * XoneApi.getPrivateList. onResponse deserializes the reply's "list" array with Gson.
 */
package protocol.request;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import protocol.XoneApi;
import protocol.meta.PrivateList;
import com.netease.xone.common.AppConstants;

public class PrivateListRequest extends BaseRequest {

    private int type;
    private long startTime;
    private long endTime;
    private boolean enabled;

    public PrivateListRequest(int type, long startTime, long endTime, boolean enabled) {
        super(ID_PRIVATE_LIST);
        this.type = type;
        this.startTime = startTime;
        this.endTime = endTime;
        this.enabled = enabled;
    }

    @Override
    public void process() {
        toJsonObject(XoneApi.getInstance().getPrivateList(type, startTime, endTime, enabled));
    }

    @Override
    protected void onResponse(int seq, Object data) {
        List<PrivateList> privateList = null;
        // A reply that is null or not JSON posts nothing.
        if (data != null && data instanceof JsonElement) {
            JsonObject obj = ((JsonElement) data).getAsJsonObject();
            JsonElement listObj = obj.get("list");
            Gson gson = new Gson();
            Type t = new SetTimeRangeType().getType();
            // The TypeToken subclass below keeps List<PrivateList> at runtime, so each element
            // becomes a PrivateList.
            privateList = gson.fromJson(listObj, t);
            postResult(AppConstants.RESULT_OK, privateList);
        }
    }

    private class SetTimeRangeType extends TypeToken<List<PrivateList>> {

    }
}
