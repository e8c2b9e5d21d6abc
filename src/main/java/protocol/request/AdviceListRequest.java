/*
 * Calls the advice-list endpoint through XoneApi. It then parses the "list" member of the JSON
 * object response into UserAdvice objects and posts them with RESULT_OK.
 */
package protocol.request;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.netease.http.HttpRequest;

import java.util.List;

import protocol.XoneApi;
import protocol.meta.UserAdvice;
import com.netease.xone.common.AppConstants;

public class AdviceListRequest extends BaseRequest {
	
	public AdviceListRequest() {
		super(ID_ADVICE_LIST);
	}

	@Override
	public void process() {
		HttpRequest request = XoneApi.getInstance().getAdviceList();
		toJsonObject(request);
	}

	@Override
	protected void onResponse(final int result, final Object data) {
		// Only a JsonElement response posts a result; null or any other data posts nothing.
		// getAsJsonObject throws if the element is not a JSON object.
		if (data != null && data instanceof JsonElement) {
    		JsonElement list = ((JsonElement) data).getAsJsonObject().get("list");
    		// A missing "list" member gives a null list, which is still posted as a success.
    		List<UserAdvice> advices = new Gson().fromJson(list, new AdviceListToken().getType());
    		postResult(AppConstants.RESULT_OK, advices);
    	}
	}
}
