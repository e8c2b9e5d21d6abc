/*
 * Turns each public call into one protocol request task, sends it through submit() and returns the
 * task id at once, so results arrive later rather than as return values. submit() attaches the
 * single TransactionNotifier hub and then hands the task to the inherited submit(). Because of
 * this, listeners registered with addListener() see the outcome of every request and must tell
 * theirs apart by id. Beside the request methods, the singleton keeps two pieces of shared state.
 * One is an atomic login-in-progress flag that login() raises. The other is a lock-guarded pending
 * list that addPending() fills and getPendingTasks() drains in one step.
 */
package protocol;

import android.content.Context;

import com.netease.http.HttpConfig;
import com.netease.http.HttpEngine;
import com.netease.app.AppContext;
import com.netease.share.ShareBind;
import com.netease.task.Task;
import com.netease.task.TaskExecutor;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicBoolean;

import protocol.request.DeleteCommentRequest;
import protocol.request.AppActionRequest;
import protocol.request.AppInfoDetailRequest;
import protocol.request.AppInfoPageRequest;
import protocol.request.AppListRequest;
import protocol.request.AppSettingsRequest;
import protocol.request.AuthenticateUser;
import protocol.request.BannerListRequest;
import protocol.request.BaseRequest;
import protocol.request.BindAccountSyncRequest;
import protocol.request.SearchInfoListRequest;
import protocol.request.Callback;
import protocol.request.AdviceListRequest;
import protocol.request.CommentAppInfoRequest;
import protocol.request.CommentInfoRequest;
import protocol.request.CommentListRequest;
import protocol.request.CommentPageRequest;
import protocol.request.ConfigRequest;
import protocol.request.RegisterUrsRequest;
import protocol.request.CountRequest;
import protocol.request.DiscussRequest;
import protocol.request.DynamicByIdsRequest;
import protocol.request.CancelFollowRequest;
import protocol.request.FirstBannerRequest;
import protocol.request.FollowListRequest;
import protocol.request.FansListRequest;
import protocol.request.RecommendSubjectListRequest;
import protocol.request.ListSubjectRequest;
import protocol.request.TopicListRequest;
import protocol.request.SourceDetailRequest;
import protocol.request.RecommendAppsRequest;
import protocol.request.SubjectDetailRequest;
import protocol.request.LatestSourceListRequest;
import protocol.request.IdKeyRequest;
import protocol.request.HotSubjectListRequest;
import protocol.request.IdAppInfoRequest;
import protocol.request.ImageUploadRequest;
import protocol.request.ImmediateResult;
import protocol.request.InfoActionRequest;
import protocol.request.InfoIdsRequest;
import protocol.request.InfoListRequest;
import protocol.request.SubmitFeedbackRequest;
import protocol.request.SubscribeSourceRequest;
import protocol.request.PrivateReplyRequest;
import protocol.request.Login;
import protocol.request.Logout;
import protocol.request.MobileCodeRequest;
import protocol.request.PraiseListRequest;
import protocol.request.PraiseRequest;
import protocol.request.UnsubscribeSourceRequest;
import protocol.request.ProtocolCallRequest;
import protocol.request.FetchSettingsRequest;
import protocol.request.UserDetailRequest;
import protocol.request.UploadLogRequest;
import protocol.request.UpdateMobilePasswordRequest;
import protocol.request.ReportRequest;
import protocol.request.FriendGuessListRequest;
import protocol.request.ResourceDetailRequest;
import protocol.request.PeerPrivateListRequest;
import protocol.request.SubscribeListRequest;
import protocol.request.FriendPopListRequest;
import protocol.request.GuessListRequest;
import protocol.request.ThirdPartyRegisterRequest;
import protocol.request.PrivateListRequest;
import protocol.request.DiscussListRequest;
import protocol.request.ShareBinding;
import protocol.request.SourceListRequest;
import protocol.request.SourceOrUserRequest;
import protocol.request.DeleteDiscussRequest;
import protocol.request.StatusRequest;
import protocol.request.StringListRequest;
import protocol.request.StringValueRequest;
import protocol.request.SubjectListRequest;
import protocol.request.SubjectSourceQuery;
import protocol.request.RegisterMobileRequest;
import protocol.request.SyncUsers;
import protocol.request.TaggedAppInfoRequest;
import protocol.request.TopicAppInfoRequest;
import protocol.request.UserLiveListRequest;
import protocol.request.TypedInfoListRequest;
import protocol.request.PersonListRequest;
import protocol.request.FollowUserRequest;
import protocol.request.UserDynamicRequest;
import protocol.request.UserListRequest;
import protocol.request.UserInputTipsRequest;
import protocol.request.UserPageRequest;
import protocol.request.UserStatsRequest;
import protocol.request.VersionCheckRequest;
import protocol.meta.User;
import protocol.meta.UsernameVO;

/**
 * Singleton that builds protocol requests and submits them to the task engine.
 */
public class XoneService extends AppContext {
    public static final String TAG = "XoneService";
    /**
     * Lazily created by getInstance(); there is no synchronization, so the first call must not race
     * with another thread or two instances can be built.
     */
    private static XoneService instance = null;
    /**
     * Read once, when the singleton constructs its TaskExecutor, so changing it after the first
     * getInstance() call has no effect on the running executor.
     */
    public static int retryCount = 3;
    /**
     * Set while a login is under way. Atomic so that login() on one thread and isLoginInProgress()
     * on another see a consistent value without locking.
     */
    private AtomicBoolean loginInProgress = new AtomicBoolean(false);

    /**
     * Every task submitted through submit() reports to this single hub, so listeners added
     * here see results for all requests.
     */
    private TransactionNotifier listenerHub = new TransactionNotifier();

    /**
     * Guarded by its own monitor in addPending() and getPendingTasks(); any other access must lock it
     * too.
     */
    private LinkedList<Task> pendingTasks = new LinkedList<Task>();

    /**
     * Private so that getInstance() is the only way to get an instance.
     */
    private XoneService() {
        // The engine and its executor go straight to the AppContext constructor and are not kept
        // in a field here. This class reaches them only through the inherited submit() and
        // cancelTask(). The two numbers given to HttpConfig are fixed, and nothing in this class
        // can change them.
        super(new HttpEngine(new TaskExecutor(TaskExecutor.DEFAULT_POOL_SIZE, retryCount),
                new HttpConfig(3, 4)));
    }

    /**
     * The singleton accessor: it creates the instance on first call and returns the same one
     * afterwards.
     */
    public static XoneService getInstance() {
        if (instance == null) {
            // The engine and executor are built here on the calling thread, so the first call
            // costs more than later ones.
            instance = new XoneService();
        }
        return instance;
    }

    /**
     * Every request method below follows this pattern: build the task, submit it through
     * submit() so the listener hub is attached, then return its id so callers can match the
     * result delivered to their listener.
     */
    public int getFriendGuessList(int currentPage, int pageSize) {
        // No request method checks its arguments. Nulls, empty strings and any page or count
        // values are passed to the request constructor exactly as given.
        BaseRequest task = new FriendGuessListRequest(currentPage, pageSize);
        submit(task);
        return task.getTaskId();
    }

    public int fetchSourceFeed(String sourceId, int type, int count, long maxTime) {
        // The source id is a String here, while getSourceDetail(), subscribeSource() and
        // unsubscribeSource() take it as an int, so callers holding one form must convert it.
        BaseRequest task = new IdAppInfoRequest(sourceId, type, count, maxTime);
        submit(task);
        return task.getTaskId();
    }

    public int getAtDiscussList(int type, int count, long maxTime, long sinceTime) {
        // maxTime and sinceTime are longs here, whereas getPeerPrivateList() takes the same pair
        // as Strings.
        BaseRequest task = new InfoListRequest(type, count, maxTime, sinceTime);
        submit(task);
        return task.getTaskId();
    }

    public int getDynamicIds(int count, int num) {
        BaseRequest task = new UserDynamicRequest(count, num);
        submit(task);
        return task.getTaskId();
    }

    public int getPrivateList(int count, long maxTime, long sinceTime, boolean needUnreadRecords) {
        // The unread flag is forwarded unchanged. This class keeps no record of unread state.
        BaseRequest task = new PrivateListRequest(count, maxTime, sinceTime, needUnreadRecords);
        submit(task);
        return task.getTaskId();
    }

    public int getBanner(int type, String para) {
        BannerListRequest task = new BannerListRequest(type, para);
        submit(task);
        return task.getTaskId();
    }

    /**
     * Submits a login request and marks a login as in progress if it was not yet.
     */
    public int login(int loginType, String account, String password) {
        // The task is submitted before the login-in-progress flag is touched, so the flag is set
        // even if the request later fails.
        Login loginTask = new Login(loginType, account, password);
        submit(loginTask);
        // Sets the login-in-progress flag to true unless it is already set; the Login task clears
        // it when it gets a user or an error.
        if (!isLoginInProgress()) {
            setLoginInProgress(true);
        }
        // The id returned is the Login task's own. A listener waiting for the login outcome
        // matches on this value, not on the login-in-progress flag.
        return loginTask.getTaskId();
    }

    public int getPeerPrivateList(int count, String maxTime, String sinceTime, String userId) {
        // The arguments are reordered. The request receives count, userId, maxTime, sinceTime,
        // while this method takes userId last, so changing either signature means updating this
        // call.
        BaseRequest task = new PeerPrivateListRequest(count, userId, maxTime, sinceTime);
        submit(task);
        return task.getTaskId();
    }

    public int submitFeedback(int mode, String title, String mobile, String version, String extra, String reason, Context context) {
        // This is the only request method here that hands an Android Context to its request. The
        // variable is typed as Task, which is enough because only getTaskId() is read afterwards.
        Task task = new SubmitFeedbackRequest(mode, title, mobile, version, extra, reason, context);
        submit(task);
        return task.getTaskId();
    }

    public int checkXoneUsers(int type, HashMap<String, UsernameVO> users) {
        BaseRequest task = new SyncUsers(type, users);
        submit(task);
        return task.getTaskId();
    }

    public int requestTopicDiscuss(long topicId, String topicName, int currentPage, int pageSize) {
        // The topic is identified by both a long id and a name. Both are forwarded, and neither is
        // checked against the other.
        BaseRequest task = new TopicAppInfoRequest(topicId, topicName, currentPage, pageSize);
        submit(task);
        return task.getTaskId();
    }

    /**
     * Attaches the listener hub to the task before handing it to the engine.
     */
    @Override
    public int submit(Task task) {
        // The hub is set before super.submit() so the listener is already in place when the engine
        // receives the task, whatever thread later runs it. Because submit() is public, any task
        // passed here directly also gets the hub, not only those built by the request methods.
        task.setListener(listenerHub);
        // Returns whatever the inherited submit() returns. The request methods ignore this value
        // and read getTaskId() from the task instead.
        return super.submit(task);
    }

    public int sendLoopBack(Object object) {
        // ImmediateResult carries the given object through the same submit() path, so it gets the
        // hub attached like every other request.
        BaseRequest task = new ImmediateResult(object);
        submit(task);
        return task.getTaskId();
    }

    public int searchInfoList(String keyword, int currentPage, int pageSize) {
        Task task = new SearchInfoListRequest(keyword, currentPage, pageSize);
        submit(task);
        return task.getTaskId();
    }

    public int getInfoCfp(String infoId, int type, int count, long maxTime, long sinceTime) {
        BaseRequest task = new TypedInfoListRequest(infoId, type, count, maxTime, sinceTime);
        submit(task);
        return task.getTaskId();
    }

    public int getSquareSourceList(String queryStr) {
        BaseRequest task = new SubjectSourceQuery(queryStr);
        submit(task);
        return task.getTaskId();
    }

    public int getUserDiscussList(String userId, int count, long maxTime, long sinceTime) {
        // Like the praise, comment, live, fans and follow list methods, this passes userId, count,
        // maxTime and sinceTime in that order.
        BaseRequest task = new AppListRequest(userId, count, maxTime, sinceTime);
        submit(task);
        return task.getTaskId();
    }

    public int getUserPraiseList(String userId, int count, long maxTime, long sinceTime) {
        BaseRequest task = new PraiseListRequest(userId, count, maxTime, sinceTime);
        submit(task);
        return task.getTaskId();
    }

    public int getUserCommentList(String userId, int count, long maxTime, long sinceTime) {
        BaseRequest task = new CommentListRequest(userId, count, maxTime, sinceTime);
        submit(task);
        return task.getTaskId();
    }

    public int shareBinding(String account, ShareBind bind) {
        BaseRequest task = new ShareBinding(account, bind);
        submit(task);
        return task.getTaskId();
    }

    public int followUser(String userId) {
        // Pairs with cancelFollow(). Both take the user id as a String.
        BaseRequest task = new FollowUserRequest(userId);
        submit(task);
        return task.getTaskId();
    }

    public int thirdPartyRegister(String uid, String accessToken, int type, String nickname, String avatar) {
        ThirdPartyRegisterRequest task = new ThirdPartyRegisterRequest(uid, accessToken, type, nickname, avatar);
        submit(task);
        return task.getTaskId();
    }

    public int registerUrs(String username, String password, String nickname) {
        RegisterUrsRequest task = new RegisterUrsRequest(username, password, nickname);
        submit(task);
        return task.getTaskId();
    }

    public int registerMobile(String phoneNumber, String nickname, String verifyCode, String password) {
        RegisterMobileRequest task = new RegisterMobileRequest(phoneNumber, nickname, verifyCode, password);
        submit(task);
        return task.getTaskId();
    }

    public int syncBindingAccounts(String account) {
        BaseRequest task = new BindAccountSyncRequest(account);
        submit(task);
        return task.getTaskId();
    }

    public int postDiscuss(String text, String imageUrl, Callback draft) {
        BaseRequest task = new DiscussRequest(text, imageUrl, draft);
        submit(task);
        return task.getTaskId();
    }

    public int deleteInfo(String infoId, String text) {
        BaseRequest task = new DeleteDiscussRequest(infoId, text);
        submit(task);
        return task.getTaskId();
    }

    public int deleteComment(String infoId, String commentId) {
        BaseRequest task = new DeleteCommentRequest(infoId, commentId);
        submit(task);
        return task.getTaskId();
    }

    public int uploadMedia(Callback callback) {
        // This one-argument overload leaves the upload strategy to whatever ImageUploadRequest's
        // single-argument constructor chooses.
        BaseRequest task = new ImageUploadRequest(callback);
        submit(task);
        return task.getTaskId();
    }

    public int uploadMedia(Callback callback, int uploadStrategy) {
        BaseRequest task = new ImageUploadRequest(callback, uploadStrategy);
        submit(task);
        return task.getTaskId();
    }

    public int updateUser(User user) {
        // The User is handed to an AuthenticateUser request and is not stored here. The login flag
        // and the pending list are not affected.
        BaseRequest task = new AuthenticateUser(user);
        submit(task);
        return task.getTaskId();
    }

    public int getInfoIds(boolean saveToDb, int infoGroup, int sortType, int count) {
        BaseRequest request = new InfoIdsRequest(saveToDb, infoGroup, sortType, count);
        submit(request);
        return request.getTaskId();
    }

    public int getInfoList(boolean saveToDb, int infoGroup, int sortType, String infoIds) {
        // The ids are passed as one String here, whereas getFriendDynamicList() takes them as a
        // String array.
        BaseRequest configureTask = new TaggedAppInfoRequest(saveToDb, infoGroup, sortType, infoIds);
        submit(configureTask);
        return configureTask.getTaskId();
    }

    public int setLiveReminder(boolean live, String infoId, String resId) {
        BaseRequest request = new InfoActionRequest(live, infoId, resId);
        submit(request);
        return request.getTaskId();
    }

    public int getFriendDynamicList(String[] ids) {
        BaseRequest task = new DynamicByIdsRequest(ids);
        submit(task);
        return task.getTaskId();
    }

    public void addListener(ProtocolCallbacks listener) {
        // The hub is shared by all tasks. A listener added here must keep the ids returned by the
        // request methods to pick its own results out of everyone else's.
        listenerHub.addListener(listener);
    }

    /**
     * login() only ever sets the flag to true, and nothing else in this class sets it back to
     * false. Clearing it depends on some caller of this method.
     */
    public void setLoginInProgress(boolean val) {
        // Only stores the flag; it does not start or stop a login.
        loginInProgress.set(val);
    }

    public int getGuessingBanner(int type) {
        FirstBannerRequest task = new FirstBannerRequest(type);
        submit(task);
        return task.getTaskId();
    }

    public int getSubscribeList(int userId) {
        // Takes the user id as an int, unlike the String user ids of getUserDetail(), followUser()
        // and the user list methods.
        BaseRequest task = new SubscribeListRequest(userId);
        submit(task);
        return task.getTaskId();
    }

    public int getCommentDiscussList(int count, long maxTime, long sinceTime) {
        BaseRequest task = new CommentPageRequest(count, maxTime, sinceTime);
        submit(task);
        return task.getTaskId();
    }

    public int sendFeedback(String infoId, int type, String message) {
        // Distinct from submitFeedback(), which builds a SubmitFeedbackRequest. This one sends an
        // AppActionRequest keyed by an info id, with the same argument shape as reportInfo().
        AppActionRequest task = new AppActionRequest(infoId, type, message);
        submit(task);
        return task.getTaskId();
    }

    public int getSubjectDetail(int subjectId, String subjectName) {
        BaseRequest task = new SubjectDetailRequest(subjectId, subjectName);
        submit(task);
        return task.getTaskId();
    }

    public int getHeadRecommend() {
        BaseRequest task = new ConfigRequest();
        submit(task);
        return task.getTaskId();
    }

    public int getPersonList(String keyword, int currentPage, int pageSize) {
        Task task = new PersonListRequest(keyword, currentPage, pageSize);
        submit(task);
        return task.getTaskId();
    }

    public int getPraisedList(int count, long maxTime, long sinceTime) {
        BaseRequest task = new AppInfoPageRequest(count, maxTime, sinceTime);
        submit(task);
        return task.getTaskId();
    }

    public int validateCode(int type, String phoneNumber, String verifyCode) {
        // Sends the type, phone number and code together. This method neither compares the code
        // nor remembers it, so a later registerMobile() or updateMobilePassword() call must pass
        // the code again.
        BaseRequest task = new ProtocolCallRequest(type, phoneNumber, verifyCode);
        submit(task);
        return task.getTaskId();
    }

    public int getMobileCode(int type, String phoneNumber) {
        BaseRequest task = new MobileCodeRequest(type, phoneNumber);
        submit(task);
        return task.getTaskId();
    }

    public int updateMobilePassword(String phoneNumber, String verifyCode, String password) {
        UpdateMobilePasswordRequest task = new UpdateMobilePasswordRequest(phoneNumber, verifyCode, password);
        submit(task);
        return task.getTaskId();
    }

    public int forwardInfo(String text, String infoId, Callback draft) {
        // Shares the text, infoId, draft argument order with commentInfo() but builds a different
        // request class, so swapping the two calls would compile and still send the wrong request.
        BaseRequest task = new CommentAppInfoRequest(text, infoId, draft);
        submit(task);
        return task.getTaskId();
    }

    /**
     * Holds a request that met an expired session until the re-login has finished.
     */
    public void addPending(Task task) {
        // Locks the same monitor as getPendingTasks() so a task is never added between its copy
        // and its clear.
        synchronized (pendingTasks) {
            // There is no size limit and no duplicate check. Adding the same task twice queues it
            // twice, and the list grows until getPendingTasks() drains it.
            pendingTasks.add(task);
        }
    }

    public void removeListener(ProtocolCallbacks listener) {
        listenerHub.removeListener(listener);
    }

    public int getSourceDetail(int sourceId) {
        BaseRequest task = new SourceDetailRequest(sourceId);
        submit(task);
        return task.getTaskId();
    }

    public int getGuessList(int currentPage, int pageSize) {
        BaseRequest task = new GuessListRequest(currentPage, pageSize);
        submit(task);
        return task.getTaskId();
    }

    public int getDiscussList(int currentPage, int pageSize) {
        BaseRequest task = new DiscussListRequest(currentPage, pageSize);
        submit(task);
        return task.getTaskId();
    }

    public int getFriendPopList(int currentPage, int pageSize) {
        BaseRequest task = new FriendPopListRequest(currentPage, pageSize);
        submit(task);
        return task.getTaskId();
    }

    public int getAuthenticatedUserList(int count, long maxTime, long sinceTime) {
        // The arguments are reordered. UserListRequest receives maxTime, sinceTime, count, while
        // this method takes count first. It is the only list method here that moves count to the
        // end.
        BaseRequest task = new UserListRequest(maxTime, sinceTime, count);
        submit(task);
        return task.getTaskId();
    }

    public int sendPrivateReply(String userId, String text, String image, String audio, int type, long duration) {
        BaseRequest task = new PrivateReplyRequest(userId, text, image, audio, type, duration);
        submit(task);
        return task.getTaskId();
    }

    public int getIdKey() {
        BaseRequest task = new IdKeyRequest();
        submit(task);
        return task.getTaskId();
    }

    public int getUserLiveList(String userId, int count, long maxTime, long sinceTime) {
        BaseRequest task = new UserLiveListRequest(userId, count, maxTime, sinceTime);
        submit(task);
        return task.getTaskId();
    }

    public int commentInfo(String text, String infoId, Callback draft) {
        BaseRequest task = new CommentInfoRequest(text, infoId, draft);
        submit(task);
        return task.getTaskId();
    }

    /**
     * Returns the pending tasks and empties the pending list.
     */
    public LinkedList<Task> getPendingTasks() {
        synchronized (pendingTasks) {
            // The copy is made inside the lock, so the caller can iterate and change it without
            // locking while new tasks go into the emptied shared list. With nothing pending, the
            // result is an empty list, never null.
            LinkedList<Task> copy = new LinkedList<Task>(pendingTasks);
            // Clearing in the same synchronized block as the copy means each queued task is handed
            // out by exactly one call.
            pendingTasks.clear();
            return copy;
        }
    }

    public int getUnreadMessageCount(int type) {
        UserStatsRequest task = new UserStatsRequest(type);
        submit(task);
        return task.getTaskId();
    }

    public int getFriendRecommendList(int currentPage, int pageSize) {
        BaseRequest task = new UserPageRequest(currentPage, pageSize);
        submit(task);
        return task.getTaskId();
    }

    public int getAtList(String name) {
        Task task = new SourceOrUserRequest(name);
        submit(task);
        return task.getTaskId();
    }

    /**
     * Reports whether the login-in-progress flag is set; requests that meet an expired session
     * then wait in the pending list instead of starting another login.
     */
    public boolean isLoginInProgress() {
        return loginInProgress.get();
    }

    /**
     * Cancels the request with the given task id.
     */
    public void cancelRequest(int taskId) {
        // Delegates to the inherited cancelTask(). The pending list is separate, so a task held
        // there stays in it after this call.
        cancelTask(taskId);
    }

    public int getRecommendSubjectList() {
        RecommendSubjectListRequest getAll = new RecommendSubjectListRequest();
        submit(getAll);
        return getAll.getTaskId();
    }

    public int getHotestSubjectList() {
        BaseRequest task = new HotSubjectListRequest();
        submit(task);
        return task.getTaskId();
    }

    public int getLatestSourceList() {
        LatestSourceListRequest task = new LatestSourceListRequest();
        submit(task);
        return task.getTaskId();
    }

    public int getTopicList(int num) {
        BaseRequest task = new TopicListRequest(num);
        submit(task);
        return task.getTaskId();
    }

    public int getSubjectList(int type) {
        BaseRequest task = new ListSubjectRequest(type);
        submit(task);
        return task.getTaskId();
    }

    public int getFansList(String userId, int count, long maxTime, long sinceTime) {
        BaseRequest task = new FansListRequest(userId, count, maxTime, sinceTime);
        submit(task);
        return task.getTaskId();
    }

    public int getFollowList(String userId, int count, long maxTime, long sinceTime) {
        BaseRequest task = new FollowListRequest(userId, count, maxTime, sinceTime);
        submit(task);
        return task.getTaskId();
    }

    public int getUnreadInfoCount() {
        // Uses CountRequest with no arguments. Unread messages go through getUnreadMessageCount()
        // and UserStatsRequest instead.
        BaseRequest task = new CountRequest();
        submit(task);
        return task.getTaskId();
    }

    public int subscribeSource(int subjectId, int sourceId) {
        BaseRequest task = new SubscribeSourceRequest(subjectId, sourceId);
        submit(task);
        return task.getTaskId();
    }

    public int unsubscribeSource(int sourceId) {
        // Needs only the source id, whereas subscribeSource() also takes a subject id.
        BaseRequest task = new UnsubscribeSourceRequest(sourceId);
        submit(task);
        return task.getTaskId();
    }

    /**
     * Submits a Logout task (the switch-logout call) and returns its id.
     */
    public int switchLogout() {
        BaseRequest task = new Logout();
        // Does not touch the login-in-progress flag or the pending list. Both keep their values
        // unless other code resets them.
        submit(task);
        return task.getTaskId();
    }

    public int syncSettings() {
        BaseRequest task = new AppSettingsRequest();
        // syncSettings() and fetchSettings() both take no arguments and differ only in the request
        // class they build.
        submit(task);
        return task.getTaskId();
    }

    public int fetchSettings() {
        BaseRequest task = new FetchSettingsRequest();
        submit(task);
        return task.getTaskId();
    }

    public int getUserDetail(String userId) {
        BaseRequest task = new UserDetailRequest(userId);
        submit(task);
        return task.getTaskId();
    }

    public int getTopicInputTips() {
        BaseRequest task = new StringListRequest();
        submit(task);
        return task.getTaskId();
    }

    public int getSubjectInputTips() {
        BaseRequest task = new SubjectListRequest();
        submit(task);
        return task.getTaskId();
    }

    public int getSourceInputTips(String type) {
        // The source and user tip methods take a String type, while the topic and subject tip
        // methods take no argument at all.
        BaseRequest task = new SourceListRequest(type);
        submit(task);
        return task.getTaskId();
    }

    public int getUserInputTips(String type) {
        BaseRequest task = new UserInputTipsRequest(type);
        submit(task);
        return task.getTaskId();
    }

    public int checkPhoneNumber(String phoneNumber) {
        BaseRequest task = new StatusRequest(phoneNumber);
        submit(task);
        return task.getTaskId();
    }

    public int getInfoDetail(String infoId) {
        // getInfoDetail() and getInfoDetailShortUrl() take the same info id but build different
        // request classes, so each result arrives under its own task id.
        BaseRequest task = new AppInfoDetailRequest(infoId);
        submit(task);
        return task.getTaskId();
    }

    public int getInfoDetailShortUrl(String infoId) {
        BaseRequest task = new StringValueRequest(infoId);
        submit(task);
        return task.getTaskId();
    }

    public int praiseInfo(String infoId, boolean praised) {
        // The boolean is forwarded unchanged. This class keeps no record of the current praise
        // state, so the caller decides which value to send.
        BaseRequest task = new PraiseRequest(infoId, praised);
        submit(task);
        return task.getTaskId();
    }

    public int joinInfo(int kind, String infoId, String resId, String itemId) {
        BaseRequest task = new ResourceDetailRequest(kind, infoId, resId, itemId);
        submit(task);
        return task.getTaskId();
    }

    public int reportInfo(String infoId, int type, String message) {
        // Same infoId, type, message shape as sendFeedback(), but it builds a ReportRequest.
        BaseRequest task = new ReportRequest(infoId, type, message);
        submit(task);
        return task.getTaskId();
    }

    public int loadAdviceList() {
        AdviceListRequest task = new AdviceListRequest();
        submit(task);
        return task.getTaskId();
    }

    public int getRecommendApps() {
        RecommendAppsRequest task = new RecommendAppsRequest();
        submit(task);
        return task.getTaskId();
    }

    public int cancelFollow(String userId) {
        BaseRequest task = new CancelFollowRequest(userId);
        submit(task);
        return task.getTaskId();
    }

    public int uploadLog() {
        Task task = new UploadLogRequest();
        submit(task);
        return task.getTaskId();
    }

    public int checkVersion() {
        // Takes no input. Like every request here, its outcome comes back only through the
        // listener hub, matched by the returned id.
        BaseRequest task = new VersionCheckRequest();
        submit(task);
        return task.getTaskId();
    }

    /**
     * Login with login type 5 (guest) and no credentials.
     */
    public int loginAsGuest() {
        // Null account and password are passed straight to Login; whatever handles them must
        // accept nulls.
        return login(5, null, null);
    }
}
