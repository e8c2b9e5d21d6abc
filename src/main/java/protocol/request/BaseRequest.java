/*
 * Base class for the requests in this package. It defines the integer ids that tag each request
 * type and builds the ResponseTask that parses a server reply. It then splits the finished
 * transaction into a success path, onResponse, and an error path, onError. A session-expired error
 * is not reported: the request is queued as pending on the service and a login is started unless
 * one is already running. The raw response is kept in a field so ResponseTask can evict the cached
 * HTTP request when parsing fails.
 */
package protocol.request;

import java.io.IOException;
import java.util.List;

import com.netease.task.BatchJob;
import com.netease.task.CallbackTask;
import com.netease.loader.BaseLoader;

import db.appinfo.UserDao;
import db.appinfo.UserAccount;
import protocol.XoneApi;
import protocol.XoneService;
import protocol.ErrorCodeMapper;

/**
 * 所有请求的基类
 */
public abstract class BaseRequest extends BaseLoader {
    /**
     * 1 << 16 = 65536, the base of the highest id band.
     */
    private static final int RANGE_MASK = 1 << (Byte.SIZE * 2);
    /**
     * 1 << 8 = 256, so the band below starts at ID_GET_ID_KEY = 257 and ends at ID_VALIDATE_CODE =
     * 275.
     */
    private static final int RANGE_BASE = 1 << (Byte.SIZE * 1);

    // request type ids
    public static final int ID_GET_ID_KEY = RANGE_BASE + 1;
    public static final int ID_LOGIN = RANGE_BASE + 2;
    public static final int ID_CHECK_PHONE_NUMBER = RANGE_BASE + 3;
    public static final int ID_REGISTER_URS = RANGE_BASE + 4;
    public static final int ID_THIRD_PARTY = RANGE_BASE + 5;
    public static final int ID_MOBILE_CODE = RANGE_BASE + 6;
    public static final int ID_REGISTER_MOBILE = RANGE_BASE + 7;
    public static final int ID_UPDATE_MOBILE_PASSWORD = RANGE_BASE + 8;
    public static final int ID_SWITCH_LOGOUT = RANGE_BASE + 9;
    public static final int ID_BIND_ACCOUNT_SYNC = RANGE_BASE + 10;
    public static final int ID_UPLOAD_LOG = RANGE_BASE + 11;
    public static final int ID_SUBMIT_FEEDBACK = RANGE_BASE + 12;
    public static final int ID_FETCH_SETTINGS = RANGE_BASE + 13;
    public static final int ID_SYNC_SETTINGS = RANGE_BASE + 14;
    public static final int ID_RECOMMEND_APPS = RANGE_BASE + 15;
    public static final int ID_CHECK_VERSION = RANGE_BASE + 16;
    public static final int ID_SYNC_USERS = RANGE_BASE + 17;
    public static final int ID_SHARE_BINDING = RANGE_BASE + 18;
    public static final int ID_VALIDATE_CODE = RANGE_BASE + 19;

    /**
     * The plain ids 1 to 46 form the lowest band and stay below 256, so none collides with the
     * 257-based band.
     */
    public static final int ID_SEND_LOOP_BACK = 1;
    public static final int ID_SUBJECT_LIST = 2;
    public static final int ID_SEARCH_SOURCE = 3;
    public static final int ID_LATEST_SOURCE_LIST = 4;
    public static final int ID_HOT_SUBJECT_LIST = 5;
    public static final int ID_RECOMMEND_SUBJECT_LIST = 6;
    public static final int ID_SUBJECT_DETAIL = 7;
    public static final int ID_SOURCE_DETAIL = 8;
    public static final int ID_SUBSCRIBE_SOURCE = 9;
    public static final int ID_UNSUBSCRIBE_SOURCE = 10;
    public static final int ID_SUBSCRIBE_LIST = 11;
    public static final int ID_FRIEND_POP_LIST = 12;
    public static final int ID_TOPIC_LIST = 13;
    public static final int ID_USER_DETAIL = 14;
    public static final int ID_FOLLOW_LIST = 15;
    public static final int ID_FANS_LIST = 16;
    public static final int ID_FOLLOW_USER = 17;
    public static final int ID_CANCEL_FOLLOW = 18;
    public static final int ID_SOURCE_INFO_LIST = 19;
    public static final int ID_UPDATE_USER = 20;
    public static final int ID_DYNAMIC_IDS = 21;
    public static final int ID_FRIEND_DYNAMIC_LIST = 22;
    public static final int ID_ADVICE_LIST = 23;
    public static final int ID_FRIEND_GUESS_LIST = 24;
    public static final int ID_SUBJECT_DISCUSS_LIST = 25;
    public static final int ID_DISCUSS_LIST = 26;
    public static final int ID_GUESS_LIST = 27;
    public static final int ID_TOPIC_INFO_LIST = 28;
    public static final int ID_COMMENT_DISCUSS_LIST = 29;
    public static final int ID_AT_DISCUSS_LIST = 30;
    public static final int ID_PRAISED_LIST = 31;
    public static final int ID_USER_DISCUSS_LIST = 32;
    public static final int ID_USER_PRAISE_LIST = 33;
    public static final int ID_USER_COMMENT_LIST = 34;
    public static final int ID_UNREAD_MESSAGE_COUNT = 35;
    public static final int ID_SQUARE_SOURCE_LIST = 36;
    public static final int ID_SEARCH_INFO_LIST = 37;
    public static final int ID_PERSON_LIST = 38;
    public static final int ID_PRIVATE_LIST = 39;
    public static final int ID_PEER_PRIVATE_LIST = 40;
    public static final int ID_SEND_PRIVATE_REPLY = 41;
    public static final int ID_INFO_DETAIL_SHORT_URL = 42;
    public static final int ID_GUESSING_BANNER = 43;
    public static final int ID_BANNER = 44;
    public static final int ID_AUTHENTICATED_USER_LIST = 45;
    public static final int ID_FRIEND_RECOMMEND_LIST = 46;

    /**
     * ID_HEAD_RECOMMEND equals RANGE_MASK itself, so this band starts at 65536, not 65537.
     */
    public static final int ID_HEAD_RECOMMEND = RANGE_MASK;
    public static final int ID_USER_INPUT_TIPS = RANGE_MASK + 1;
    public static final int ID_SOURCE_INPUT_TIPS = RANGE_MASK + 2;
    public static final int ID_TOPIC_INPUT_TIPS = RANGE_MASK + 3;
    public static final int ID_SUBJECT_INPUT_TIPS = RANGE_MASK + 4;
    public static final int ID_UPLOAD_MEDIA = RANGE_MASK + 5;
    public static final int ID_POST_DISCUSS = RANGE_MASK + 6;
    public static final int ID_UNREAD_INFO_COUNT = RANGE_MASK + 7;
    public static final int ID_INFO_IDS = RANGE_MASK + 8;
    public static final int ID_INFO_LIST = RANGE_MASK + 9;
    public static final int ID_INFO_DETAIL = RANGE_MASK + 10;
    public static final int ID_INFO_CFP = RANGE_MASK + 11;
    public static final int ID_PRAISE_INFO = RANGE_MASK + 12;
    public static final int ID_SEND_FEEDBACK = RANGE_MASK + 13;
    public static final int ID_REPORT_INFO = RANGE_MASK + 14;
    public static final int ID_COMMENT_INFO = RANGE_MASK + 15;
    public static final int ID_FORWARD_INFO = RANGE_MASK + 16;
    public static final int ID_DELETE_DISCUSS = RANGE_MASK + 17;
    public static final int ID_DELETE_COMMENT = RANGE_MASK + 18;
    public static final int ID_JOIN_INFO = RANGE_MASK + 19;
    public static final int ID_AT_LIST = RANGE_MASK + 20;
    public static final int ID_LOOP_BACK = RANGE_MASK + 21;
    public static final int ID_SET_LIVE_REMINDER = RANGE_MASK + 22;
    public static final int ID_USER_LIVE_LIST = RANGE_MASK + 23;

    /**
     * Raw object last passed to convert; package-visible so ResponseTask can evict the matching
     * cached request when the reply cannot be parsed.
     */
    Object response;
    /**
     * Starts false and is touched only through isEnabled and setEnabled.
     */
    private boolean enabled = false;
    /**
     * Alias of this, passed as the callback task of a single-task job and queued on the service
     * while a login runs.
     */
    private BaseRequest self = this;

    public BaseRequest(final int id) {
        super(id);
    }

    /**
     * Single-callback job: this request is both the job's owner and its callback task.
     */
    @Override
    public BatchJob createJob(final Object input, final int p, final int flags) {
        return new ResponseTask(this, self, input, p, flags);
    }

    /**
     * Multi-callback variant: the parsed reply goes to the given tasks, while this request is
     * still kept for cache eviction on parse failure.
     */
    @Override
    public BatchJob createJob(final List<CallbackTask> tasks, final Object input, final int p, int flags) {
        return new ResponseTask(this, tasks, input, p, flags);
    }

    /**
     * Final, so every subclass shares the session-expired handling and customises other failures
     * through onError.
     */
    @Override
    protected final void onTransactionError(final int result, final Object data) {
        if (result == ErrorCodeMapper.CODE_SESSION_EXPIRED) {
            // While a login is already running, the request only joins the pending queue, so a
            // burst of expired requests starts one login.
            if (XoneService.getInstance().isLoginInProgress()) {
                XoneService.getInstance().addPending(self);
            } else {
                UserAccount curUser = UserDao.getInstance().getCurrentUser();

                // The flag is set and the request queued before login is called, so requests
                // failing in the meantime take the branch above.
                XoneService.getInstance().setLoginInProgress(true);
                XoneService.getInstance().addPending(self);

                // With no current user or only the anonymous account, the most recent stored user
                // is looked up; if that is also null, a guest login is made.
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
            // For result 12295 the stored init id and encrypt key are cleared, so KeyedRequest
            // fetches a new pair on its next process call; the error still reaches onError.
            XoneApi.getInstance().setInitId(null);
            XoneApi.getInstance().setEncryptKey(null);

            onError(result, data);
        } else {
            onError(result, data);
        }
    }

    @Override
    public Object convert(final Object r, final Object payload, final int p, final int flags) throws IOException {
        // Stores the raw response before normal conversion so it is still available if the parsing
        // job fails later.
        this.response = r;
        return super.convert(r, payload, p, flags);
    }

    /**
     * Passes the result on unchanged; onResponse is empty here, so a subclass that does not
     * override it posts nothing on success.
     */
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

    /**
     * Default error handling just calls postError with the same code and data; subclasses can
     * override to do work first.
     */
    protected void onError(final int result, final Object data) {
        postError(result, data);
    }
}
