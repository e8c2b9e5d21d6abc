/*
 * Fetches input suggestions of Source items for a subject and posts the decoded "list" as a
 * List<Source>.
 */
package protocol.request;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.List;

import protocol.XoneApi;
import protocol.meta.Source;
import com.netease.xone.common.AppConstants;

public class SourceListRequest extends BaseRequest {
	private String subjectId = null;
	
	public SourceListRequest(String subjectId) {
		super(ID_SOURCE_INPUT_TIPS);
		this.subjectId = subjectId;
	}

	@Override
	public void process() {
		toJsonObject(XoneApi.getInstance().getSourceInputTips(subjectId));
	}

	@Override
	protected void onResponse(int oper, Object response) {
		// ret stays null for a reply that is not JSON or fails to decode; OK is posted in every
		// case, so callers must handle null.
		List<Source> ret = null;
		if(response instanceof JsonElement) {
			try {
				JsonElement jsonData = ((JsonElement) response).getAsJsonObject().get("list");
				Gson gson = new Gson();
				ret = gson.fromJson(jsonData, new SourceListRequestToken(this).getType());
			} catch (Exception e) {
				e.printStackTrace();
				ret = null;
			}
		}
		postResult(AppConstants.RESULT_OK, ret);
	}
}
