/*
 * Process-wide manager that starts and binds the push service, holds start-push and polling
 * requests until the binding delivers the service interface, and routes incoming messages. start
 * calls bindService; PushServiceConnection then sets pushService, registers callback and replays
 * the requests flagged in pushRequested and pollRequested. Messages arrive through PushCallback
 * into handleMessage, which drops known ids, checks SettingPrefs to decide on notification, stores
 * the message and updates the saved max id, then informs listeners. stop undoes the binding and
 * clears sInstance so the next getInstance builds a new manager.
 */
package push;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.os.RemoteException;
import android.text.TextUtils;

import app.util.AppUtils;
import app.prefs.SettingPrefs;
import com.netease.log.Logger;
import com.netease.util.NetworkUtil;
import com.netease.xone.notification.NotificationHelper;
import db.appinfo.UserDao;

import java.util.Vector;

public class PushManager {
    private static PushManager sInstance;

    private Context context;
    /**
     * Guarded by synchronizing on the Vector itself. Listener callbacks run while that lock is
     * held, so add or remove calls from another thread wait until dispatch ends.
     */
    private Vector<PushListener> listeners;

    /**
     * Set and cleared only by PushServiceConnection; while it is null, start and poll requests are
     * deferred.
     */
    com.netease.push.IPushService pushService;
    private boolean serviceBound;
    /**
     * Pending requests replayed in onServiceConnected; pollTime holds the since value of the
     * deferred poll.
     */
    boolean pushRequested = false, pollRequested = false;
    long pollTime = -1;
    private boolean enabled = false;

    public static final int STATE_UNKNOWN = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_ACTIVE = 1;
    static String TAG = "msgCenter";

    private PushManager(Context context) {
        this.context = context;
        listeners = new Vector<>();
    }

    /**
     * The first caller's context is kept; later calls ignore their argument until stop clears
     * sInstance.
     */
    public static PushManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushManager(context);
        }
        return sInstance;
    }

    public void addListener(PushListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    public void removeListener(PushListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    private void dispatchStatus(int state) {
        synchronized (listeners) {
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).onStatusChanged(state);
            }
        }
    }

    /**
     * Only type 8 is passed on. Listeners are asked in registration order, and the first one that
     * returns true ends the loop.
     */
    private void dispatchMessage(PushMessage message) {
        synchronized (listeners) {
            switch (message.type) {
                case 8:
                    for (int i = 0; i < listeners.size(); i++) {
                        if (listeners.get(i).onMessageFiltered(message.infoId, message.infoTitle)) {
                            break;
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Runs only for a non-null message whose id is not already stored. Types 2 to 7 notify only
     * when push and the matching setting are on, type 1 never notifies, and unknown types always
     * do. A message that does not notify is not stored, but dispatchStatus still fires.
     */
    void handleMessage(PushMessage message) {
        if (message != null && !MessageStore.exists(context, message.messageId)) {
            boolean notify;
            switch (message.type) {
                case 1:
                    notify = false;
                    break;
                case 2:
                    notify = SettingPrefs.isPushOn(context) && SettingPrefs.isNewMessageOn(context);
                    break;
                case 3:
                    notify = SettingPrefs.isPushOn(context) && SettingPrefs.isAtmeOn(context);
                    break;
                case 4:
                    notify = SettingPrefs.isPushOn(context) && SettingPrefs.isNewCommentOn(context);
                    break;
                case 5:
                    notify = SettingPrefs.isPushOn(context) && SettingPrefs.isNewPraiseOn(context);
                    break;
                case 6:
                    notify = SettingPrefs.isPushOn(context) && SettingPrefs.isNewFriendDynamicOn(context);
                    break;
                case 7:
                    notify = SettingPrefs.isPushOn(context) && SettingPrefs.isNewFansOn(context);
                    break;
                // Shown to foreground listeners or as a live notification, never stored. The saved
                // max id is raised only if this id is numerically larger: saved "120" with
                // incoming "95" stays 120. The early return also skips dispatchStatus.
                case 8: {
                    if (AppUtils.isForeground(context))
                        dispatchMessage(message);
                    else{
                            NotificationHelper.getInstance(context)
                                    .showLiveNotification(message.infoId, message.infoTitle);
                    }

                    String account = UserDao.getInstance().getCurrentUserId();
                    String maxId = SettingPrefs.getMaxMsgId(context, account);
                    if (TextUtils.isEmpty(maxId))
                        SettingPrefs.setMaxMsgId(context, account, message.messageId);
                    else if (Long.valueOf(message.messageId) > Long.valueOf(maxId))
                        SettingPrefs.setMaxMsgId(context, account, message.messageId);

                    return;
                }
                default:
                    notify = true;
                    break;
            }

            if (notify) {
                MessageStore.saveMessage(context, message, false);
                String account = UserDao.getInstance().getCurrentUserId();
                // The preference is taken from the store's MAX, so it holds the highest stored id
                // for the account even when this message's id is lower.
                String maxId = MessageStore.getMaxMsgId(context);
                SettingPrefs.setMaxMsgId(context, account, maxId);

                // 在前台不提醒
                if (AppUtils.isForeground(context)) {
                    notify = false;
                }
            }

            if (notify) {
                // The count covers all stored messages of this type for the account, read or not,
                // and becomes the notification's count.
                int count = MessageStore.countByType(context, message.type);
                if (count > 0)
                    NotificationHelper.getInstance(context)
                            .showPushNotification(message.type, count);
            }
            // Reached for every new message except type 8, whether or not it notified.
            dispatchStatus(message.type);
        }
    }

    /**
     * Action and category are the package name plus ".ACTION" and ".CATEGORY", and setPackage
     * restricts resolution to this app's own components.
     */
    private Intent createServiceIntent() {
        String prefix = context.getPackageName();
        Intent intent = new Intent();
        intent.setAction(prefix + ".ACTION");
        intent.addCategory(prefix + ".CATEGORY");
        intent.setPackage(prefix);
        return intent;
    }

    private boolean isConnected() {
        return pushService != null;
    }

    private ServiceConnection connection = new PushServiceConnection(this);

    /**
     * Acts only if start bound the service. Push is stopped first, while pushService may still be
     * set, then the service is unbound and stopped, and sInstance is cleared.
     */
    public void stop() {
        if (serviceBound) {
            stopPush();
            sInstance = null;
            serviceBound = false;
            pushRequested = pollRequested = false;
            if (pushService != null) {
                context.unbindService(connection);
                pushService = null;
            }
            Intent intent = createServiceIntent();
            context.stopService(intent);
        }
    }

    /**
     * The same instance is passed to registerCallback on connect and to unregisterCallback on
     * disconnect.
     */
    com.netease.push.IPushCallback callback = new PushCallback(this);


    /**
     * Returns the system background-data setting; startPush does nothing when it is off.
     */
    public boolean isBackgroundDataEnabled() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager.getBackgroundDataSetting();
    }

    /**
     * Does nothing unless push is on in settings and background data is allowed. When not yet
     * connected, it sets pushRequested so onServiceConnected starts push after binding.
     */
    public void startPush() {
        Logger.d(TAG, "startPush()" + isConnected());
        if (SettingPrefs.isPushOn(context) && isBackgroundDataEnabled()) {
            pushRequested = false;
            if (pushService != null) {
                try {
                    pushService.startPush();
                } catch (RemoteException ex) {
                    ex.printStackTrace();
                }
            } else
                pushRequested = true;
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void stopPush() {
        Logger.d(TAG, "stopPush()" + isConnected());
        // Clears any pending request so a later connection does not start push.
        pushRequested = false;
        if (pushService != null) {
            try {
                pushService.stopPush();
            } catch (RemoteException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * When not connected, since is kept in pollTime; only the latest deferred poll is kept.
     */
    public void pollingIm(long since) {
        Logger.d(TAG, "pollingIm()" + isConnected());
        pollRequested = false;
        if (pushService != null) {
            try {
                pushService.pollingIm(since);
            } catch (RemoteException ex) {
                ex.printStackTrace();
            }
        } else {
            pollRequested = true;
            pollTime = since;
        }
    }

    /**
     * Binds at most once. serviceBound is set at once, before the connection arrives, so repeated
     * calls do not start or bind again. With no network or push turned off, it calls stop instead.
     */
    public void start() {
        if (NetworkUtil.isNetworkAvailable(context) && SettingPrefs.isPushOn(context)) {
            if (!serviceBound) {
                Intent intent = createServiceIntent();
                context.startService(intent);
                context.bindService(intent, connection,
                        Context.BIND_AUTO_CREATE);
                serviceBound = true;
            }
        } else {
            stop();
        }
    }

    /**
     * When connected, RefreshTask runs on a new thread; otherwise start tries to bind.
     */
    public void refresh() {
        if (pushService != null)
            new Thread(new RefreshTask(this)).start();
        else
            start();
    }
}
