/*
 * Fetches topic input suggestions, saves them through RecentDao and posts the decoded
 * List<String>.
 */
package protocol.request;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.List;

import db.appinfo.RecentDao;
import protocol.XoneApi;
import com.netease.xone.common.AppConstants;

public class StringListRequest extends BaseRequest {
	
	public StringListRequest() {
		super(ID_TOPIC_INPUT_TIPS);
	}

	@Override
	public void process() {
		toJsonObject(XoneApi.getInstance().getTopicInputTips());
	}

	@Override
	protected void onResponse(int oper, Object response) {
		List<String> ret = null;
		if(response instanceof JsonElement) {
			try {
				JsonElement jsonData = ((JsonElement) response).getAsJsonObject().get("list");
				Gson gson = new Gson();
				ret = gson.fromJson(jsonData, new StringListToken(this).getType());
				// Saving runs only after decoding succeeds; if saving throws, ret is already set
				// and is still posted.
				RecentDao.saveIndexedStrings(ret);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// ret is null when the response is not JSON or decoding failed.
		postResult(AppConstants.RESULT_OK, ret);
	}
}
