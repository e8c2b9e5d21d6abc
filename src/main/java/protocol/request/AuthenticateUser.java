/*
 * Sends the given user's profile to the server as an update and, when the reply succeeds, copies
 * the user id, nickname and avatar into the local user store before posting an OK result with no
 * data.
 */
package protocol.request;

import com.netease.http.HttpRequest;

import db.appinfo.UserDao;
import protocol.XoneApi;
import protocol.meta.User;
import com.netease.xone.common.AppConstants;

/**
 * 更新用户信息
 */
public class AuthenticateUser extends BaseRequest {
	private User user;
	
	public AuthenticateUser(final User user) {
		super(ID_UPDATE_USER);
		this.user = user;
	}

	@Override
	public void process() {
		HttpRequest request = XoneApi.getInstance().updateUser(user);
		toJsonObject(request);
	}

	@Override
	protected void onResponse(final int result, final Object data) {
		UserDao.getInstance().updateProfile(user.userId, user.nickname, user.avatar);
		postResult(AppConstants.RESULT_OK, null);
	}
}
