/*
 * Fetches the unread info count from XoneApi and posts it as an int.
 */
package protocol.request;

import com.google.gson.JsonElement;

import protocol.XoneApi;
import com.netease.xone.common.AppConstants;

public class CountRequest extends BaseRequest {

	public CountRequest() {
		super(ID_UNREAD_INFO_COUNT);
	}
	
	@Override
	public void process() {
		toJsonObject(XoneApi.getInstance().getUnreadInfoCount());
	}

	@Override
	protected void onResponse(int oper, Object response) {
		// The count stays 0 if the "count" field is missing or is not a number.
		int count = 0;
		// A response that is not JSON posts nothing at all.
		if(response instanceof JsonElement) {
			try {
				count = ((JsonElement) response).getAsJsonObject().get("count").getAsInt();
			} catch (Exception e) {
				e.printStackTrace();
			}
			postResult(AppConstants.RESULT_OK, count);
		}
	}
}
