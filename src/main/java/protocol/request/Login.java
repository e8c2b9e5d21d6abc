/*
 * Sends a login request through XoneApi with the type, account and password given to the
 * constructor, and parses the response into a User. A parsed user clears the service's
 * login-in-progress flag and is saved through UserDao as the last-logged-in UserAccount. That user
 * is then posted as the result, and every non-null pending task from XoneService is submitted to
 * this request's manager. A response that does not parse into a User posts an internal error
 * instead. A transport error is posted as received and then clears the flag.
 */
package protocol.request;

import com.google.gson.JsonElement;
import com.netease.log.Logger;
import com.netease.task.Task;
import com.netease.xone.common.ErrorMessages;

import protocol.XoneApi;
import protocol.XoneService;
import protocol.meta.User;
import db.appinfo.UserAccount;
import db.appinfo.UserDao;
import com.netease.xone.common.AppConstants;
import com.netease.task.ErrorCodes;

public class Login extends KeyedRequest {
    int type;
    String account;
    String password;

    public Login(int loginType, String account, String password) {
        super(ID_LOGIN);
        this.type = loginType;
        this.account = account;
        this.password = password;
    }

    @Override
    void sendRequest() {
        toJsonObject(XoneApi.getInstance().login(type, account, password));
    }

    @Override
    protected void onResponse(int seq, Object data) {
        Logger.d("LoginTransaction", "onXoneTransactionSuccess");
        User curUser = null;
        // Only a JsonElement payload is parsed; a null or other payload leaves curUser null and
        // falls through to the internal-error branch.
        if (data != null && data instanceof JsonElement) {
            curUser = User.fromJson((JsonElement) data);
        }
        if (curUser != null) {
            // The login-in-progress flag is cleared on both success and error.
            XoneService.getInstance().setLoginInProgress(false);
            UserAccount user = new UserAccount();
            // user login
            if(type!=5){
                user.account = account;
                user.password = password;
            }else{
                user.account = UserDao.anonymousAccount;
                user.password = UserDao.anonymousPassword;
            }
            user.userId = curUser.userId;
            user.nickname = curUser.nickname;
            user.type = curUser.loginType;
            user.lastLogin = true;
            if (curUser.avatar != null) {
                user.avatar = curUser.avatar;
            }
            user.attr = curUser.userAttr;
            user.avatar = curUser.avatar;
            UserDao.getInstance().saveUser(user);
            postResult(AppConstants.RESULT_OK, curUser);

            // hand the pending tasks to the manager
            for (Task t : XoneService.getInstance().getPendingTasks()) {
                if(t != null) {
                    getManager().submit(t);
                }
            }
        } else {
            postError(ErrorCodes.CODE_INTERNAL, ErrorMessages.getErrorMessage(ErrorCodes.CODE_INTERNAL));
        }
    }

    @Override
    protected void onError(int seq, Object data) {
        Logger.d("LoginTransaction", "onXoneTransactionError");
        // The error is posted before the login-in-progress flag is cleared.
        postError(seq, data);
        XoneService.getInstance().setLoginInProgress(false);
    }
}
