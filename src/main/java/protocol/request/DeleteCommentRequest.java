/*
 * Deletes a comment on the server and then mirrors the change locally. It removes the comment by
 * token from AppInfoStore and updates accountId's comment count with false before posting
 * RESULT_OK with a null result.
 */
package protocol.request;

import db.appinfo.AppInfoStore;

import protocol.XoneApi;
import com.netease.xone.common.AppConstants;

public class DeleteCommentRequest extends BaseRequest {

	private String accountId;
	private String token;
	
	public DeleteCommentRequest(String accountId, String token) {
		super(ID_DELETE_COMMENT);		
		this.accountId = accountId;
		this.token = token;
	}

	@Override
	public void process() {
		toJsonObject(XoneApi.getInstance().deleteComment(accountId, token));
	}

	/**
	 * The response is not inspected, so the local delete and the count change run on any response.
	 */
	@Override
	protected void onResponse(int code, Object response) {

		AppInfoStore.deleteComment(token);
		AppInfoStore.setCommentCount(accountId, false);
		postResult(AppConstants.RESULT_OK, null);	
	}

}
