/*
 * Loads the detail record for one app id through XoneApi.getInfoDetail and decodes the "info"
 * object of the JsonElement result into an AppInfoDetail with Gson.
 */
package protocol.request;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import protocol.XoneApi;
import protocol.meta.AppInfoDetail;
import com.netease.xone.common.AppConstants;

public class AppInfoDetailRequest extends BaseRequest {
    private String appId;

    public AppInfoDetailRequest(String appId) {
        super(ID_INFO_DETAIL);
        this.appId = appId;
    }

    @Override
    public void process() {
        toJsonObject(XoneApi.getInstance().getInfoDetail(this.appId));
    }

    @Override
    protected void onResponse(int requestCode, Object result) {
        // Stays null if parsing throws, so the caller can receive RESULT_OK with a null detail.
        AppInfoDetail infoDetail = null;
        // A null or non-JSON result posts nothing, neither a result nor an error.
        if (result != null && result instanceof JsonElement) {
            try {
                JsonObject object = ((JsonElement) result).getAsJsonObject();
                JsonElement json = object.get("info");
                Gson gson = new Gson();
                infoDetail = gson.fromJson(json, AppInfoDetail.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            postResult(AppConstants.RESULT_OK, infoDetail);
        }
    }
}
