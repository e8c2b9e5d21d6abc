/*
 * Sends a private reply and posts the letter the server returns. process passes the six
 * constructor values to XoneApi.sendPrivateReply. onResponse takes the reply's "letter" object and
 * deserializes it into a LetterVO, using the Type that LetterToken gives.
 */
package protocol.request;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import protocol.XoneApi;
import protocol.meta.LetterVO;
import com.netease.xone.common.AppConstants;

public class PrivateReplyRequest extends BaseRequest {

	private String userId;
	private String sessionKey;
	private String targetName;
	private String content;
	
	private int kind;
	private long timestamp;
	
	public PrivateReplyRequest(String userId, String sessionKey, String targetName, String content, int kind, long timestamp) {
		super(ID_SEND_PRIVATE_REPLY);
		
		this.userId = userId;
		this.sessionKey = sessionKey;
		this.targetName = targetName;
		this.content = content;
		
		this.kind = kind;
		this.timestamp = timestamp;
	}
	
	@Override
	public void process() {
		toJsonObject(XoneApi.getInstance().sendPrivateReply(userId, sessionKey, targetName, content, kind, timestamp));
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onResponse(int code, Object response) {
		// Nothing is posted for a null or non-JSON reply.
		if (response == null || !(response instanceof JsonElement)) {
			return;
		}
	
		JsonElement letterJE = ((JsonElement)response).getAsJsonObject().get("letter");
		Gson gson = new Gson();
		
		// The Type comes from a LetterToken built with this request as its outer instance.
		LetterVO letter = gson.fromJson(letterJE, new LetterToken(PrivateReplyRequest.this).getType());
		
		postResult(AppConstants.RESULT_OK, letter);
	}
	
}
