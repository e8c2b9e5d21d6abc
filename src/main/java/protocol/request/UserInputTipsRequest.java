/*
 * Fetches user input suggestions for a target id and posts the "list" array, decoded with
 * UserListToken, as a List<User>.
 */
package protocol.request;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.List;

import protocol.XoneApi;
import protocol.meta.User;
import com.netease.xone.common.AppConstants;

public class UserInputTipsRequest extends BaseRequest {
	private String targetId = null;
	
	public UserInputTipsRequest(String targetId) {
		super(ID_USER_INPUT_TIPS);
		this.targetId = targetId;
	}

	@Override
	public void process() {
		toJsonObject(XoneApi.getInstance().getUserInputTips(targetId));
	}

	@Override
	protected void onResponse(int oper, Object response) {
		// null is posted for a reply that is not JSON or when decoding fails.
		List<User> ret = null;
		if(response instanceof JsonElement) {
			try {
				JsonElement jsonData = ((JsonElement) response).getAsJsonObject().get("list");
				Gson gson = new Gson();
				ret = gson.fromJson(jsonData, new UserListToken(this).getType());
			} catch (Exception e) {
				e.printStackTrace();
				ret = null;
			}
		}
		postResult(AppConstants.RESULT_OK, ret);
	}
}
