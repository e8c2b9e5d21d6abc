/*
 * Robolectric tests that start the app from its welcome screen through an AppRunner, against the
 * stub server, and then check the main screen: a guest start and a stored-user start, the
 * first-run guide, feed refresh and paging, the title menu's filter, tab switching, and the
 * back-key exit dialog. Each test gets a new AppRunner in setUp and closes it in tearDown, so
 * activities from one test do not carry into the next. Every test except firstRunShowsGuide goes
 * through startToMain, which first marks the guide as seen so that the start lands on the main
 * screen.
 */
package com.netease.xone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Process;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.CursorAdapter;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.xone.activity.ActivityGuide;
import com.netease.xone.activity.ActivityLogin;
import com.netease.xone.activity.ActivityMain;
import com.netease.xone.activity.ActivityWelcome;
import com.netease.xone.fragment.InfoFragment;
import com.netease.xone.widget.listview.LoadingListView;
import com.netease.xone.widget.tabview.MainTab;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

import java.util.Arrays;

import app.prefs.SettingPrefs;
import app.util.AppUtils;
import db.appinfo.UserAccount;
import db.appinfo.UserDao;
import protocol.meta.AppInfo;

/**
 * The start and the main screen, each job from the app's start (ActivityWelcome) against the
 * replacement server from stubs/.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class StartScreensTest {

    /**
     * The runner launches activities and hands back the next one started; a new one is made before
     * each test and closed after it.
     */
    private AppRunner app;

    @Before
    public void setUp() throws Exception {
        app = new AppRunner();
    }

    @After
    public void tearDown() {
        // JUnit runs this even when a test fails, so a failed assertion does not leave the runner
        // open for the next test.
        app.close();
    }

    /** From the launcher, the guide seen before, to the main screen showing the server's infos. */
    private Activity startToMain() throws Exception {
        // Without this the welcome screen goes on to ActivityGuide on the first start, as
        // firstRunShowsGuide checks.
        AppRunner.guideSeen();
        Activity main = app.startToMain();
        // The result of waitFor is asserted, so if no feed row shows within 20 seconds the test
        // fails here and not at a later step.
        assertTrue("the feed shows the server's infos", AppRunner.waitFor(AppRunner.feedRows(main, 1), 20000));
        return main;
    }

    @Test
    public void guestStartsToMainScreen() throws Exception {
        startToMain();
        // No user has been saved, so the app runs as a guest.
        assertFalse(UserDao.getInstance().isLoggedIn());
    }

    @Test
    public void storedUserStartsToMainScreen() throws Exception {
        // A saved account with lastLogin set is the one the start picks up as the current user, as
        // the asserts after startToMain check.
        UserAccount user = new UserAccount();
        user.userId = "1001";
        user.account = "xiaoyu@example.com";
        user.password = "123456";
        user.type = 0;
        user.lastLogin = true;
        UserDao.getInstance().saveUser(user);

        startToMain();
        assertTrue(UserDao.getInstance().isLoggedIn());
        assertEquals("1001", UserDao.getInstance().getCurrentUserId());
    }

    @Test
    public void firstRunShowsGuide() throws Exception {
        // There is no guideSeen call here, so the preferences read as a first use.
        app.launch(ActivityWelcome.class);
        Activity guide = app.next(20000);
        assertTrue(String.valueOf(guide), guide instanceof ActivityGuide);
        // By the time the guide shows, the first-use flag is cleared and the current version name
        // has been stored.
        assertFalse(SettingPrefs.isFirstUse(guide));
        assertEquals(AppUtils.getVersionName(guide), SettingPrefs.getVersion(guide));

        ViewPager pager = (ViewPager) guide.findViewById(R.id.pager1);
        // There are three pages, so going past the guide ends on index 2, its last page.
        assertEquals(3, pager.getAdapter().getCount());
        Activity main = app.pastGuide(guide);
        assertEquals(2, pager.getCurrentItem());
        assertTrue(String.valueOf(main), main instanceof ActivityMain);
        // The guide finishes itself once it hands over to the main screen.
        assertTrue(guide.isFinishing());
    }

    @Test
    public void feedRefreshesAndLoadsMore() throws Exception {
        // 糖糖 (1003) has posted more discussions than one page holds; her feed holds these 25, the
        // one of 小鱼 she follows, her own and the two of her source: 29 infos
        for (int i = 1; i <= 25; i++) AppRunner.server().postDiscuss("1003", "今天的第" + i + "条讨论");
        // Logging in as 1003 makes the feed the one described above.
        UserAccount user = new UserAccount();
        user.userId = "1003";
        user.account = "13800000003";
        user.password = "123456";
        user.type = 4;
        user.lastLogin = true;
        UserDao.getInstance().saveUser(user);
        // as on a phone, no row of the list is selected, so the list stays at its top
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);

        Activity main = startToMain();
        InfoFragment feed = (InfoFragment) AppRunner.page(main, 0);
        final LoadingListView list = (LoadingListView) feed.getView().findViewById(R.id.listview);
        final CursorAdapter adapter = (CursorAdapter) feed.getExtraData();
        // The first page holds 25 of the 29 infos, so isHasMore stays true while 29 − 25 = 4 are
        // still on the server.
        assertTrue("the first page", AppRunner.waitFor(() -> adapter.getCount() == 25 && list.isHasMore(), 20000));

        // pull down: the list refreshes, the id list is fetched again, and the list leaves the
        // refreshing state when the reply is in
        list.getRefreshableView().setSelection(0);
        // The list is laid out first so that it has a size and position before the touch events
        // reach it.
        AppRunner.layout(main);
        // Every event shares this down time, and each later one takes a new time from
        // nextEventTime, so the events read as one drag.
        long down = AppRunner.nextEventTime();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 240, 100, 0));
        // The drag runs from y=120 to y=700 in steps of 20, which is 30 move events and a pull of
        // 600 pixels from the down point at y=100.
        for (int y = 120; y <= 700; y += 20) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, AppRunner.nextEventTime(), MotionEvent.ACTION_MOVE, 240, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, AppRunner.nextEventTime(), MotionEvent.ACTION_UP, 240, 700, 0));
        // Refreshing must already be set right after the finger lifts, before the reply is in.
        assertTrue("refreshing", list.isRefreshing());
        assertTrue("refreshed", AppRunner.waitFor(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                return !list.isRefreshing();
            }
        }, 20000));
        // The refresh reloads only the first page, so the count is still 25 and the list stays at
        // its top.
        assertEquals(25, adapter.getCount());
        assertEquals(0, list.getRefreshableView().getFirstVisiblePosition());

        // at the end of the list the rest of the ids are asked for, 25 at a time: the footer shows
        // "more" while the next page loads, then the list holds all 29 and ends there
        ListView lv = list.getRefreshableView();
        // Selecting the last row and then laying out brings the list to its end, and that asks for
        // the next page.
        lv.setSelection(lv.getCount() - 1);
        AppRunner.layout(main);
        // 7 is the load state the list reports while the next page is being asked for; it moves to
        // 6 once the page is in.
        assertEquals("the next page is asked for", 7, list.getLoadState());
        assertTrue("the next page is shown", AppRunner.waitFor(() ->
                adapter.getCount() == 29 && list.getLoadState() == 6, 20000));
        // A second scroll to the end, after the 4 new rows: with nothing left, the state stays at
        // 6 and does not return to 7.
        lv.setSelection(lv.getCount() - 1);
        AppRunner.advance(1000);
        AppRunner.layout(main);
        assertEquals(29, ((CursorAdapter) feed.getExtraData()).getCount());
        assertFalse("all the server's infos are shown", list.isHasMore());
        assertEquals(6, list.getLoadState());
    }

    @Test
    public void titleMenuShowsTheChosenInfos() throws Exception {
        Activity main = startToMain();
        main.findViewById(R.id.custom_title).performClick();
        // The title click opens a popup window, and its content view is searched for the menu
        // entry by text.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        AppRunner.withText(popup, "媒体资讯").performClick();
        // the media source 游戏日报 (12) has 5003, 5008, 5009 and 5011
        final CursorAdapter adapter = (CursorAdapter) ((InfoFragment) AppRunner.page(main, 0)).getExtraData();
        // Four rows, the count of that source's infos listed above.
        assertTrue("the media infos", AppRunner.waitFor(() -> adapter.getCount() == 4, 20000));
        for (int i = 0; i < 4; i++) {
            // The order is not checked, only that each row is one of the four ids.
            assertTrue(Arrays.asList("5003", "5008", "5009", "5011").contains(((AppInfo) adapter.getItem(i)).infoId));
        }
    }

    @Test
    public void tabsSwitchAndMeAsksForLogin() throws Exception {
        Activity main = startToMain();
        // The pager and the tab group are found by ContainerView's ids.
        ViewPager pager = (ViewPager) main.findViewById(com.netease.xone.view.ContainerView.PAGER_ID);
        MainTab tabs = (MainTab) main.findViewById(com.netease.xone.view.ContainerView.GROUP_ID);
        // Each tap on tabs 1, 2, 4 and back to 0 must move the pager page and the selected tab
        // together.
        for (int tab : new int[] {1, 2, 4, 0}) {
            AppRunner.tab(main, tab);
            assertEquals(tab, pager.getCurrentItem());
            assertEquals(tab, tabs.getSelectedIndex());
        }
        // a guest taps "me": the login screen opens and the tab stays where it was
        AppRunner.tab(main, 3);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(0, tabs.getSelectedIndex());
        // The login screen must be the next activity started, within 2 seconds.
        Activity login = app.next(2000);
        assertTrue(String.valueOf(login), login instanceof ActivityLogin);
    }

    @Test
    public void backShowsExitDialog() throws Exception {
        Activity main = startToMain();
        // A full press is a down and then an up; idle then lets the dialog be posted and shown.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AppRunner.idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertEquals(main.getString(R.string.exit_app),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        // The negative button only closes the dialog, so the main screen keeps running.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppRunner.idle();
        assertFalse(main.isFinishing());

        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AppRunner.idle();
        // A second back press opens the dialog again; its positive button finishes the activity,
        // and the last two asserts check that push stops and the process is killed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRunner.idle();
        assertTrue(main.isFinishing());
        assertTrue("push stops", AppRunner.pushService(false));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
