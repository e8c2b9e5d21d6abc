/*
 * Drives the app from its start screen through the settings tab with Robolectric, and checks each
 * settings job by what it leaves behind: SettingPrefs values, toasts, started intents,
 * notifications, a recorded process kill, and the settings answers XoneService reports. Each test
 * gets a new AppRunner in setUp, with the guide marked seen and the killed-process record cleared,
 * and tearDown resets the client version the server offers before closing the runner. Helpers
 * reach the settings fragment as tab 4 and open a row's child screen. For settings kept on the
 * server, a listener appends every onSettingsChanged tag to one shared list, which savedOnServer
 * and quiet poll by size and by tag.
 */
package com.netease.xone.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.actionbarsherlock.internal.view.menu.MenuItemWrapper;
import com.netease.b.model.StreamSink;
import com.netease.cache.Cleanup;
import com.netease.image.ImageLoader;
import com.netease.xone.AppRunner;
import com.netease.xone.R;
import com.netease.xone.activity.ActivityMain;
import com.netease.xone.activity.ActivitySettingContainer;
import com.netease.xone.activity.ActivityUpdateApp;
import com.netease.xone.activity.ActivityUpdateDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import app.prefs.SettingPrefs;
import protocol.ProtocolCallbacks;
import protocol.XoneService;
import protocol.meta.RecommAppInfo;

/**
 * Settings, updates, feedback and exit, each from the app's start against the
 * replacement server from stubs/: picture quality and read mode, message scope and push switches
 * (saved on the server), feedback, optional and forced update, recommended apps, clear cache.
 * Exit runs through the exit dialog in StartScreensTest, crash capture in XoneAppTest.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsJobsTest {

    /**
     * A new runner for each test, closed in tearDown.
     */
    private AppRunner app;
    private Application context;

    @Before
    public void setUp() throws Exception {
        app = new AppRunner();
        context = RuntimeEnvironment.getApplication();
        AppRunner.guideSeen();
        // Forgets kills recorded by earlier tests, so the wasKilled check in forcedUpdate sees
        // only its own.
        ShadowProcess.clearKilledProcesses();
    }

    @After
    public void tearDown() throws Exception {
        // optionalUpdate and forcedUpdate change the version offered by the static
        // AppRunner.server(); this resets it so a later test does not start against an offered
        // update.
        AppRunner.server().setClientVersion("1.1.0", "", null);
        app.close();
    }

    @Test
    public void pictureQualityAndReadMode() throws Exception {
        Activity main = app.startToMain();
        final Fragment settings = settings(main);
        Activity pic = openChild(main, R.id.frag_setting_item_picquality);
        ((RadioGroup) pic.findViewById(R.id.pic_quality_group)).check(R.id.quality_low);
        // Checking the low radio is expected to store quality level 2.
        assertEquals(2, SettingPrefs.getPicQuality(context));
        AppRunner.screenshot(pic, "settings_picquality");
        boolean wifi = SettingPrefs.isPicHighWhenWifi(context);
        // Clicking the row flips the high-on-Wi-Fi flag, so the flag is read first and the inverse
        // is expected, not a fixed value.
        AppRunner.click(pic.getWindow().getDecorView(), R.id.pic_quality_lay);
        assertEquals(!wifi, SettingPrefs.isPicHighWhenWifi(context));
        // the settings page hears the change and shows it
        assertTrue(AppRunner.waitFor(() -> "省流量".equals(((TextView) settings.getView()
                .findViewById(R.id.frag_setting_item_picquality).findViewById(R.id.setting_description))
                .getText().toString()), 10000));

        AppRunner.screenshot(main, "settings_main");
        // Each click on the read-mode row flips text mode, and ImageLoader.sNetworkPolicy follows
        // it (1 in text mode, 0 out of it), so two clicks leave the state as it was.
        AppRunner.click(settings.getView(), R.id.frag_setting_item_readmode);
        assertTrue(SettingPrefs.isReadModeText(context));
        assertEquals(1, ImageLoader.sNetworkPolicy);
        AppRunner.click(settings.getView(), R.id.frag_setting_item_readmode);
        assertFalse(SettingPrefs.isReadModeText(context));
        assertEquals(0, ImageLoader.sNetworkPolicy);
    }

    @Test
    public void messageScopeAndPushSwitchesAreSavedOnTheServer() throws Exception {
        Activity main = app.startToMain();
        // XoneService is a singleton that later tests share, so this listener is removed in the
        // finally block.
        XoneService.getInstance().addListener(settingsListener);
        try {
            AppRunner.loginAs("xiaoyu@example.com");
            // The tag count before the screen opens; the screen's own fetch shows up as growth
            // past it.
            int mark = settingsTags.size();
            Activity msg = openChild(main, R.id.frag_setting_item_msg);
            assertTrue("fetched", AppRunner.waitFor(() -> settingsTags.size() > mark, 20000));
            // Lets any further settings answers arrive before the radios are changed, so a late
            // answer does not overwrite the choices.
            quiet();
            ((RadioGroup) msg.findViewById(R.id.receive_msg_group)).check(R.id.receive_msg_followed);
            ((RadioGroup) msg.findViewById(R.id.receive_comment_group)).check(R.id.receive_comment_followed);
            // Pausing the screen is the step expected to send its choices. The check then sets the
            // local prefs back to receive-all and fetches until the server's followed-only values
            // return.
            app.controller(msg).pause();
            assertTrue("saved", savedOnServer(() -> {
                SettingPrefs.setReceiveAllMessage(context, true);
                SettingPrefs.setReceiveAllComment(context, true);
            }, () -> !SettingPrefs.isReceiveAllMessage(context) && !SettingPrefs.isReceiveAllComment(context)));
            app.controller(msg).stop().destroy();

            int mark2 = settingsTags.size();
            Activity push = openChild(main, R.id.frag_setting_item_push);
            assertTrue("fetched", AppRunner.waitFor(() -> settingsTags.size() > mark2, 20000));
            quiet();
            // The switch is checked at this point; the two clicks below turn off push and
            // @-mentions.
            assertTrue(((CheckBox) push.findViewById(R.id.switch_push_check)).isChecked());
            AppRunner.click(push.getWindow().getDecorView(), R.id.switch_push_check_lay);
            AppRunner.click(push.getWindow().getDecorView(), R.id.switch_at_check_lay);
            app.controller(push).pause();
            // Polls until the push service is seen as stopped.
            assertTrue("push stops", AppRunner.waitFor(() -> AppRunner.pushService(false), 10000));
            assertTrue("saved", savedOnServer(() -> {
                SettingPrefs.setPushOn(context, true);
                SettingPrefs.setAtmeOn(context, true);
            }, () -> !SettingPrefs.isPushOn(context) && !SettingPrefs.isAtmeOn(context)));

            // on again: push starts again
            app.controller(push).resume();
            // The empty loop drains the services started so far, so the pushService(true) check
            // below cannot be met by an earlier start.
            while (shadowOf(context).getNextStartedService() != null) {
            }
            AppRunner.click(push.getWindow().getDecorView(), R.id.switch_push_check_lay);
            AppRunner.click(push.getWindow().getDecorView(), R.id.switch_at_check_lay);
            app.controller(push).pause();
            assertTrue("push starts", AppRunner.waitFor(() -> AppRunner.pushService(true), 10000));
            // The local values are set to false here, so only the server's copy can make both
            // true.
            assertTrue("saved", savedOnServer(() -> {
                SettingPrefs.setPushOn(context, false);
                SettingPrefs.setAtmeOn(context, false);
            }, () -> SettingPrefs.isPushOn(context) && SettingPrefs.isAtmeOn(context)));

            // the server's settings back as they were, for the other tests
            SettingPrefs.setReceiveAllMessage(context, true);
            SettingPrefs.setReceiveAllComment(context, true);
            // savedOnServer zeroes the update time before each fetch; here it is set to now before
            // syncSettings, and that call's tag is awaited.
            SettingPrefs.setUpdateTime(context, System.currentTimeMillis());
            final int id = XoneService.getInstance().syncSettings();
            assertTrue(AppRunner.waitFor(() -> settingsTags.contains(id), 20000));
        } finally {
            XoneService.getInstance().removeListener(settingsListener);
        }
    }

    @Test
    public void feedbackWithTheLog() throws Exception {
        Activity main = app.startToMain();
        Activity fb = openChild(main, R.id.frag_setting_item_feedback);
        FeedbackFragment f = (FeedbackFragment) child(fb);
        // Menu item 10 is selected with no text entered; only the prompt toast is expected, and
        // the screen stays open.
        f.onOptionsItemSelected(new MenuItemWrapper(new RoboMenuItem(10)));
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(fb.isFinishing());

        // the log goes up first: the feedback names the file the server keeps
        final String[] logFile = {null};
        // Keeps the file id from onPostLog. It is a one-element array because the anonymous class
        // can capture only final locals.
        ProtocolCallbacks l = new ProtocolCallbacks() {
            @Override
            public void onPostLog(int tag, String fileId) {
                logFile[0] = fileId;
            }
        };
        XoneService.getInstance().addListener(l);
        ((TextView) fb.findViewById(R.id.edit_feedbackmessage)).setText("图片加载有点慢");
        ((TextView) fb.findViewById(R.id.feedback_email)).setText("xiaoyu@example.com");
        f.onOptionsItemSelected(new MenuItemWrapper(new RoboMenuItem(10)));
        // Sending counts as done once the screen is finishing and the thanks toast is the latest
        // toast.
        assertTrue("sent", AppRunner.waitFor(() -> fb.isFinishing()
                && "反馈已提交，谢谢你的意见".equals(ShadowToast.getTextOfLatestToast()), 20000));
        XoneService.getInstance().removeListener(l);
        // The message shows the received id, or "null" if no log upload was reported.
        assertTrue(String.valueOf(logFile[0]), logFile[0] != null && logFile[0].endsWith(".zip"));
    }

    @Test
    public void optionalUpdate() throws Exception {
        // 1.9 was offered before; 1.10 is newer, which only a numeric comparison sees
        String url = AppRunner.server().baseUrl() + "files/xone-1.10.apk";
        // Offers 1.10 with its download url and null as the last argument. forcedUpdate passes 1.5
        // there and gets ActivityUpdateDialog instead.
        AppRunner.server().setClientVersion("1.10", url, null);
        // Compared part by part, 10 > 9 makes 1.10 newer; as plain strings, "1.9" would sort after
        // "1.10".
        SettingPrefs.setLatestVersion(context, "1.9");
        Activity main = app.startToMain();
        AppRunner.advance(2100);
        Activity update = app.next(20000);
        assertTrue(String.valueOf(update), update instanceof ActivityUpdateApp);
        // Showing the offer also stores 1.10 as the latest version.
        assertEquals("1.10", SettingPrefs.getLatestVersion(context));
        AppRunner.screenshot(update, "update_optional");
        // later: a notification to come back to it
        AppRunner.click(update.getWindow().getDecorView(), R.id.update_cancel);
        assertTrue(update.isFinishing());
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancelling leaves exactly one notification.
        assertEquals(1, shadowOf(nm).getAllNotifications().size());

        // the about screen finds the new version too, and updates
        assertEquals("有新版本", ((TextView) settings(main).getView().findViewById(R.id.frag_setting_item_about)
                .findViewById(R.id.setting_btn)).getText().toString());
        // The settings row already shows the new-version label checked above; the about screen
        // then waits for its own tip to become visible.
        final Activity about = openChild(main, R.id.frag_setting_item_about);
        assertTrue(AppRunner.waitFor(() -> about.findViewById(R.id.newVersionTip).getVisibility() == View.VISIBLE, 20000));
        AppRunner.click(about.getWindow().getDecorView(), R.id.about_layout_checkversion);
        update = app.next(5000);
        assertTrue(String.valueOf(update), update instanceof ActivityUpdateApp);
        AppRunner.click(update.getWindow().getDecorView(), R.id.update_ok);
        // Accepting starts an ACTION_VIEW intent for the apk url and finishes the update screen.
        Intent view = shadowOf(context).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(url, view.getDataString());
        assertTrue(update.isFinishing());
    }

    @Test
    public void forcedUpdate() throws Exception {
        String url = AppRunner.server().baseUrl() + "files/xone-2.0.apk";
        // Offers 2.0 with 1.5 as the third argument; with it set, the start leads to
        // ActivityUpdateDialog rather than ActivityUpdateApp.
        AppRunner.server().setClientVersion("2.0", url, "1.5");
        Activity main = app.startToMain();
        AppRunner.advance(2100);
        Activity dialog = app.next(20000);
        assertTrue(String.valueOf(dialog), dialog instanceof ActivityUpdateDialog);
        AppRunner.screenshot(dialog, "update_forced");
        AppRunner.click(dialog.getWindow().getDecorView(), R.id.ok);
        assertTrue(dialog.isFinishing());
        // the main screen (singleTop) gets the intent: it opens the download and ends the app
        Intent toMain = shadowOf(context).getNextStartedActivity();
        assertEquals(ActivityMain.class.getName(), toMain.getComponent().getClassName());
        // Robolectric only records the started intent, so the test hands it to the running main
        // activity as a new intent itself.
        app.controller(main).newIntent(toMain);
        Intent view = shadowOf(context).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(url, view.getDataString());
        assertTrue(main.isFinishing());
        // The kill is recorded by ShadowProcess, whose record setUp cleared.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void recommendedApps() throws Exception {
        Activity main = app.startToMain();
        Activity more = openChild(main, R.id.frag_setting_item_recommend);
        final ListView list = (ListView) more.findViewById(R.id.more_app_list);
        // The list fills in after the server answers, so the adapter count is awaited before the
        // first item is read.
        assertTrue(AppRunner.waitFor(() -> list.getAdapter().getCount() > 0, 20000));
        assertEquals("示例阅读", ((RecommAppInfo) list.getAdapter().getItem(0)).getDisplayName());
    }

    @Test
    public void clearCache() throws Exception {
        // Writes a three-byte cache entry for a url before the app starts, so clearing has a file
        // to delete.
        final StreamSink sink = Cleanup.findStreamSink("http://127.0.0.1/cached.png");
        OutputStream out = sink.openOutputStream();
        out.write(new byte[] {1, 2, 3});
        sink.close();
        assertTrue(sink.getFile().exists());

        Activity main = app.startToMain();
        AppRunner.click(settings(main).getView(), R.id.frag_setting_item_cache);
        assertTrue("cleared", AppRunner.waitFor(() -> !sink.getFile().exists(), 10000));
        // The toast is checked only after a further 2000 ms clock step, when the file is already
        // gone.
        AppRunner.advance(2000);
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());
    }

    // ------------------------------------------------------------------ helpers

    private final List<Integer> settingsTags = new ArrayList<Integer>();

    /**
     * Appends each onSettingsChanged tag to settingsTags;
     * messageScopeAndPushSwitchesAreSavedOnTheServer registers it, and savedOnServer and quiet
     * read the list.
     */
    private final ProtocolCallbacks settingsListener = new ProtocolCallbacks() {
        @Override
        public void onSettingsChanged(int tag) {
            settingsTags.add(tag);
        }
    };

    /**
     * The local settings are set otherwise and fetched again until the condition holds: what the
     * server keeps comes back.
     */
    private boolean savedOnServer(final Runnable otherwise, final AppRunner.Condition condition) throws Exception {
        // Retries for up to 30 s. Each round zeroes the stored update time, sets the local prefs
        // to the opposite values, fetches, and waits up to 10 s for that fetch's tag. A round
        // succeeds only if the condition holds afterwards, meaning the fetched values replaced the
        // local ones.
        boolean saved = AppRunner.waitFor(() -> {
            SettingPrefs.setUpdateTime(context, 0);
            otherwise.run();
            final int id = XoneService.getInstance().fetchSettings();
            try {
                return AppRunner.waitFor(() -> settingsTags.contains(id), 10000) && condition.holds();
            } catch (InterruptedException e) {
                return false;
            }
        }, 30000);
        // Lets stray answers settle before the caller goes on.
        quiet();
        return saved;
    }

    /** Waits until no answer about the settings has come for half a second. */
    private void quiet() throws Exception {
        // Each pass waits 500 ms on a condition that never holds. It repeats while settingsTags
        // grows, so sizes 3 then 4 go round again, and 4 then 4 stop.
        int n;
        do {
            n = settingsTags.size();
            AppRunner.waitFor(() -> false, 500);
        } while (settingsTags.size() != n);
    }

    private static Fragment settings(Activity main) {
        // The settings page is tab 4; the assertion fails at once if another fragment sits there.
        Fragment f = AppRunner.tab(main, 4);
        assertTrue(String.valueOf(f), f instanceof SettingMainFragment);
        return f;
    }

    /** A row of the settings page, then the settings screen it opens. */
    private Activity openChild(Activity main, int row) throws Exception {
        // Each row opens ActivitySettingContainer, whose hosted fragment child() reads from
        // activity_setting_container_id.
        AppRunner.click(settings(main).getView(), row);
        Activity child = app.next(5000);
        assertTrue(String.valueOf(child), child instanceof ActivitySettingContainer);
        return child;
    }

    private static Fragment child(Activity container) {
        return ((FragmentActivity) container).getSupportFragmentManager()
                .findFragmentById(R.id.activity_setting_container_id);
    }
}
