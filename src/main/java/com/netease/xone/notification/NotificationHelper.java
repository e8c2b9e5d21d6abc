/*
 * Posts and clears the app's status bar notifications through one shared instance. The instance
 * holds the application context and the NotificationManager, and on API 26 and later it registers
 * the single channel when it is created. Each public show method builds the Intent to open and
 * hands it to the private notify, which builds the notification and wraps the intent in a
 * PendingIntent keyed by the notification id. It then posts the notification under that id. Push
 * notifications use their type as the id, the live notification uses 8, and the ticker and update
 * notifications use 100 and 101, so posting again with an id replaces the notification already
 * shown under it.
 */
package com.netease.xone.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.netease.xone.R;
import com.netease.xone.activity.ActivityMain;
import com.netease.xone.activity.ActivityUpdateApp;

/**
 * 状态栏通知：推送（每种类型一条，点开为以类型为action的ActivityMain）、直播开始、发送进度的提示条、可选更新。
 */
public class NotificationHelper {
    /** 推送通知的id即推送类型（2私信…7新粉丝，8直播），以下两个id不与之冲突 */
    private static final int ID_TICKER = 100;
    /**
     * Separate id so an optional-update notice never replaces a push or ticker notification.
     */
    private static final int ID_UPDATE = 101;
    private static final String CHANNEL = "xone";

    private static NotificationHelper sInstance;

    private final Context context;
    private final NotificationManager manager;

    /**
     * Keeps the application context, so the shared instance does not hold on to the caller's
     * activity.
     */
    private NotificationHelper(Context context) {
        this.context = context.getApplicationContext();
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            // Runs only when the single instance is created, and every notification built in
            // notify is attached to this channel.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    /**
     * Synchronized so that concurrent first calls create only one instance; the context passed to
     * later calls is ignored.
     */
    public static synchronized NotificationHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new NotificationHelper(context);
        }
        return sInstance;
    }

    /**
     * An ongoing notification cannot be swiped away and is not auto-cancelled; any other
     * notification is removed when it is tapped.
     */
    private void notify(int id, int icon, long when, String title, String text, Intent intent, boolean ongoing) {
        Notification.Builder builder = new Notification.Builder(context)
                .setSmallIcon(icon).setWhen(when).setTicker(text)
                .setContentTitle(title).setContentText(text)
                .setOngoing(ongoing).setAutoCancel(!ongoing);
        if (Build.VERSION.SDK_INT >= 26) {
            builder.setChannelId(CHANNEL);
        }
        if (intent != null) {
            // Using the notification id as the request code gives each id its own PendingIntent.
            // FLAG_UPDATE_CURRENT then refreshes the extras when an id is reused, so a second live
            // notification under id 8 opens the new infoId, not the old one.
            builder.setContentIntent(PendingIntent.getActivity(context, id, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        manager.notify(id, builder.getNotification());
    }

    /**
     * 某类推送共有count条未读；点开进入ActivityMain，由它按action（类型）转到相应列表
     */
    public void showPushNotification(int type, int count) {
        Intent intent = new Intent(context, ActivityMain.class);
        // The type as the action tells ActivityMain which list to open, and it also keeps the
        // intents of different push types distinct.
        intent.setAction(String.valueOf(type));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        String[] texts = context.getResources().getStringArray(R.array.push_notification_texts);
        // The array is indexed by type, and a type past its end falls back to entry 0; for example
        // type 3 with count 5 formats texts[3] with 5.
        String text = String.format(texts[type < texts.length ? type : 0], count);
        notify(type, android.R.drawable.stat_notify_chat, System.currentTimeMillis(),
                context.getString(R.string.app_name), text, intent, false);
    }

    /**
     * 预约的直播开始了；点开进入ActivityMain并打开该直播资讯
     */
    public void showLiveNotification(String infoId, String title) {
        Intent intent = new Intent(context, ActivityMain.class);
        intent.putExtra("extra_path", infoId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Id 8 sits in the range that cancelPushNotifications clears, so it is removed together
        // with the push notifications.
        notify(8, android.R.drawable.stat_notify_chat, System.currentTimeMillis(),
                context.getString(R.string.app_name), context.getString(R.string.info_live_push_title, title),
                intent, false);
    }

    public void cancelPushNotifications() {
        // Clears ids 1 through 8, which covers the push types and the live notification but leaves
        // the ticker (100) and update (101) notifications in place.
        for (int type = 1; type <= 8; type++) {
            manager.cancel(type);
        }
    }

    /**
     * 后台发送讨论时的提示条
     */
    public void showMessage(String msg) {
        // Passes no intent and marks the notification ongoing, so tapping does nothing and it
        // stays until cancelTickerNotification is called.
        notify(ID_TICKER, android.R.drawable.stat_sys_upload, System.currentTimeMillis(),
                context.getString(R.string.app_name), msg, null, true);
    }

    public void cancelTickerNotification() {
        manager.cancel(ID_TICKER);
    }

    /**
     * 暂不更新时留下的通知，点开再次打开更新对话框（extras为update_url/content/version）
     */
    public void showUpdateNotification(int icon, long when, int strRes, Bundle extras) {
        Intent intent = new Intent(context, ActivityUpdateApp.class);
        // Copies the caller's extras into the intent, so the update screen reopens with the same
        // data.
        intent.putExtras(extras);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        notify(ID_UPDATE, icon, when, context.getString(R.string.app_name), context.getString(strRes), intent, false);
    }
}
