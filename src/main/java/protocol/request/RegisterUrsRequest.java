/*
 * Registers an account from an account name, a password and an extra value, then saves it locally
 * as the last logged-in user. sendRequest builds the call with XoneApi.registerUrs. onResponse
 * converts the reply into a User and copies its fields, with the caller's credentials, into a
 * UserAccount. It saves that account through UserDao and then posts the User.
 */
package protocol.request;

import com.google.gson.JsonElement;
import com.netease.xone.common.ErrorMessages;
import com.netease.http.HttpRequest;

import db.appinfo.UserDao;
import db.appinfo.UserAccount;
import protocol.XoneApi;
import protocol.meta.User;
import com.netease.xone.common.AppConstants;
import com.netease.task.ErrorCodes;

/**
 * 用户注册
 */
public class RegisterUrsRequest extends KeyedRequest {
	String account;
	String password;
	String extra;

	public RegisterUrsRequest(final String account, final String password, final String extra) {
		super(ID_REGISTER_URS);
		this.account = account;
		this.password = password;
		this.extra = extra;
	}

	@Override
	void sendRequest() {
		HttpRequest request = XoneApi.getInstance().registerUrs(account, password, extra);
		toJsonObject(request);
	}

	@Override
	protected void onResponse(final int result, final Object data) {
		User user = null;
		if (data != null && data instanceof JsonElement) {
			user = User.fromJson((JsonElement)data);
		}

		// When the reply is null or not JSON, or User.fromJson returns null, CODE_INTERNAL is
		// posted with its message.
		if (user != null) {
			UserAccount user2 = new UserAccount();
			user2.account = account;
			// The stored password is the constructor's value, not one from the server.
			user2.password = password;
			user2.nickname = user.nickname;
			user2.userId = user.userId;
			user2.type = user.loginType;
			user2.lastLogin = true;
			user2.attr = user.userAttr;
            user2.avatar = user.avatar;
			// Saved before the result is posted, so listeners can already read the stored account.
			UserDao.getInstance().saveUser(user2);

			postResult(AppConstants.RESULT_OK, user);
		} else{
			postError(ErrorCodes.CODE_INTERNAL, ErrorMessages.getErrorMessage(ErrorCodes.CODE_INTERNAL));
		}
	}
}
