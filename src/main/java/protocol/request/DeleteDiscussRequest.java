/*
 * Deletes one discuss through XoneApi and posts back the id it used. The accountId argument is
 * stored as sourceId and stateId as userId.
 */
package protocol.request;

import com.netease.http.HttpRequest;

import db.appinfo.AppInfoStore;

import protocol.XoneApi;
import com.netease.xone.common.AppConstants;

public class DeleteDiscussRequest extends BaseRequest {
	
	private String sourceId;
	private String userId;

	public DeleteDiscussRequest(String accountId, String stateId) {
		super(ID_DELETE_DISCUSS);
		
		this.sourceId = accountId;
		this.userId = stateId;
	}

	@Override
	public void process() {
		HttpRequest toSend = null;
		
		// userId takes precedence: when both are set, only userId is sent, and sourceId is used
		// only when userId is null.
		if (userId != null) {
			toSend = XoneApi.getInstance().deleteDiscuss(userId);
		} else if (sourceId != null){
			toSend = XoneApi.getInstance().deleteDiscuss(sourceId);
		}
		
		toJsonObject(toSend);
	}
	
	@Override
	protected void onResponse(int code, Object response) {
		// With userId set, the result carries userId, and the forward count of sourceId is updated
		// with false after posting if sourceId is present. For example, ("a", "b") deletes b,
		// posts b and updates a's count. With only sourceId set, sourceId is posted and no count
		// changes.
		if (userId != null) {
			postResult(AppConstants.RESULT_OK, userId);
			if (sourceId != null) {
				AppInfoStore.setForwardCount(sourceId, false);
			}
		
		} else if (sourceId != null) {
			postResult(AppConstants.RESULT_OK, sourceId);
		}
	}
	
}
