/*
 * Binds a third-party account and stores it locally as the last logged-in user. sendRequest passes
 * account, password, type, secret and extra to XoneApi.thirdPartyRegister. onResponse converts the
 * reply into a User, builds a UserAccount from it plus the caller's account and password, saves
 * that through UserDao and posts the User. A null or non-JSON reply, or a null User, posts
 * CODE_INTERNAL with its message.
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
 * 第三方用户绑定
 */
public class ThirdPartyRegisterRequest extends KeyedRequest {

	String account;
	String password;
	/**
	 * Sent to the server as given; this class does not interpret it.
	 */
	int type;
	String secret;
    String extra;

	public ThirdPartyRegisterRequest(final String account, final String password, final int type, final String secret, final String extra) {
		super(ID_THIRD_PARTY);
		this.account = account;
		this.password = password;
		this.type = type;
		this.secret = secret;
        this.extra = extra;
	}

	@Override
	void sendRequest() {
		// Runs only after KeyedRequest has confirmed both keys are present.
		HttpRequest request = XoneApi.getInstance().thirdPartyRegister(account, password ,type, secret, extra);
		toJsonObject(request);
	}

	@Override
	protected void onResponse(final int result, final Object data) {
		User user = null;
		if (data != null && data instanceof JsonElement) {
			user = User.fromJson((JsonElement)data);
		}
		
		// Only a parsed User leads to saving; otherwise nothing is written to UserDao.
		if (user != null) {				
			UserAccount userAccount = new UserAccount();
            userAccount.account = account;
            // The saved password is the constructor's value, not one taken from the reply.
            userAccount.password = password;
            userAccount.nickname = user.nickname;
            userAccount.userId = user.userId;
            userAccount.type = user.loginType;
            userAccount.lastLogin = true;
            userAccount.attr = user.userAttr;
            userAccount.avatar = user.avatar;
            // Saving before posting lets listeners read the stored account at once.
            UserDao.getInstance().saveUser(userAccount);
            
            postResult(AppConstants.RESULT_OK, user);
		} else{

            postError(ErrorCodes.CODE_INTERNAL, ErrorMessages.getErrorMessage(ErrorCodes.CODE_INTERNAL));
		}
	}
}
