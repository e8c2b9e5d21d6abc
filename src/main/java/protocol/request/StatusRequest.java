/*
 * Sends a token to XoneApi.checkPhoneNumber and turns the "status" field of the JSON object reply
 * into a Boolean posted with RESULT_OK. The Boolean is TRUE for status 0 or no status, and FALSE
 * for any other value.
 */
package protocol.request;

import com.google.gson.JsonElement;

import protocol.XoneApi;
import com.netease.xone.common.AppConstants;

public class StatusRequest extends BaseRequest {
    String token;
	public StatusRequest(String token) {
		super(ID_CHECK_PHONE_NUMBER);
		this.token = token;
	}

	@Override
	public void process() {
	    toJsonObject(XoneApi.getInstance().checkPhoneNumber(this.token));
	}

	@Override
	protected void onResponse(int requestCode, Object result) {
	    // A null or non-JSON result posts nothing.
	    if (result != null && result instanceof JsonElement) {
	        JsonElement status = ((JsonElement) result).getAsJsonObject().get("status");
	        // A missing status counts as 0, so a reply without it counts as true.
	        if (status == null || status.getAsInt() == 0) {
	            postResult(AppConstants.RESULT_OK, Boolean.TRUE);
	        } else {
	            postResult(AppConstants.RESULT_OK, Boolean.FALSE);
	        }
	    }
	}
}
