/*
 * Looks up an id through the at-list API and posts either a Source or a User parsed from the
 * reply.
 */
package protocol.request;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;

import protocol.XoneApi;
import protocol.meta.Source;
import protocol.meta.User;
import com.netease.xone.common.AppConstants;

public class SourceOrUserRequest extends BaseRequest {

	private String sourceId;
	
	public SourceOrUserRequest(String sourceId) {
		super(ID_AT_LIST);
		this.sourceId = sourceId;
	}
	
	@Override
	public void process() {
		toJsonObject(XoneApi.getInstance().getAtList(sourceId));
	}
	
	@Override
	protected void onResponse(int code, Object response) {
		if (response instanceof JsonNull) {
			postResult(AppConstants.RESULT_OK, null);
		} else if (response instanceof JsonElement) {
			Gson gson = new Gson();
			try {
				// A source member takes precedence; only when it is absent is the user member
				// parsed, and if that is absent too the posted result is null.
				JsonElement sourceJE =  ((JsonElement)response).getAsJsonObject().get("source");
				if (sourceJE != null) {
					postResult(AppConstants.RESULT_OK, gson.fromJson(sourceJE, Source.class));
				} else {
					JsonElement userJE = ((JsonElement)response).getAsJsonObject().get("user");
					postResult(AppConstants.RESULT_OK, gson.fromJson(userJE, User.class));
	            }
			} catch (Exception e) {

			}
		}
	}

}
