/*
 * Registers an account by mobile number and, when that works, stores it locally as the last
 * logged-in user. As a KeyedRequest it supplies sendRequest instead of process. onResponse turns
 * the reply into a User and copies its fields, along with the caller's account and password, into
 * a UserAccount. That account is saved through UserDao before the User is posted.
 */
package protocol.request;

import com.google.gson.JsonElement;
import com.netease.xone.common.ErrorMessages;

import protocol.XoneApi;
import protocol.meta.User;
import db.appinfo.UserAccount;
import db.appinfo.UserDao;
import com.netease.xone.common.AppConstants;
import com.netease.task.ErrorCodes;

public class RegisterMobileRequest extends KeyedRequest {
    String account;
    String ticket;
    String channel;
    String password;

    public RegisterMobileRequest(String account, String ticket, String channel, String password) {
        super(ID_REGISTER_MOBILE);

        this.account = account;
        this.ticket = ticket;
        this.channel = channel;
        this.password = password;
    }

    @Override
    void sendRequest() {
        toJsonObject(XoneApi.getInstance().registerMobile(account, ticket, channel, password));
    }

    @Override
    protected void onResponse(int seq, Object data) {
        User curUser = null;
        if (data != null && data instanceof JsonElement) {
            // Stays null when User.fromJson yields nothing, which sends control to the error
            // branch.
            curUser = User.fromJson((JsonElement) data);
        }
        if (curUser != null) {
            UserAccount user = new UserAccount();
            // user login
            user.account = account;
            // The password saved is the one passed to the constructor, not a value from the reply.
            user.password = password;
            user.nickname = curUser.nickname;
            user.userId = curUser.userId;
            user.type = curUser.loginType;
            user.lastLogin = true;
            user.attr = curUser.userAttr;
            user.avatar = curUser.avatar;
            // Saved before posting, so listeners can read the stored account at once.
            UserDao.getInstance().saveUser(user);
            postResult(AppConstants.RESULT_OK, curUser);
        } else {
            // A missing or unparsable user is reported as CODE_INTERNAL with its message text.
            postError(ErrorCodes.CODE_INTERNAL, ErrorMessages.getErrorMessage(ErrorCodes.CODE_INTERNAL));
        }
    }
}
