/*
 * Sends a follow call for one user id and posts that id back with RESULT_OK on any response. The
 * caller can then mark which user was followed.
 */
package protocol.request;

import com.netease.http.HttpRequest;

import protocol.XoneApi;
import com.netease.xone.common.AppConstants;

public class FollowUserRequest extends BaseRequest {

	private String userId;

	public FollowUserRequest(final String id) {
		super(ID_FOLLOW_USER);
		this.userId = id;
	}

	@Override
	public void process() {
		HttpRequest request = XoneApi.getInstance().followUser(userId);
		toJsonObject(request);
	}

	/**
	 * Neither the result code nor the data is read, so success is assumed once a response arrives.
	 */
	@Override
	protected void onResponse(final int result, final Object data) {
		postResult(AppConstants.RESULT_OK, userId);
	}
}
