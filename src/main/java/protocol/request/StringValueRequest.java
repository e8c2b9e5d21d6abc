/*
 * Sends a key to XoneApi.getInfoDetailShortUrl and posts, with RESULT_OK, the string found under
 * the reply's "1" field.
 */
package protocol.request;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import protocol.XoneApi;
import com.netease.xone.common.AppConstants;

public class StringValueRequest extends BaseRequest {
    private String key;

    public StringValueRequest(String key) {
        super(ID_INFO_DETAIL_SHORT_URL);
        this.key = key;
    }

    @Override
    public void process() {
        toJsonObject(XoneApi.getInstance().getInfoDetailShortUrl(this.key));
    }

    @Override
    protected void onResponse(int requestCode, Object result) {
        if (result != null && result instanceof JsonElement) {
            JsonObject json = ((JsonElement) result).getAsJsonObject();
            // If the "1" field is absent, get returns null and getAsString throws out of
            // onResponse, so nothing is posted.
            String value = json.get("1").getAsString();
            postResult(AppConstants.RESULT_OK, value);
        }
    }
}
