package com.netease.xone.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import androidx.test.platform.app.InstrumentationRegistry;

import com.netease.xone.AppRunner;
import com.netease.xone.R;
import com.netease.xone.activity.ActivityMain;
import com.netease.xone.activity.ActivityPMList;
import com.netease.xone.activity.ActivityPrivateMessageSession;
import com.netease.xone.widget.msgbubble.MessageBubbleRender;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import protocol.XoneService;
import protocol.meta.User;

/**
 * Private letters from the app's start: 阿飞 writes to 小鱼 on the session screen and 小鱼 reads it
 * from the letter list; a letter's push shows a notification whose tap opens the letter list.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class LetterTest {
    private MessageRunner run;

    @BeforeClass
    public static void beforeClass() throws Exception {
        MessageRunner.beforeClass();
    }

    @Before
    public void start() throws Exception {
        run = new MessageRunner();
    }

    @After
    public void stop() {
        run.close();
    }

    @Test
    public void sendAndReadLetter() throws Exception {
        run.login("afei@example.com", "1002");
        User xiaoyu = new User();
        xiaoyu.userId = "1001";
        xiaoyu.nickname = "小鱼";
        ActivityPrivateMessageSession.start(run.main, xiaoyu);
        Activity session = run.next(ActivityPrivateMessageSession.class);
        assertTrue(String.valueOf(session), session instanceof ActivityPrivateMessageSession);
        ((EditText) session.findViewById(R.id.send_edit_postmessage)).setText("晚上一起下副本吗");
        session.findViewById(R.id.send_button_send).performClick();
        assertTrue(AppRunner.waitFor(() -> MessageRunner.push.messagesOf("1001").contains("晚上一起下副本吗"), 20000));
        AppRunner.screenshot(session, "letter-sent");

        run.login("xiaoyu@example.com", "1001");
        new MessageBubbleRender(run.main).onBubbleClick(run.main.getString(R.string.msgbubble_private_message));
        Activity list = run.next(ActivityPMList.class);
        assertTrue(String.valueOf(list), list instanceof ActivityPMList);
        assertTrue(MessageRunner.shows(list, "阿飞"));
        AppRunner.screenshot(list, "letter-list");
        MessageRunner.tap(list, "阿飞");
        session = run.next(ActivityPrivateMessageSession.class);
        assertTrue(String.valueOf(session), session instanceof ActivityPrivateMessageSession);
        assertTrue(MessageRunner.shows(session, "晚上一起下副本吗"));
        AppRunner.screenshot(session, "letter-read");
    }

    @Test
    public void letterPushOpensFromNotification() throws Exception {
        run.login("xiaoyu@example.com", "1001");
        XoneService.nextTaskId().letterQuery("1002", "来看我的新截图", "", "", 1, 0);
        assertTrue(AppRunner.waitFor(() -> MessageRunner.push.messagesOf("1002").contains("来看我的新截图"), 20000));

        // 阿飞's push connection gets the letter; the app is in the background, so it notifies
        MessageRunner.setForeground(false);
        run.login("afei@example.com", "1002");
        final NotificationManager nm = (NotificationManager) run.main.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(AppRunner.waitFor(() -> shadowOf(nm).getNotification(2) != null, 10000));
        Notification n = shadowOf(nm).getNotification(2);
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(ActivityMain.class.getName(), tap.getComponent().getClassName());
        assertEquals("2", tap.getAction());

        // the tap reaches the main screen (single top), which opens the letter list
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(run.main, tap);
        Activity list = run.next(ActivityPMList.class);
        assertTrue(String.valueOf(list), list instanceof ActivityPMList);
        assertTrue(MessageRunner.shows(list, "小鱼"));
        MessageRunner.tap(list, "小鱼");
        Activity session = run.next(ActivityPrivateMessageSession.class);
        assertTrue(MessageRunner.shows(session, "来看我的新截图"));
    }
}
