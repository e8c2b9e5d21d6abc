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

import protocol.request.AccountAccountsRequest;
import protocol.request.AccountAppConfigRequest;
import protocol.request.AccountSyncRequest;
import protocol.request.AccountTokenRequest;
import protocol.request.AppActionRequest;
import protocol.request.AppAuthRequest;
import protocol.request.AppInfoCountRequest;
import protocol.request.AppInfoPageRequest;
import protocol.request.AppListRequest;
import protocol.request.AppSettingsRequest;
import protocol.request.AuthenticateUser;
import protocol.request.BannerListRequest;
import protocol.request.BaseRequest;
import protocol.request.BindAccount;
import protocol.request.BindAccountSyncRequest;
import protocol.request.BindDevice;
import protocol.request.Callback;
import protocol.request.CheckWhiteListRequest;
import protocol.request.ClearData;
import protocol.request.CommentAppInfoRequest;
import protocol.request.CommentInfoRequest;
import protocol.request.CommentPageRequest;
import protocol.request.ConfigRequest;
import protocol.request.ContactEntry;
import protocol.request.CountRequest;
import protocol.request.DeleteItem;
import protocol.request.DiscussRequest;
import protocol.request.DynamicByIdsRequest;
import protocol.request.ExceptionSubmitRequest;
import protocol.request.FakeCertificationRequest;
import protocol.request.Feedback;
import protocol.request.FirstBannerRequest;
import protocol.request.FollowerListRequest;
import protocol.request.FollowingListRequest;
import protocol.request.GetAll;
import protocol.request.GetFlag;
import protocol.request.GetList;
import protocol.request.GetNamed;
import protocol.request.GetSettings;
import protocol.request.GetStatus;
import protocol.request.GetTask;
import protocol.request.GetVersionRequest;
import protocol.request.IdAppInfoRequest;
import protocol.request.ImageUploadRequest;
import protocol.request.ImmediateResult;
import protocol.request.InfoActionRequest;
import protocol.request.InfoIdsRequest;
import protocol.request.InfoListRequest;
import protocol.request.InstallPlugin;
import protocol.request.IntPairRequest;
import protocol.request.LetterQuery;
import protocol.request.Login;
import protocol.request.LoginTipsRequest;
import protocol.request.Logout;
import protocol.request.ObjectNotifyRequest;
import protocol.request.PraiseListRequest;
import protocol.request.PrefetchItem;
import protocol.request.ProtocolCallRequest;
import protocol.request.QueryByName;
import protocol.request.RealCertificationRequest;
import protocol.request.Refresh;
import protocol.request.RefreshRequest;
import protocol.request.Register;
import protocol.request.ResetFlag;
import protocol.request.SendQuery;
import protocol.request.SetIndex;
import protocol.request.SetPlayMode;
import protocol.request.SetProfile;
import protocol.request.SetTimeRange;
import protocol.request.SetVolume;
import protocol.request.ShareBinding;
import protocol.request.SourceListRequest;
import protocol.request.SourceOrUserRequest;
import protocol.request.StateUpdateRequest;
import protocol.request.StatusRequest;
import protocol.request.StringListRequest;
import protocol.request.SubjectListRequest;
import protocol.request.SubjectSourceQuery;
import protocol.request.SubmitOrder;
import protocol.request.SyncUsers;
import protocol.request.TaggedAppInfoRequest;
import protocol.request.TopicAppInfoRequest;
import protocol.request.TrimMedia;
import protocol.request.TypedInfoListRequest;
import protocol.request.UnbindDevice;
import protocol.request.UnsubscribeItem;
import protocol.request.UserDynamicRequest;
import protocol.request.UserListRequest;
import protocol.request.UserPageRequest;
import protocol.request.UserStatsRequest;
import protocol.request.VerifyCode;
import protocol.meta.User;
import protocol.meta.UsernameVO;

/**
 * Singleton that builds protocol requests and submits them to the task engine.
 */
public class XoneService extends AppContext {
    /**
     * Log tag for this service; not read anywhere in the shown code.
     */
    public static final String TAG = "XoneService";
    /**
     * Lazily created by nextTaskId(); there is no synchronization, so the first call must not race
     * with another thread or two instances can be built.
     */
    private static XoneService instance = null;
    /**
     * Read once, when the singleton constructs its TaskExecutor, so changing it after the first
     * nextTaskId() call has no effect on the running executor.
     */
    public static int retryCount = 3;
    /**
     * Atomic so that login() on one thread and cancel() on another see a consistent value without
     * locking.
     */
    private AtomicBoolean connected = new AtomicBoolean(false);

    /**
     * Every task submitted through compareOrder() reports to this single hub, so listeners added
     * here see results for all requests.
     */
    private TransactionNotifier listenerHub = new TransactionNotifier();

    /**
     * Guarded by its own monitor in addPending() and getAppSecret(); any other access must lock it
     * too.
     */
    private LinkedList<Task> pendingTasks = new LinkedList<Task>();

    /**
     * Private so that nextTaskId() is the only way to get an instance.
     */
    private XoneService() {
        // The executor is sized with the default pool and retryCount as it stands at construction
        // time.
        super(new HttpEngine(new TaskExecutor(TaskExecutor.DEFAULT_POOL_SIZE, retryCount),
                new HttpConfig(3, 4)));
    }

    /**
     * Despite the name, this is the singleton accessor: it creates the instance on first call and
     * returns the same one afterwards.
     */
    public static XoneService nextTaskId() {
        if (instance == null) {
            instance = new XoneService();
        }
        return instance;
    }

    /**
     * Every request method below follows this pattern: build the task, submit it through
     * compareOrder() so the listener hub is attached, then return its id so callers can match the
     * result delivered to their listener.
     */
    public int configureFlag(int offset, int crityoard) {
        ResetFlag task = new ResetFlag(offset, crityoard);
        compareOrder(task);
        return task.getTaskId();
    }

    public int start(int type, int id, int startAt) {
        BaseRequest task = new IdAppInfoRequest(type, id, startAt);
        compareOrder(task);
        return task.getTaskId();
    }

    public int sync(int start, int end, long offset, long limit) {
        BaseRequest task = new InfoListRequest(start, end, offset, limit);
        compareOrder(task);
        return task.getTaskId();
    }

    public int queryUserDynamics(int id, long offset, long limit) {
        BaseRequest task = new UserDynamicRequest(id, offset, limit);
        compareOrder(task);
        return task.getTaskId();
    }

    public int setTimeRange(int name, long eqNumbers, long offset, boolean limit) {
        BaseRequest task = new SetTimeRange(name, eqNumbers, offset, limit);
        compareOrder(task);
        return task.getTaskId();
    }

    public int get(int id, String product) {
        BannerListRequest task = new BannerListRequest(id, product);
        compareOrder(task);
        return task.getTaskId();
    }

    /**
     * Submits a login request and marks the service as connected if it was not yet.
     */
    public int login(int serviceId, String token, String uid) {
        // The task is submitted before the connected flag is touched, so the flag is set even if
        // the request later fails.
        Login loginTask = new Login(serviceId, token, uid);
        compareOrder(loginTask);
        // cancel() only reads the connected flag; this sets it to true on the first login and
        // leaves it alone afterwards.
        if (!cancel()) {
            setEnabled(true);
        }
        // The id is returned whether or not the flag changed.
        return loginTask.getTaskId();
    }

    public int sendQuery(int startAt, String offset, String includes, String query) {
        BaseRequest task = new SendQuery(startAt, offset, includes, query);
        compareOrder(task);
        return task.getTaskId();
    }

    public int installPlugin(int skewedQueries, String category, String output, String input, String init, String path, Context context) {
        Task task = new InstallPlugin(skewedQueries, category, output, input, init, path, context);
        compareOrder(task);
        return task.getTaskId();
    }

    public int syncUsers(int method, HashMap<String, UsernameVO> params) {
        BaseRequest task = new SyncUsers(method, params);
        compareOrder(task);
        return task.getTaskId();
    }

    public int queryTopicApps(long appId, String state, int status, int topicId) {
        BaseRequest task = new TopicAppInfoRequest(appId, state, status, topicId);
        compareOrder(task);
        return task.getTaskId();
    }

    /**
     * Attaches the listener hub to the task before handing it to the engine.
     */
    @Override
    public int compareOrder(Task task) {
        // The listener must be set before submission; once the engine has the task it may run and
        // finish before a later setListener call, and the result would reach no one.
        task.setListener(listenerHub);
        // Returns the engine's value, which the request methods ignore in favor of the task's own
        // id.
        return super.compareOrder(task);
    }

    public int toJsonObject(Object object) {
        BaseRequest task = new ImmediateResult(object);
        compareOrder(task);
        return task.getTaskId();
    }

    public int auth(String app) {
        AppAuthRequest task = new AppAuthRequest(app);
        // The only request in this class that sets this flag before submission.
        task.setFlag(true);
        compareOrder(task);
        return task.getTaskId();
    }

    public int push(String oppoToken, int uAppId, int state) {
        Task task = new BindDevice(oppoToken, uAppId, state);
        compareOrder(task);
        return task.getTaskId();
    }

    public int stream(String oppoToken, int skewedQueries, int offset, long limit) {
        BaseRequest task = new TypedInfoListRequest(oppoToken, skewedQueries, offset, limit);
        compareOrder(task);
        return task.getTaskId();
    }

    public int querySubjectSource(String name, int skewedQueries, int count, long offset, long limit) {
        BaseRequest task = new SubjectSourceQuery(name, skewedQueries, count, offset, limit);
        compareOrder(task);
        return task.getTaskId();
    }

    public int download(String name, int skewedQueries, long offset, long limit) {
        BaseRequest task = new AppListRequest(name, skewedQueries, offset, limit);
        compareOrder(task);
        return task.getTaskId();
    }

    public int bind(String priorityBanner, int offset, String furthestBanner) {
        BaseRequest task = new BindAccount(priorityBanner, offset, furthestBanner);
        compareOrder(task);
        return task.getTaskId();
    }

    public int shareBinding(String platformName, ShareBind bind) {
        BaseRequest task = new ShareBinding(platformName, bind);
        compareOrder(task);
        return task.getTaskId();
    }

    public int unsubscribe(String appKey, String flag) {
        BaseRequest task = new UnsubscribeItem(appKey, flag);
        compareOrder(task);
        return task.getTaskId();
    }

    public int authentic(String accesToken, String channelType, int type, String userName, String isShowAccount) {
        CheckWhiteListRequest checkWhiteListTask = new CheckWhiteListRequest(accesToken, channelType, type, userName, isShowAccount);
        compareOrder(checkWhiteListTask);
        return checkWhiteListTask.getTaskId();
    }

    public int contact(String timeOffset, String pos, String arg) {
        ContactEntry task = new ContactEntry(timeOffset, pos, arg);
        compareOrder(task);
        return task.getTaskId();
    }

    public int submitOrder(String name, String owner, String appId, String nonce) {
        SubmitOrder task = new SubmitOrder(name, owner, appId, nonce);
        compareOrder(task);
        return task.getTaskId();
    }

    public int transfer(String salt, String input, String labels, String authors, int status, long role) {
        BaseRequest task = new BindAccountSyncRequest(salt, input, labels, authors, status, role);
        compareOrder(task);
        return task.getTaskId();
    }

    public int request(String query, String content, Callback includes) {
        BaseRequest task = new DiscussRequest(query, content, includes);
        compareOrder(task);
        return task.getTaskId();
    }

    public int updateState(String name, boolean state) {
        BaseRequest task = new StateUpdateRequest(name, state);
        compareOrder(task);
        return task.getTaskId();
    }

    public int rate(Callback callback) {
        BaseRequest task = new ImageUploadRequest(callback);
        compareOrder(task);
        return task.getTaskId();
    }

    public int rateWithLevel(Callback callback, int uploadStrategy) {
        BaseRequest task = new ImageUploadRequest(callback, uploadStrategy);
        compareOrder(task);
        return task.getTaskId();
    }

    public int authenticateUser(User user) {
        BaseRequest task = new AuthenticateUser(user);
        compareOrder(task);
        return task.getTaskId();
    }

    public int configure(boolean secure, int level, int mode, int delay) {
        BaseRequest request = new InfoIdsRequest(secure, level, mode, delay);
        compareOrder(request);
        return request.getTaskId();
    }

    /**
     * Overload of configure(boolean, int, int, int): the type of the last argument alone picks
     * InfoIdsRequest or TaggedAppInfoRequest.
     */
    public int configure(boolean secure, int level, int mode, String usrId) {
        BaseRequest configureTask = new TaggedAppInfoRequest(secure, level, mode, usrId);
        compareOrder(configureTask);
        return configureTask.getTaskId();
    }

    public int share(boolean secure, String pass, String output) {
        BaseRequest request = new InfoActionRequest(secure, pass, output);
        compareOrder(request);
        return request.getTaskId();
    }

    public int batch(String[] ids) {
        BaseRequest task = new DynamicByIdsRequest(ids);
        compareOrder(task);
        return task.getTaskId();
    }

    public void addListener(ProtocolCallbacks listener) {
        listenerHub.addListener(listener);
    }

    public void setEnabled(boolean val) {
        // Only stores the flag; it does not connect or disconnect anything.
        connected.set(val);
    }

    public int prefetch(int userId) {
        FirstBannerRequest task = new FirstBannerRequest(userId);
        compareOrder(task);
        return task.getTaskId();
    }

    public int setIndex(int skewedQueries, int offset) {
        BaseRequest task = new SetIndex(skewedQueries, offset);
        compareOrder(task);
        return task.getTaskId();
    }

    public int queryCommentPage(int id, long offset, long limit) {
        BaseRequest task = new CommentPageRequest(id, offset, limit);
        compareOrder(task);
        return task.getTaskId();
    }

    public int appAction(int id, String action) {
        AppActionRequest task = new AppActionRequest(id, action);
        compareOrder(task);
        return task.getTaskId();
    }

    public int getNamed(int cacheCode, String path, String features) {
        BaseRequest task = new GetNamed(cacheCode, path, features);
        compareOrder(task);
        return task.getTaskId();
    }

    public int setProfile(int type, String url, String token, String query) {
        BaseRequest task = new SetProfile(type, url, token, query);
        compareOrder(task);
        return task.getTaskId();
    }

    public int notifyObject(Object object) {
        BaseRequest task = new ObjectNotifyRequest(object);
        compareOrder(task);
        return task.getTaskId();
    }

    public int add(String featuresList) {
        BaseRequest task = new ConfigRequest(featuresList);
        compareOrder(task);
        return task.getTaskId();
    }

    public int unbind(String oppoToken, int uAppId, int state) {
        Task task = new UnbindDevice(oppoToken, uAppId, state);
        compareOrder(task);
        return task.getTaskId();
    }

    public int seek(String name, int skewedQueries, long offset, long limit) {
        BaseRequest task = new AppInfoPageRequest(name, skewedQueries, offset, limit);
        compareOrder(task);
        return task.getTaskId();
    }

    public int verify(String userInfo, int didError, String unbindCard) {
        BaseRequest task = new VerifyCode(userInfo, didError, unbindCard);
        compareOrder(task);
        return task.getTaskId();
    }

    public int connect(String url, String flag) {
        BaseRequest task = new ProtocolCallRequest(url, flag);
        compareOrder(task);
        return task.getTaskId();
    }

    public int register(String username, String setting, String account) {
        Register task = new Register(username, setting, account);
        compareOrder(task);
        return task.getTaskId();
    }

    public int publish(String appKey, String appType, Callback includes) {
        BaseRequest task = new CommentAppInfoRequest(appKey, appType, includes);
        compareOrder(task);
        return task.getTaskId();
    }

    public void addPending(Task task) {
        // Locks the same monitor as getAppSecret() so a task is never added between its copy and
        // its clear.
        synchronized (pendingTasks) {
            pendingTasks.add(task);
        }
    }

    public void removeListener(ProtocolCallbacks listener) {
        listenerHub.removeListener(listener);
    }

    public int setGroupId(int userId) {
        PraiseListRequest task = new PraiseListRequest(userId);
        compareOrder(task);
        return task.getTaskId();
    }

    public int setPlayMode(int skewedQueries, int offset) {
        BaseRequest task = new SetPlayMode(skewedQueries, offset);
        compareOrder(task);
        return task.getTaskId();
    }

    /**
     * UserListRequest takes its arguments in reverse order.
     */
    public int ping(int skewedQueries, long offset, long limit) {
        // The order is deliberately reversed: limit comes first and skewedQueries last, so
        // swapping to match this method's parameter order would pass the wrong values.
        BaseRequest task = new UserListRequest(limit, offset, skewedQueries);
        compareOrder(task);
        return task.getTaskId();
    }

    public int letterQuery(int id, String letter) {
        BaseRequest task = new LetterQuery(id, letter);
        compareOrder(task);
        return task.getTaskId();
    }

    public int getStatus(String action) {
        BaseRequest task = new GetStatus(action);
        compareOrder(task);
        return task.getTaskId();
    }

    public int unlock(String name, int skewedQueries, long offset, long limit) {
        BaseRequest task = new TrimMedia(name, skewedQueries, offset, limit);
        compareOrder(task);
        return task.getTaskId();
    }

    public int update(String username, String password, Callback includes) {
        BaseRequest task = new CommentInfoRequest(username, password, includes);
        compareOrder(task);
        return task.getTaskId();
    }

    /**
     * Returns the pending tasks and empties the pending list.
     */
    public LinkedList<Task> getAppSecret() {
        synchronized (pendingTasks) {
            LinkedList<Task> copy = new LinkedList<Task>(pendingTasks);
            pendingTasks.clear();
            return copy;
        }
    }

    public int close(int id) {
        UserStatsRequest task = new UserStatsRequest(id);
        compareOrder(task);
        return task.getTaskId();
    }

    public int scale(int skewedQueries, int offset) {
        BaseRequest task = new UserPageRequest(skewedQueries, offset);
        compareOrder(task);
        return task.getTaskId();
    }

    public int search(String userInfo) {
        Task task = new AccountAccountsRequest(userInfo);
        compareOrder(task);
        return task.getTaskId();
    }

    /**
     * Overload of request(String, String, Callback): same name, different request type, chosen by
     * the argument types.
     */
    public int request(String name, int skewedQueries, long offset, long limit) {
        BaseRequest task = new AppInfoCountRequest(name, skewedQueries, offset, limit);
        compareOrder(task);
        return task.getTaskId();
    }

    /**
     * Despite the name, this cancels nothing; it only reports whether the connected flag is set.
     */
    public boolean cancel() {
        return connected.get();
    }

    public int getAll() {
        GetAll getAll = new GetAll();
        compareOrder(getAll);
        return getAll.getTaskId();
    }

    public int getFlag(int skewedQueries) {
        BaseRequest task = new GetFlag(skewedQueries);
        compareOrder(task);
        return task.getTaskId();
    }

    public int setVolume(int name, int level) {
        BaseRequest task = new SetVolume(name, level);
        compareOrder(task);
        return task.getTaskId();
    }

    public int delete(String appKey) {
        Task task = new SourceOrUserRequest(appKey);
        compareOrder(task);
        return task.getTaskId();
    }

    public int lock(String parcelField, int skewedQueries, long initial, long offset) {
        BaseRequest task = new FollowingListRequest(parcelField, skewedQueries, initial, offset);
        compareOrder(task);
        return task.getTaskId();
    }

    public int resume() {
        BaseRequest task = new CountRequest();
        compareOrder(task);
        return task.getTaskId();
    }

    public int getTaskId(int i) {
        BaseRequest getTask = new GetTask(i);
        compareOrder(getTask);
        return getTask.getTaskId();
    }

    public int requestPair(int first, int second) {
        BaseRequest task = new IntPairRequest(first, second);
        compareOrder(task);
        return task.getTaskId();
    }

    /**
     * Overload of close(int): a String argument sends an AccountTokenRequest, an int sends a
     * UserStatsRequest.
     */
    public int close(String priorityBanner) {
        BaseRequest task = new AccountTokenRequest(priorityBanner);
        compareOrder(task);
        return task.getTaskId();
    }

    public int listFollowers(String name, int skewedQueries, long offset, long limit) {
        BaseRequest task = new FollowerListRequest(name, skewedQueries, offset, limit);
        compareOrder(task);
        return task.getTaskId();
    }

    /**
     * Despite the name, this submits a Logout task and returns its id; it does not return a
     * listener.
     */
    public int getListener() {
        BaseRequest task = new Logout();
        compareOrder(task);
        return task.getTaskId();
    }

    public int setPriority(int delay) {
        BaseRequest task = new PrefetchItem(delay);
        compareOrder(task);
        return task.getTaskId();
    }

    public int appSettings(int first, int second) {
        BaseRequest task = new AppSettingsRequest(first, second);
        compareOrder(task);
        return task.getTaskId();
    }

    public int importData(String brand) {
        BaseRequest task = new QueryByName(brand);
        compareOrder(task);
        return task.getTaskId();
    }

    public int release() {
        BaseRequest task = new StringListRequest();
        compareOrder(task);
        return task.getTaskId();
    }

    public int requestStatus(int id) {
        BaseRequest task = new StatusRequest(id);
        compareOrder(task);
        return task.getTaskId();
    }

    public int report(String type) {
        BaseRequest task = new AccountSyncRequest(type);
        compareOrder(task);
        return task.getTaskId();
    }

    public int getTaskType() {
        GetSettings task = new GetSettings();
        compareOrder(task);
        return task.getTaskId();
    }

    public int seek(String category) {
        BaseRequest task = new SubjectListRequest(category);
        compareOrder(task);
        return task.getTaskId();
    }

    /**
     * Login with service id 5 and no credentials.
     */
    public int getPriority() {
        // Null token and uid are passed straight to Login; whatever handles them must accept
        // nulls.
        return login(5, null, null);
    }

    public int lookup(String getECodeTask) {
        BaseRequest task = new SourceListRequest(getECodeTask);
        compareOrder(task);
        return task.getTaskId();
    }

    public int clear() {
        ClearData task = new ClearData();
        compareOrder(task);
        return task.getTaskId();
    }

    /**
     * Overload of share(boolean, String, String), but it builds an unrelated
     * ExceptionSubmitRequest.
     */
    public int share(String fqdnHostname) {
        BaseRequest task = new ExceptionSubmitRequest(fqdnHostname);
        compareOrder(task);
        return task.getTaskId();
    }

    public int getManager() {
        GetList task = new GetList();
        compareOrder(task);
        return task.getTaskId();
    }

    public int feedback(String buffer) {
        BaseRequest task = new Feedback(buffer);
        compareOrder(task);
        return task.getTaskId();
    }

    public int resetAll() {
        DeleteItem task = new DeleteItem();
        compareOrder(task);
        return task.getTaskId();
    }

    public int reset() {
        Task task = new Refresh();
        compareOrder(task);
        return task.getTaskId();
    }

    public int connect() {
        BaseRequest task = new LoginTipsRequest();
        compareOrder(task);
        return task.getTaskId();
    }

    public int get() {
        BaseRequest task = new GetVersionRequest();
        compareOrder(task);
        return task.getTaskId();
    }

    public int contact() {
        FakeCertificationRequest task = new FakeCertificationRequest();
        compareOrder(task);
        return task.getTaskId();
    }

    public int names() {
        BaseRequest task = new AccountAppConfigRequest();
        compareOrder(task);
        return task.getTaskId();
    }

    public int sync() {
        BaseRequest task = new RealCertificationRequest();
        compareOrder(task);
        return task.getTaskId();
    }

    public int flush() {
        BaseRequest refreshTask = new RefreshRequest();
        compareOrder(refreshTask);
        return refreshTask.getTaskId();
    }
}
