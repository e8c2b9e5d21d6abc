/*
 * Fetches an init id and an encryption key from the server and stores them in the XoneApi
 * singleton. onResponse reads the "initId" and "encryptedKey" fields and saves each one only when
 * it is non-empty. It then posts RESULT_OK with no payload.
 */
package protocol.request;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.log.Logger;

import protocol.XoneApi;
import com.netease.xone.common.AppConstants;

public class IdKeyRequest extends BaseRequest {

    public IdKeyRequest() {
        super(ID_GET_ID_KEY);
    }

    @Override
    public void process() {
        toJsonObject(XoneApi.getInstance().getIdKey());
    }

    @Override
    protected void onResponse(int seq, Object data) {
        if (data != null && data instanceof JsonElement) {
            JsonObject result = ((JsonElement)data).getAsJsonObject();
            String initId = result.get("initId").getAsString();
            String encryptKey = result.get("encryptedKey").getAsString();
            Logger.d("getIdKeyTransaction", "initId is " + initId);
            // An empty value leaves the value already held by XoneApi untouched rather than
            // clearing it.
            if (!TextUtils.isEmpty(initId)) {
                XoneApi.getInstance().setInitId(initId);
            }
            if (!TextUtils.isEmpty(encryptKey)) {
                XoneApi.getInstance().setEncryptKey(encryptKey);
            }
            // Reported as success even when neither value was stored.
            postResult(AppConstants.RESULT_OK, null);
        }
    }
}
