package com.netease.xone.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewAnimator;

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
import com.netease.xone.widget.msgbubble.RenderAdapter;
import com.netease.xone.widget.msgbubble.RenderSurface;
import com.netease.xone.widget.tabview.MyMessageTab;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.prefs.SettingPrefs;
import db.appinfo.UserDao;
import protocol.ProtocolCallbacks;
import protocol.XoneService;
import protocol.meta.LetterVO;
import protocol.meta.LoopBack;
import protocol.meta.User;
import protocol.request.Callback;
import push.PushManager;
import stubs.push.PushServer;

/**
 * The message centre, private letters and push from the app's start, against the
 * replacement server and the replacement push server hooked to it; the push service is bound for
 * real. 阿飞 (1002) mentions, comments on and praises 小鱼's (1001) discussion 5006; 小鱼 then opens
 * @me, comments on me, praised me, the friends' dynamics (as a tap on the push notification of
 * that type does) and the notices (from the bubble). 阿飞 writes to 小鱼 and 小鱼 reads it; a
 * letter's push shows a notification whose tap opens the letter list; a live push opens the live
 * dialog. 我 → 消息 counts all that in its bubbles, and a bubble opens its list; letters come only
 * from followed people when the user has so set it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class MessageCenterTest {
    /**
     * Static: one push server for all tests of the class. hooked keeps it from being added twice
     * to the shared server's listeners.
     */
    private static PushServer push;
    private static boolean hooked;

    private AppRunner app;
    private Activity main;

    /** Tags of the letters sent and the settings saved so far. */
    private final List<Integer> done = new CopyOnWriteArrayList<Integer>();
    private final ProtocolCallbacks doneListener = new ProtocolCallbacks() {
        @Override
        public void onPrivateReplySent(int tag, LetterVO letter) {
            done.add(tag);
        }

        @Override
        public void onSettingsChanged(int tag) {
            done.add(tag);
        }
    };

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
        // Cleared per test, so messagesOf sees only this test's pushes.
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
        // Reset only when the singleton holds an earlier test's application context. Otherwise
        // push is already running for this app.
        if (f.get(PushManager.getInstance(context)) != context) {
            AppRunner.set(PushManager.class, "sInstance", null);
            AppRunner.set(NotificationHelper.class, "sInstance", null);
            PushManager.getInstance(context).start();
        }
        main = app.startFirstRun();
        // Added after the start, so tags from the start's own traffic do not count.
        XoneService.getInstance().addListener(doneListener);
    }

    @After
    public void stop() {
        XoneService.getInstance().removeListener(doneListener);
        app.close();
    }

    @Test
    public void meMessagesBubblesOpenTheirLists() throws Exception {
        AppRunner.loginAs("afei@example.com");
        // sendPrivateReply returns the tag that awaitDone waits for.
        awaitDone(XoneService.getInstance().sendPrivateReply("1001", "今晚组队吗", "", "", 1, 0));
        afeiActs("组队");
        // 小鱼 follows 阿飞: his post is pushed to her as a friend dynamic too
        assertTrue(push.messagesOf("1001").contains("阿飞 发表了讨论"));

        Fragment me = AppRunner.tab(main, 3);
        AppRunner.layout(main);
        MyMessageTab tabs = AppRunner.find(me.getView(), MyMessageTab.class);
        final TextView count = (TextView) tabs.findViewWithTag(0).findViewById(R.id.count_text);
        // a letter, a dynamic, an @ in a discussion and one in a comment, a comment, a praise
        assertTrue(AppRunner.waitFor(() -> count.isShown() && Integer.parseInt(count.getText().toString()) >= 6, 20000));

        // the window gives the surface its size; the frames its render thread draws are drawn here
        RenderSurface surface = AppRunner.find(me.getView(), RenderSurface.class);
        Field f = RenderSurface.class.getDeclaredField("renderAdapter");
        f.setAccessible(true);
        RenderAdapter bubbles = (RenderAdapter) f.get(surface);
        // No real surface calls this here, so it is called by hand with the laid-out size; the
        // taps below depend on it.
        bubbles.onSurfaceCreated(surface.getWidth(), surface.getHeight());
        Bitmap frame = Bitmap.createBitmap(surface.getWidth(), surface.getHeight(), Bitmap.Config.ARGB_8888);
        bubbles.draw(new Canvas(frame));
        File screens = new File(System.getProperty("buildDir", "target"), "screens");
        screens.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(screens, "me-message-bubbles.png"))) {
            frame.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // Grid cells used: (0,0) dynamics, (2,0) letters, (1,1) @me.
        assertTrue(AppRunner.shows(tapBubble(surface, bubbles, 0, 0, ActivityDynamicList.class), "发表了讨论"));
        assertTrue(AppRunner.shows(tapBubble(surface, bubbles, 2, 0, ActivityPMList.class), "今晚组队吗"));
        assertTrue(AppRunner.shows(tapBubble(surface, bubbles, 1, 1, ActivityAtMeList.class), "组队"));
        // Stops the render thread started for the bubbles.
        bubbles.onSurfaceDestroyed();

        // 我的主页: her own profile
        tabs.findViewWithTag(1).performClick();
        final View profile = ((ViewAnimator) me.getView().findViewById(R.id.my_message_pages)).getCurrentView();
        assertTrue(AppRunner.waitFor(() -> profile.isShown() && AppRunner.withText(profile, "小鱼") != null, 20000));
        AppRunner.screenshot(main, "me-my-mainpage");
    }

    @Test
    public void lettersOnlyFromFollowedWhenSoSet() throws Exception {
        // 小鱼 takes letters only from the people she follows (设置 → 消息设置, saved as in
        // SettingsJobsTest): 阿飞's reach her, 糖糖's don't
        AppRunner.loginAs("xiaoyu@example.com");
        // Set before any letter is sent. The finally restores it, because the setting lives on the
        // server and outlives this test.
        receiveAllLetters(false);
        try {
            XoneService.getInstance().login(4, "13800000003", "123456");
            assertTrue(AppRunner.waitFor(() -> "1003".equals(UserDao.getInstance().getCurrentUserId()), 20000));
            awaitDone(XoneService.getInstance().sendPrivateReply("1001", "糖糖的私信", "", "", 1, 0));
            AppRunner.loginAs("afei@example.com");
            awaitDone(XoneService.getInstance().sendPrivateReply("1001", "阿飞的私信", "", "", 1, 0));
            assertTrue(AppRunner.waitFor(() -> push.messagesOf("1001").contains("阿飞的私信"), 20000));
            // Checked only after 阿飞's later letter has arrived, so its absence is not just a
            // delay.
            assertFalse(push.messagesOf("1001").contains("糖糖的私信"));

            AppRunner.loginAs("xiaoyu@example.com");
            new MessageBubbleRender(main).onBubbleClick(main.getString(R.string.msgbubble_private_message));
            Activity list = app.next(ActivityPMList.class);
            assertTrue(AppRunner.shows(list, "阿飞的私信"));
            assertNull(AppRunner.withText(list.getWindow().getDecorView(), "糖糖"));
        } finally {
            AppRunner.loginAs("xiaoyu@example.com");
            // Logs back in as 小鱼 first: the scope saved is the scope of whoever is logged in.
            receiveAllLetters(true);
        }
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
        // then 糖糖 praises a newer discussion of 小鱼
        String newer = AppRunner.server().postDiscuss("1001", "求带刷副本");
        XoneService.getInstance().login(4, "13800000003", "123456");
        assertTrue(AppRunner.waitFor(() -> "1003".equals(UserDao.getInstance().getCurrentUserId()), 20000));
        XoneService.getInstance().praiseInfo(newer, true);
        // Waits for the push before switching back, so the praise has reached the server.
        assertTrue(AppRunner.waitFor(() -> push.messagesOf("1001").contains("糖糖 赞了你"), 20000));
        login("xiaoyu@example.com", "1001");
        Activity praised = openPush(5, ActivityPraiseMeList.class);
        assertTrue(AppRunner.shows(praised, "哪个门派适合新手"));
        int[] newest = new int[2], older = new int[2];
        AppRunner.withText(AppRunner.layout(praised), "求带刷副本").getLocationInWindow(newest);
        AppRunner.withText(praised.getWindow().getDecorView(), "哪个门派适合新手").getLocationInWindow(older);
        // A smaller y in the window means higher on the screen.
        assertTrue("the newest praise comes first", newest[1] < older[1]);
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
        XoneService.getInstance().sendPrivateReply("1002", "来看我的新截图", "", "", 1, 0);
        // The letter must reach the server before 阿飞 logs in, so his push connection gets it.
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
        XoneService.getInstance().setLiveReminder(true, "5004", "l1");
        // A plain 2 s pause; the condition never holds, and the result is ignored.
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
        // Fires the scheduled heartbeat by hand. A next alarm must follow, or the connection would
        // get no further heartbeats.
        shadowOf(am).fireAlarm(shadowOf(am).peekNextScheduledAlarm());
        assertTrue(AppRunner.waitFor(() -> push.heartbeats() > sent, 10000));
        assertTrue(shadowOf(am).peekNextScheduledAlarm() != null);
    }

    /** As 阿飞: a discussion and a comment on 5006 that mention 小鱼, and a praise of 5006. */
    private void afeiActs(final String text) throws Exception {
        login("afei@example.com", "1002");
        XoneService.getInstance().postDiscuss("@小鱼 " + text, null, null);
        Callback comment = new Callback();
        comment.infoId = "5006";
        comment.praiseFlag = false;
        XoneService.getInstance().commentInfo("@小鱼 回复" + text, "5006", comment);
        XoneService.getInstance().praiseInfo("5006", true);
        // Waits for the comment's push, which comes after the discussion is posted, before
        // switching user.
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
        XoneService.getInstance().sendLoopBack(loopBack);
        // Short pause so the loop-back is posted before the clock jumps.
        AppRunner.waitFor(() -> false, 300);
        AppRunner.advance(5000);
        // the loop-back reaches the main screen from a worker thread, maybe after the clock moved on
        for (int i = 0; i < 3 && !AppRunner.waitFor(() -> push.isOnline(userId), 10000); i++) {
            AppRunner.advance(5000);
        }
        assertTrue(push.isOnline(userId));
        // screens the app started meanwhile (the update offer after the version check) are let be
        AppRunner.drainStarted();
    }

    /**
     * Taps the bubble of that column and row of the surface's 3x2 grid where it starts (no frame
     * has moved it) and draws the frames of its flash, after which it opens its list.
     */
    private <T extends Activity> T tapBubble(View surface, RenderAdapter bubbles, int column, int row, Class<T> list)
            throws Exception {
        // E.g. a surface 480 px wide gives xStride 160, so column 2 is tapped at x 80 + 320 = 400.
        int xStride = surface.getWidth() / 3, yStride = surface.getHeight() / 2;
        long t = AppRunner.nextEventTime();
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN,
                xStride / 2 + xStride * column, yStride / 2 + yStride * row, 0));
        Canvas canvas = new Canvas(Bitmap.createBitmap(surface.getWidth(), surface.getHeight(), Bitmap.Config.ARGB_8888));
        // 21 frames play the flash to its end; only then is the list opened. The canvas is thrown
        // away.
        for (int i = 0; i <= 20; i++) {
            bubbles.draw(canvas);
        }
        return app.next(list);
    }

    /** The letter scope of the user logged in, saved on the server as 设置 → 消息设置 saves it. */
    private void receiveAllLetters(boolean all) throws Exception {
        // Saved locally first, since syncSettings sends what the prefs hold.
        SettingPrefs.setReceiveAllMessage(RuntimeEnvironment.getApplication(), all);
        awaitDone(XoneService.getInstance().syncSettings());
    }

    private void awaitDone(final int tag) throws Exception {
        assertTrue(AppRunner.waitFor(() -> done.contains(tag), 20000));
    }

    /** What a tap on a push notification of that type does: the main screen gets it as action. */
    private Activity openPush(int type, Class<? extends Activity> expected) throws Exception {
        // The push type is carried as the action string.
        Intent intent = new Intent(main, ActivityMain.class).setAction(String.valueOf(type));
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, intent);
        return app.next(expected);
    }

    /** Whether the app counts as in front of the user (push shows no notification then). */
    private static void setForeground(boolean foreground) {
        Context context = RuntimeEnvironment.getApplication();
        // The list is replaced by this one process, so the app's state is exactly what is given.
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
        // Climbs to the nearest ancestor that takes clicks, and stops at the root.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        AppRunner.idle();
    }
}
