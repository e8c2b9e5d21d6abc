package protocol.request;

import java.io.IOException;
import java.util.List;

import com.netease.task.BatchJob;
import com.netease.task.CallbackTask;
import com.netease.loader.BaseLoader;

import db.appinfo.UserDao;
import db.appinfo.User2;
import protocol.XoneApi;
import protocol.XoneService;
import protocol.ErrorCodeMapper;

/**
 * 所有请求的基类
 */
public abstract class BaseRequest extends BaseLoader {
    /**
     * RANGE_MASK is 1 << 16 = 65536 and RANGE_BASE is 1 << 8 = 256. Ids live in three bands: 1 to
     * 46, 257 to 275, and from 65536 upward.
     */
    private static final int RANGE_MASK = 1 << (Byte.SIZE * 2);
    private static final int RANGE_BASE = 1 << (Byte.SIZE * 1);

    // request type ids
    public static final int ID_257 = RANGE_BASE + 1;
    public static final int ID_258 = RANGE_BASE + 2;
    public static final int ID_259 = RANGE_BASE + 3;
    /**
     * Ids must stay unique across all bands because each one is passed to the loader as its
     * identity.
     */
    public static final int ID_CONTACT_ENTRY = RANGE_BASE + 4;
    public static final int ID_THIRD_PARTY = RANGE_BASE + 5;
    public static final int ID_262 = RANGE_BASE + 6;
    public static final int ID_263 = RANGE_BASE + 7;
    public static final int ID_264 = RANGE_BASE + 8;
    public static final int ID_265 = RANGE_BASE + 9;
    public static final int ID_266 = RANGE_BASE + 10;
    public static final int ID_267 = RANGE_BASE + 11;
    public static final int ID_INSTALL_PLUGIN = RANGE_BASE + 12;
    public static final int ID_269 = RANGE_BASE + 13;
    public static final int ID_270 = RANGE_BASE + 14;
    public static final int ID_271 = RANGE_BASE + 15;
    public static final int ID_272 = RANGE_BASE + 16;
    public static final int ID_SYNC_USERS = RANGE_BASE + 17;
    public static final int ID_SHARE_BINDING = RANGE_BASE + 18;
    public static final int ID_275 = RANGE_BASE + 19;

    public static final int ID_1 = 1;
    public static final int ID_2 = 2;
    public static final int ID_3 = 3;
    public static final int ID_4 = 4;
    public static final int ID_5 = 5;
    public static final int ID_6 = 6;
    public static final int ID_7 = 7;
    public static final int ID_8 = 8;
    public static final int ID_9 = 9;
    public static final int ID_PREFETCH_ITEM = 10;
    public static final int ID_11 = 11;
    public static final int ID_12 = 12;
    public static final int ID_13 = 13;
    public static final int ID_14 = 14;
    public static final int ID_15 = 15;
    public static final int ID_16 = 16;
    public static final int ID_UNSUBSCRIBE_ITEM = 17;
    public static final int ID_18 = 18;
    public static final int ID_19 = 19;
    public static final int ID_AUTHENTICATE_USER = 20;
    public static final int ID_21 = 21;
    public static final int ID_22 = 22;
    public static final int ID_CLEAR_DATA = 23;
    public static final int ID_24 = 24;
    public static final int ID_25 = 25;
    public static final int ID_26 = 26;
    public static final int ID_27 = 27;
    public static final int ID_28 = 28;
    public static final int ID_29 = 29;
    public static final int ID_30 = 30;
    public static final int ID_31 = 31;
    public static final int ID_32 = 32;
    public static final int ID_33 = 33;
    public static final int ID_34 = 34;
    public static final int ID_35 = 35;
    public static final int ID_36 = 36;
    public static final int ID_37 = 37;
    public static final int ID_38 = 38;
    public static final int ID_39 = 39;
    public static final int ID_40 = 40;
    public static final int ID_41 = 41;
    public static final int ID_42 = 42;
    public static final int ID_43 = 43;
    public static final int ID_44 = 44;
    public static final int ID_45 = 45;
    public static final int ID_46 = 46;

    /**
     * ID_65536 equals RANGE_MASK itself, so this band starts at 65536, not 65537.
     */
    public static final int ID_65536 = RANGE_MASK;
    public static final int ID_65537 = RANGE_MASK + 1;
    public static final int ID_65538 = RANGE_MASK + 2;
    public static final int ID_65539 = RANGE_MASK + 3;
    public static final int ID_65540 = RANGE_MASK + 4;
    public static final int ID_65541 = RANGE_MASK + 5;
    public static final int ID_65542 = RANGE_MASK + 6;
    public static final int ID_65543 = RANGE_MASK + 7;
    public static final int ID_65544 = RANGE_MASK + 8;
    public static final int ID_65545 = RANGE_MASK + 9;
    public static final int ID_65546 = RANGE_MASK + 10;
    public static final int ID_65547 = RANGE_MASK + 11;
    public static final int ID_65548 = RANGE_MASK + 12;
    public static final int ID_65549 = RANGE_MASK + 13;
    public static final int ID_65550 = RANGE_MASK + 14;
    public static final int ID_65551 = RANGE_MASK + 15;
    public static final int ID_65552 = RANGE_MASK + 16;
    public static final int ID_65553 = RANGE_MASK + 17;
    public static final int ID_65554 = RANGE_MASK + 18;
    public static final int ID_65555 = RANGE_MASK + 19;
    public static final int ID_65556 = RANGE_MASK + 20;
    public static final int ID_65557 = RANGE_MASK + 21;
    public static final int ID_65558 = RANGE_MASK + 22;
    public static final int ID_TRIM_MEDIA = RANGE_MASK + 23;

    Object response;
    private boolean enabled = false;
    /**
     * Refers to this instance, so the task and the result callbacks receive the request itself.
     */
    private BaseRequest self = this;

    public BaseRequest(final int id) {
        super(id);
    }

    @Override
    public BatchJob createJob(final Object input, final int p, final int flags) {
        return new ResponseTask(this, self, input, p, flags);
    }

    @Override
    public BatchJob createJob(final List<CallbackTask> tasks, final Object input, final int p, int flags) {
        return new ResponseTask(this, tasks, input, p, flags);
    }

    /**
     * Result 12289 triggers re-authentication: the current request is handed to the service, then
     * a login with the latest stored user is started, or a status query if there is none. Result
     * 12295 clears the init id and encrypt key before reporting the error.
     */
    @Override
    protected final void onTransactionError(final int result, final Object data) {
        if (result == ErrorCodeMapper.CODE_SESSION_EXPIRED) {
            if (XoneService.getInstance().isLoginInProgress()) {
                XoneService.getInstance().addPending(self);
            } else {
                User2 curUser = UserDao.getInstance().getCurrentUser();

                XoneService.getInstance().setLoginInProgress(true);
                XoneService.getInstance().addPending(self);

                // Anonymous or absent users are swapped for the most recent stored user before
                // logging in again.
                if (curUser == null || curUser.account.equals(UserDao.anonymousAccount)) {
                    curUser = UserDao.getInstance().queryLatestUser(true);
                }
                if (curUser != null){
                    XoneService.getInstance().login(curUser.type, curUser.account, curUser.password);
                }else{
                    XoneService.getInstance().loginAsGuest();
                }
            }
        } else if (result == 12295) {
            XoneApi.getInstance().setInitId(null);
            XoneApi.getInstance().setEncryptKey(null);

            onError(result, data);
        } else {
            onError(result, data);
        }
    }

    @Override
    public Object convert(final Object r, final Object payload, final int p, final int flags) throws IOException {
        // The raw request is stored so ResponseTask can evict it from the HTTP cache if parsing
        // fails.
        this.response = r;
        return super.convert(r, payload, p, flags);
    }

    @Override
    protected final void onTransactionSuccess(final int result, final Object data) {
        onResponse(result, data);
    }

    public void setEnabled(final boolean enabled) {
        if(this.enabled != enabled) {
            this.enabled = enabled;
        }
    }

    protected void onResponse(final int result, final Object data) {
    }

    public boolean isEnabled() {
        return enabled;
    }

    protected void onError(final int result, final Object data) {
        postError(result, data);
    }
}
