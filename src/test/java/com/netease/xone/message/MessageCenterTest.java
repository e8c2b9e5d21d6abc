package com.netease.xone.message;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.netease.xone.AppRunner;
import com.netease.xone.R;
import com.netease.xone.activity.ActivityAdviceList;
import com.netease.xone.activity.ActivityAtMeList;
import com.netease.xone.activity.ActivityCommentMeDiscussList;
import com.netease.xone.activity.ActivityDynamicList;
import com.netease.xone.activity.ActivityPraiseMeList;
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
import protocol.request.Callback;

/**
 * The message centre from the app's start: 阿飞 (1002) mentions, comments on and praises 小鱼's
 * (1001) discussion 5006; 小鱼 then opens @me, comments on me, praised me, the friends' dynamics
 * (as a tap on the push notification of that type does) and the notices (from the bubble).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class MessageCenterTest {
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

    /** As 阿飞: a discussion and a comment on 5006 that mention 小鱼, and a praise of 5006. */
    private void afeiActs(final String text) throws Exception {
        run.login("afei@example.com", "1002");
        XoneService.nextTaskId().request("@小鱼 " + text, null, null);
        Callback comment = new Callback();
        comment.infoId = "5006";
        comment.praiseFlag = false;
        XoneService.nextTaskId().update("@小鱼 回复" + text, "5006", comment);
        XoneService.nextTaskId().toggle("5006", true);
        assertTrue(AppRunner.waitFor(() -> MessageRunner.push.messagesOf("1001").contains("回复" + text), 20000));
        run.login("xiaoyu@example.com", "1001");
    }

    @Test
    public void readAtMe() throws Exception {
        afeiActs("周末开黑");
        Activity atMe = run.openPush(3, ActivityAtMeList.class);
        assertTrue(String.valueOf(atMe), atMe instanceof ActivityAtMeList);
        assertTrue(MessageRunner.shows(atMe, "周末开黑"));
        AppRunner.screenshot(atMe, "message-at-me");
        atMe.findViewById(1).performClick();
        assertTrue(MessageRunner.shows(atMe, "回复周末开黑"));
    }

    @Test
    public void readCommentsOnMe() throws Exception {
        afeiActs("选龙宫");
        Activity comments = run.openPush(4, ActivityCommentMeDiscussList.class);
        assertTrue(String.valueOf(comments), comments instanceof ActivityCommentMeDiscussList);
        assertTrue(MessageRunner.shows(comments, "回复选龙宫"));
        AppRunner.screenshot(comments, "message-comment-me");
    }

    @Test
    public void readPraisedMe() throws Exception {
        afeiActs("点赞");
        Activity praised = run.openPush(5, ActivityPraiseMeList.class);
        assertTrue(String.valueOf(praised), praised instanceof ActivityPraiseMeList);
        assertTrue(MessageRunner.shows(praised, "哪个门派适合新手"));
        AppRunner.screenshot(praised, "message-praise-me");
    }

    @Test
    public void readDynamics() throws Exception {
        afeiActs("动态");
        Activity dynamics = run.openPush(6, ActivityDynamicList.class);
        assertTrue(String.valueOf(dynamics), dynamics instanceof ActivityDynamicList);
        assertTrue(MessageRunner.shows(dynamics, "发表了讨论"));
        AppRunner.screenshot(dynamics, "message-dynamics");
    }

    @Test
    public void readNotices() throws Exception {
        run.login("xiaoyu@example.com", "1001");
        new MessageBubbleRender(run.main).onBubbleClick(run.main.getString(R.string.msgbubble_advice));
        Activity notices = run.next(ActivityAdviceList.class);
        assertTrue(String.valueOf(notices), notices instanceof ActivityAdviceList);
        assertTrue(MessageRunner.shows(notices, "欢迎来到"));
        AppRunner.screenshot(notices, "message-notices");
    }
}
