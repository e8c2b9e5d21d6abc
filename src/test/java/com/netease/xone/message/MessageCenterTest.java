package com.netease.xone.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;

import androidx.test.platform.app.InstrumentationRegistry;

import com.netease.heartbeat.AndroidHeartBeatService;
import com.netease.xone.AppRunner;
import com.netease.xone.R;
import com.netease.xone.activity.ActivityAdviceList;
import com.netease.xone.activity.ActivityAtMeList;
import com.netease.xone.activity.ActivityCommentMeDiscussList;
import com.netease.xone.activity.ActivityDynamicList;
import com.netease.xone.activity.ActivityLiveDialog;
import com.netease.xone.activity.ActivityMain;
import com.netease.xone.activity.ActivityPMList;
import com.netease.xone.activity.ActivityPraiseMeList;
import com.netease.xone.activity.ActivityPrivateMessageSession;
import com.netease.xone.notification.NotificationHelper;
import com.netease.xone.widget.msgbubble.MessageBubbleRender;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.util.Collections;

import db.appinfo.UserDao;
import protocol.XoneService;
import protocol.meta.LoopBack;
import protocol.meta.User;
import protocol.request.Callback;
import push.PushManager;
import stubs.push.PushServer;

/**
 * The message centre, private letters and push (issue 13) from the app's start, against the
 * replacement server and the replacement push server hooked to it; the push service is bound for
 * real. 阿飞 (1002) mentions, comments on and praises 小鱼's (1001) discussion 5006; 小鱼 then opens
 * @me, comments on me, praised me, the friends' dynamics (as a tap on the push notification of
 * that type does) and the notices (from the bubble). 阿飞 writes to 小鱼 and 小鱼 reads it; a
 * letter's push shows a notification whose tap opens the letter list; a live push opens the live
 * dialog.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class MessageCenterTest {
    private static PushServer push;
    private static boolean hooked;

    private AppRunner app;
    private Activity main;

    /** Before the app is made: its push service finds the push server. */
    @BeforeClass
    public static void startPush() throws Exception {
        if (push == null) {
            push = new PushServer();
            push.start();
        }
    }

    /** From the launcher through the guide to the main screen, push started for this app. */
    @Before
    public void start() throws Exception {
        if (!hooked) {
            AppRunner.server().addListener(push);
            hooked = true;
        }
        push.clear();
        app = new AppRunner();
        Context context = RuntimeEnvironment.getApplication();
        // as on every device since Android 4.0 (Robolectric's default is off)
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setBackgroundDataSetting(true);
        // the push manager and notifications of an earlier test's app are let go; push starts
        // for this one as XoneApp does
        Field f = PushManager.class.getDeclaredField("context");
        f.setAccessible(true);
        if (f.get(PushManager.getInstance(context)) != context) {
            AppRunner.set(PushManager.class, "sInstance", null);
            AppRunner.set(NotificationHelper.class, "sInstance", null);
            PushManager.getInstance(context).start();
        }
        main = app.startFirstRun();
    }

    @After
    public void stop() {
        app.close();
    }

    @Test
    public void readAtMe() throws Exception {
        afeiActs("周末开黑");
        Activity atMe = openPush(3, ActivityAtMeList.class);
        assertTrue(AppRunner.shows(atMe, "周末开黑"));
        AppRunner.screenshot(atMe, "message-at-me");
        atMe.findViewById(1).performClick();
        assertTrue(AppRunner.shows(atMe, "回复周末开黑"));
    }

    @Test
    public void readCommentsOnMe() throws Exception {
        afeiActs("选龙宫");
        Activity comments = openPush(4, ActivityCommentMeDiscussList.class);
        assertTrue(AppRunner.shows(comments, "回复选龙宫"));
        AppRunner.screenshot(comments, "message-comment-me");
    }

    @Test
    public void readPraisedMe() throws Exception {
        afeiActs("点赞");
        Activity praised = openPush(5, ActivityPraiseMeList.class);
        assertTrue(AppRunner.shows(praised, "哪个门派适合新手"));
        AppRunner.screenshot(praised, "message-praise-me");
    }

    @Test
    public void readDynamics() throws Exception {
        afeiActs("动态");
        Activity dynamics = openPush(6, ActivityDynamicList.class);
        assertTrue(AppRunner.shows(dynamics, "发表了讨论"));
        AppRunner.screenshot(dynamics, "message-dynamics");
    }

    @Test
    public void readNotices() throws Exception {
        login("xiaoyu@example.com", "1001");
        new MessageBubbleRender(main).onBubbleClick(main.getString(R.string.msgbubble_advice));
        Activity notices = app.next(ActivityAdviceList.class);
        assertTrue(AppRunner.shows(notices, "欢迎来到"));
        AppRunner.screenshot(notices, "message-notices");
    }

    @Test
    public void sendAndReadLetter() throws Exception {
        login("afei@example.com", "1002");
        User xiaoyu = new User();
        xiaoyu.userId = "1001";
        xiaoyu.nickname = "小鱼";
        ActivityPrivateMessageSession.start(main, xiaoyu);
        Activity session = app.next(ActivityPrivateMessageSession.class);
        ((EditText) session.findViewById(R.id.send_edit_postmessage)).setText("晚上一起下副本吗");
        session.findViewById(R.id.send_button_send).performClick();
        assertTrue(AppRunner.waitFor(() -> push.messagesOf("1001").contains("晚上一起下副本吗"), 20000));
        AppRunner.screenshot(session, "letter-sent");

        login("xiaoyu@example.com", "1001");
        new MessageBubbleRender(main).onBubbleClick(main.getString(R.string.msgbubble_private_message));
        Activity list = app.next(ActivityPMList.class);
        assertTrue(AppRunner.shows(list, "阿飞"));
        AppRunner.screenshot(list, "letter-list");
        tap(list, "阿飞");
        session = app.next(ActivityPrivateMessageSession.class);
        assertTrue(AppRunner.shows(session, "晚上一起下副本吗"));
        AppRunner.screenshot(session, "letter-read");
    }

    @Test
    public void letterPushOpensFromNotification() throws Exception {
        login("xiaoyu@example.com", "1001");
        XoneService.nextTaskId().letterQuery("1002", "来看我的新截图", "", "", 1, 0);
        assertTrue(AppRunner.waitFor(() -> push.messagesOf("1002").contains("来看我的新截图"), 20000));

        // 阿飞's push connection gets the letter; the app is in the background, so it notifies
        setForeground(false);
        login("afei@example.com", "1002");
        final NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(AppRunner.waitFor(() -> shadowOf(nm).getNotification(2) != null, 10000));
        Notification n = shadowOf(nm).getNotification(2);
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(ActivityMain.class.getName(), tap.getComponent().getClassName());
        assertEquals("2", tap.getAction());

        // the tap reaches the main screen (single top), which opens the letter list
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, tap);
        Activity list = app.next(ActivityPMList.class);
        assertTrue(AppRunner.shows(list, "小鱼"));
        tap(list, "小鱼");
        Activity session = app.next(ActivityPrivateMessageSession.class);
        assertTrue(AppRunner.shows(session, "来看我的新截图"));
    }

    @Test
    public void liveStartOpensDialog() throws Exception {
        login("xiaoyu@example.com", "1001");
        // reserve the live of info 5004
        XoneService.nextTaskId().share(true, "5004", "l1");
        AppRunner.waitFor(() -> false, 2000);
        setForeground(true);
        AppRunner.server().startLive("5004");
        Activity dialog = app.next(ActivityLiveDialog.class);
        assertFalse(dialog.isFinishing());
        assertEquals("5004", dialog.getIntent().getStringExtra("source_id"));
        assertTrue(AppRunner.shows(dialog, "炉石周赛直播"));
        AppRunner.screenshot(dialog, "live-dialog");
    }

    @Test
    public void heartbeatKeepsPushConnection() throws Exception {
        // the heartbeat of an earlier test's app is let go; this app's starts with the login
        AppRunner.set(AndroidHeartBeatService.class, "sInstance", null);
        AppRunner.set(AndroidHeartBeatService.class, "receiverRegistered", false);
        login("xiaoyu@example.com", "1001");
        AlarmManager am = (AlarmManager) main.getSystemService(Context.ALARM_SERVICE);
        final int sent = push.heartbeats();
        shadowOf(am).fireAlarm(shadowOf(am).peekNextScheduledAlarm());
        assertTrue(AppRunner.waitFor(() -> push.heartbeats() > sent, 10000));
        assertTrue(shadowOf(am).peekNextScheduledAlarm() != null);
    }

    /** As 阿飞: a discussion and a comment on 5006 that mention 小鱼, and a praise of 5006. */
    private void afeiActs(final String text) throws Exception {
        login("afei@example.com", "1002");
        XoneService.nextTaskId().request("@小鱼 " + text, null, null);
        Callback comment = new Callback();
        comment.infoId = "5006";
        comment.praiseFlag = false;
        XoneService.nextTaskId().update("@小鱼 回复" + text, "5006", comment);
        XoneService.nextTaskId().toggle("5006", true);
        assertTrue(AppRunner.waitFor(() -> push.messagesOf("1001").contains("回复" + text), 20000));
        login("xiaoyu@example.com", "1001");
    }

    /**
     * Logs in as the user and, as after a login on the login screen, the main screen restarts
     * push for the new account 5 s later.
     */
    private void login(String account, final String userId) throws Exception {
        AppRunner.loginAs(account);
        assertTrue(AppRunner.waitFor(() -> userId.equals(UserDao.getInstance().getCurrentUserId()), 10000));
        LoopBack loopBack = new LoopBack();
        loopBack.mType = 2;
        XoneService.nextTaskId().sendLoopBack(loopBack);
        AppRunner.waitFor(() -> false, 300);
        AppRunner.advance(5000);
        // the loop-back reaches the main screen from a worker thread, maybe after the clock moved on
        if (!AppRunner.waitFor(() -> push.isOnline(userId), 10000)) {
            AppRunner.advance(5000);
        }
        assertTrue(AppRunner.waitFor(() -> push.isOnline(userId), 10000));
        // screens the app started meanwhile (the update offer after the version check) are let be
        AppRunner.drainStarted();
    }

    /** What a tap on a push notification of that type does: the main screen gets it as action. */
    private Activity openPush(int type, Class<? extends Activity> expected) throws Exception {
        Intent intent = new Intent(main, ActivityMain.class).setAction(String.valueOf(type));
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, intent);
        return app.next(expected);
    }

    /** Whether the app counts as in front of the user (push shows no notification then). */
    private static void setForeground(boolean foreground) {
        Context context = RuntimeEnvironment.getApplication();
        ActivityManager.RunningAppProcessInfo p = new ActivityManager.RunningAppProcessInfo(
                context.getPackageName(), android.os.Process.myPid(), null);
        p.importance = foreground ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(p));
    }

    /** Taps the view showing the text, or the row around it that takes the tap. */
    private static void tap(Activity screen, String text) {
        View v = AppRunner.withText(screen.getWindow().getDecorView(), text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        AppRunner.idle();
    }
}
