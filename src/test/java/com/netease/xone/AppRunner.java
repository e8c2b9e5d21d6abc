package com.netease.xone;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.CursorAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.xone.activity.ActivityGuide;
import com.netease.xone.activity.ActivityInfoDetail;
import com.netease.xone.activity.ActivityMain;
import com.netease.xone.activity.ActivityWelcome;
import com.netease.xone.adapter.SwitcherPagerAdapter;
import com.netease.xone.fragment.HeadlineFragment;
import com.netease.xone.fragment.InfoFragment;
import com.netease.xone.view.ContainerView;
import com.netease.xone.widget.tabview.MainTab;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import app.prefs.SettingPrefs;
import app.util.AppUtils;
import db.XoneDBOpenHelper;
import db.appinfo.AppInfoStore;
import db.appinfo.LetterDao;
import db.appinfo.RecentDao;
import db.appinfo.UserDao;
import protocol.ProtocolCallbacks;
import protocol.XoneApi;
import protocol.XoneService;
import protocol.meta.User;
import stubs.server.XoneServer;

/**
 * Runs the app under Robolectric against the replacement server from stubs/: starts the server
 * once and points the app at it (system property "xone.server"), starts the app as a user does,
 * builds the screens it starts, and writes screenshots. Shared by StartApp and the tests.
 */
public class AppRunner {

    /**
     * One server for the whole JVM; it is made and started only on the first server() call.
     */
    private static XoneServer server;

    private final List<ActivityController<? extends Activity>> screens =
            new ArrayList<ActivityController<? extends Activity>>();

    /** Points the app of this test at the replacement server. */
    public AppRunner() throws Exception {
        // The property is set for the JVM; XoneApi's static instance is then cleared so none from
        // an earlier test carries over.
        System.setProperty("xone.server", server().baseUrl());
        set(XoneApi.class, "instance", null);
        pointDaosAt(RuntimeEnvironment.getApplication());
    }

    /** The replacement server, started once for the JVM. */
    public static synchronized XoneServer server() throws Exception {
        // synchronized, so two callers cannot each start a server.
        if (server == null) {
            server = new XoneServer();
            server.start(0);
        }
        return server;
    }

    /**
     * The DAOs keep the Application and the open database in statics, which outlive the
     * Application Robolectric makes for each test: they are pointed at the current one.
     */
    public static void pointDaosAt(Application app) throws Exception {
        set(XoneDBOpenHelper.class, "instance", null);
        set(UserDao.class, "instance", null);
        set(UserDao.class, "appContext", app);
        set(RecentDao.class, "appContext", app);
        set(LetterDao.class, "appContext", app);
        AppInfoStore.APP_CONTEXT = app;
    }

    /** Sets a static field, private or not. */
    public static void set(Class<?> c, String name, Object value) throws Exception {
        // A renamed field fails here with NoSuchFieldException; the null target works only for
        // static fields.
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** Starts the launcher screen as the launcher does. */
    public <T extends Activity> T launch(Class<T> cls) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setClass(RuntimeEnvironment.getApplication(), cls);
        // setup runs the screen through create, start and resume, as a launch would.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        screens.add(c);
        idle();
        // Views have no size until laid out; the 480x800 layout stands in for the first frame.
        layout(c.get());
        return c.get();
    }

    /** An earlier start has shown the guide of this version. */
    public static void guideSeen() {
        Application app = RuntimeEnvironment.getApplication();
        SettingPrefs.setFirstUse(app, false);
        SettingPrefs.setVersion(app, AppUtils.getVersionName(app));
    }

    /** From the launcher through the fetched headline, swiped away, to the main screen. */
    public Activity startToMain() throws Exception {
        ActivityWelcome welcome = launch(ActivityWelcome.class);
        final HeadlineFragment headline = (HeadlineFragment) welcome.getSupportFragmentManager()
                .findFragmentById(R.id.activity_welcome_container_id);
        assertTrue("the headline is shown", waitFor(() ->
                headline.getView().findViewById(R.id.linearLayout1).getVisibility() == View.VISIBLE, 20000));
        String title = ((TextView) headline.getView().findViewById(R.id.title)).getText().toString();
        // The server's headline is one of these two titles.
        assertTrue(title, Arrays.asList("梦幻西游新版本今日上线", "炉石周赛直播").contains(title));
        swipeLeft(headline.getView());
        Activity main = next(5000);
        assertTrue(String.valueOf(main), main instanceof ActivityMain);
        assertTrue(welcome.isFinishing());
        return main;
    }

    /** A first start: from the launcher, through the guide where it shows, to the main screen. */
    public Activity startFirstRun() throws Exception {
        launch(ActivityWelcome.class);
        Activity next = next(20000);
        if (next instanceof ActivityGuide) {
            next = pastGuide(next);
        }
        assertTrue(String.valueOf(next), next instanceof ActivityMain);
        return next;
    }

    /** Swipes the guide page by page and past its last page: the screen it starts, or null. */
    public Activity pastGuide(Activity guide) throws Exception {
        ViewPager pager = (ViewPager) guide.findViewById(R.id.pager1);
        Activity next = null;
        // At most four swipes; it stops as soon as a screen is started, else returns null.
        for (int i = 0; i < 4 && next == null; i++) {
            swipeLeft(pager);
            // One second on the app's clock lets the page scroll finish.
            advance(1000);
            // the page settles as the next frame draws it
            pager.computeScroll();
            next = next(500);
        }
        return next;
    }

    /**
     * From the launcher, once the start's own login (stored or guest) is done, logged in as the
     * user, as the login screen sends it; the welcome screen stays and is returned.
     */
    public Activity startLoggedIn(String account) throws Exception {
        Activity start = launch(ActivityWelcome.class);
        assertTrue(await(() -> UserDao.getInstance().getCurrentUser() != null));
        login(account, true);
        // The login starts screens of its own; dropping them keeps later next() calls from
        // building them.
        drainStarted();
        return start;
    }

    /** Logs in as the user (password 123456) and waits for its success. */
    public static void loginAs(String account) throws Exception {
        login(account, false);
    }

    /** With bindSync, waits too for the outside account binds the welcome screen syncs then. */
    private static void login(String account, boolean bindSync) throws Exception {
        // Arrays, as the anonymous listener can only change final locals; done[1] starts true when
        // no bind sync is awaited.
        final boolean[] done = {false, !bindSync};
        ProtocolCallbacks l = new ProtocolCallbacks() {
            @Override
            public void onLoginSuccess(int tag, User user) {
                done[0] = true;
            }

            @Override
            public void onBindAccountsSynced(int tag) {
                // A sync counts only after the login success, so one arriving earlier does not end
                // the wait.
                done[1] |= done[0];
            }
        };
        XoneService.getInstance().addListener(l);
        XoneService.getInstance().login(0, account, "123456");
        assertTrue("logged in as " + account, waitFor(() -> done[0] && done[1], 20000));
        XoneService.getInstance().removeListener(l);
    }

    /** Drops the screens started so far that the test does not take up. */
    public static void drainStarted() {
        // Each call takes one started intent off the queue; the body is empty.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
    }

    /** Whether the push service (PushManager names it by its action) was started, else stopped. */
    public static boolean pushService(boolean started) {
        Application app = RuntimeEnvironment.getApplication();
        Intent i;
        // Every intent read here is taken off the queue, so a second call does not see it again.
        while ((i = started ? shadowOf(app).getNextStartedService() : shadowOf(app).getNextStoppedService()) != null) {
            if ((app.getPackageName() + ".ACTION").equals(i.getAction())) {
                return true;
            }
        }
        return false;
    }

    /** Runs the work posted to the main thread that is due now. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the app's clock run on by the given time, running what falls due on the way. */
    public static void advance(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS);
    }

    /**
     * Waits (real time, the app's threads and the server at work) until the condition holds,
     * running the main thread's work meanwhile.
     */
    public static boolean waitFor(Condition condition, long timeoutMs) throws InterruptedException {
        // Polls every 50 ms of real time: a 20000 ms timeout gives at most about 400 checks.
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.holds()) {
                return true;
            }
            Thread.sleep(50);
        }
        // A last check after the deadline, so a condition met during the final sleep still counts.
        idle();
        return condition.holds();
    }

    /** Waits up to 10 s until the condition holds, the app's clock running on meanwhile. */
    public static boolean await(Condition condition) throws InterruptedException {
        return waitFor(() -> {
            // Each check moves the app's clock 20 ms; with the 50 ms sleeps, 10 s gives about 200
            // checks and so about 4 s of app time.
            advance(20);
            return condition.holds();
        }, 10000);
    }

    public interface Condition {
        boolean holds();
    }

    /**
     * Waits for the next screen the app starts, builds it from its intent (a screen finished by
     * then is taken down first) and returns it, or null when none is started in time.
     */
    public Activity next(long timeoutMs) throws Exception {
        final Intent[] started = new Intent[1];
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                // This takes the intent off the queue, so no later call sees it.
                started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return started[0] != null;
            }
        }, timeoutMs);
        if (started[0] == null) {
            return null;
        }
        // Iterates a copy, as screens is changed inside the loop.
        for (ActivityController<? extends Activity> c : new ArrayList<ActivityController<? extends Activity>>(screens)) {
            if (c.get().isFinishing()) {
                // Finished screens are taken down before the new one is built, as the system would
                // do.
                c.pause().stop().destroy();
                screens.remove(c);
            }
        }
        // The started intent must name its component; the screen class is loaded from that name.
        Class<? extends Activity> cls = Class.forName(started[0].getComponent().getClassName())
                .asSubclass(Activity.class);
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, started[0]).setup();
        screens.add(c);
        idle();
        layout(c.get());
        return c.get();
    }

    /** The next screen of that class the app starts; screens started meanwhile are passed over. */
    public <T extends Activity> T next(Class<T> cls) throws Exception {
        Activity next;
        do {
            // Each try waits up to 10 s; passed-over screens are still built and kept, so close()
            // takes them down.
            next = next(10000);
        } while (next != null && !cls.isInstance(next));
        assertNotNull(cls.getSimpleName(), next);
        return cls.cast(next);
    }

    /** The controller of a screen this runner built. */
    public ActivityController<? extends Activity> controller(Activity activity) {
        for (ActivityController<? extends Activity> c : screens) {
            if (c.get() == activity) {
                return c;
            }
        }
        throw new AssertionError(activity + " not running");
    }

    /** An info's detail, as a feed item opens it, once its tabs show. */
    public ActivityInfoDetail openInfo(Activity from, String infoId) throws Exception {
        ActivityInfoDetail.start(from, infoId);
        final ActivityInfoDetail detail = next(ActivityInfoDetail.class);
        // The tabs show once a text view starting with that label appears.
        assertTrue(await(() -> first(detail.getWindow().getDecorView(),
                v -> v instanceof TextView && ((TextView) v).getText().toString().startsWith("评论 ")) != null));
        return detail;
    }

    /** The page fragment at the index of the main screen's pager. */
    public static Fragment page(Activity main, int index) {
        // Null until the pager has made the page of that index.
        return ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag(
                SwitcherPagerAdapter.makeSwitcherTag(ContainerView.PAGER_ID, index));
    }

    /** Taps the main screen's tab of the index and returns the page shown then. */
    public static Fragment tab(Activity main, int index) {
        ((MainTab) main.findViewById(ContainerView.GROUP_ID)).findViewWithTag(Integer.valueOf(index)).performClick();
        // 200 ms on the app's clock lets the page switch run.
        advance(200);
        return page(main, index);
    }

    /** Holds once the feed on the main screen shows at least the given number of infos. */
    public static Condition feedRows(final Activity main, final int count) {
        return new Condition() {
            @Override
            public boolean holds() {
                Fragment feed = page(main, 0);
                return feed != null && ((InfoFragment) feed).getExtraData() != null
                        && ((CursorAdapter) ((InfoFragment) feed).getExtraData()).getCount() >= count;
            }
        };
    }

    /** Takes every screen still open down, so none of them hears the app any more. */
    public void close() {
        // Newest first; a screen already destroyed is not destroyed again.
        for (int i = screens.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = screens.get(i);
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
        screens.clear();
        idle();
    }

    /** Lays the screen out at 480x800, as the window does on the next frame. */
    public static View layout(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // At mdpi one dp is one pixel, so this matches a w480dp-h800dp configuration.
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        return decor;
    }

    /** Draws the screen at 480x800 into target/screens/NAME.png (under -DbuildDir when given). */
    public static File screenshot(Activity activity, String name) throws Exception {
        View decor = layout(activity);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // buildDir defaults to target; mkdirs leaves an existing folder as it is.
        File dir = new File(System.getProperty("buildDir", "target"), "screens");
        dir.mkdirs();
        return write(bitmap, new File(dir, name + ".png"));
    }

    /** Writes a picture of one colour as a PNG file. */
    public static File png(File file, int width, int height, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return write(bitmap, file);
    }

    private static File write(Bitmap bitmap, File file) throws Exception {
        FileOutputStream out = new FileOutputStream(file);
        try {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            // Closed in finally, so a failed compress does not leave the file open.
            out.close();
        }
        return file;
    }

    /** A finger's swipe across the view from right to left. */
    public static void swipeLeft(View view) {
        swipe(view, 0.85f, 0.15f);
    }

    /** A finger's swipe across the view from left to right. */
    public static void swipeRight(View view) {
        swipe(view, 0.15f, 0.85f);
    }

    private static long lastEventTime;

    /**
     * Time for the next made-up touch event: later than every earlier one in this JVM, since
     * gesture tracking keeps state across the tests of a run.
     */
    public static synchronized long nextEventTime() {
        // Example: last 1000 and uptime 1005 give 1020; uptime 1030 gives 1030. Each result is at
        // least 20 ms after the one before.
        lastEventTime = Math.max(lastEventTime + 20, SystemClock.uptimeMillis());
        return lastEventTime;
    }

    private static void swipe(View view, float from, float to) {
        // A view not laid out yet falls back to 480x800.
        int w = view.getWidth() > 0 ? view.getWidth() : 480;
        float y = (view.getHeight() > 0 ? view.getHeight() : 800) / 2f;
        long down = nextEventTime();
        // All events share the down time, which marks them as one gesture.
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, w * from, y, 0));
        for (int i = 1; i <= 5; i++) {
            // Example, width 480 from 0.85 to 0.15: down at 408, moves to 340.8, 273.6, 206.4,
            // 139.2 and 72, up at 72.
            float x = w * (from + (to - from) * i / 5f);
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(down, nextEventTime(), android.view.MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(down, nextEventTime(), android.view.MotionEvent.ACTION_UP, w * to, y, 0));
        idle();
    }

    /** Taps the view of the id under the root. */
    public static void click(View root, int id) {
        View v = root.findViewById(id);
        // A missing view fails the test here rather than with a NullPointerException.
        assertNotNull(v);
        v.performClick();
        idle();
    }

    /** The first view, depth first, that matches; a list's header views count as its children. */
    public static View first(View v, Predicate<View> match) {
        if (match.test(v)) {
            return v;
        }
        List<View> children = new ArrayList<View>();
        // Header rows are taken from the adapter's first positions, whether or not they are
        // attached as children.
        if (v instanceof ListView && ((ListView) v).getAdapter() != null) {
            ListView list = (ListView) v;
            for (int i = 0; i < list.getHeaderViewsCount(); i++) {
                children.add(list.getAdapter().getView(i, null, list));
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                children.add(((ViewGroup) v).getChildAt(i));
            }
        }
        for (View c : children) {
            View found = first(c, match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first view of the class under the root. */
    public static <T extends View> T find(View root, Class<T> cls) {
        // cls.cast(null) gives null, so no match returns null.
        return cls.cast(first(root, cls::isInstance));
    }

    /** The first text view under the root (none when null) whose text holds the part, or null. */
    public static View withText(View root, String part) {
        return root == null ? null : first(root,
                v -> v instanceof TextView && ((TextView) v).getText().toString().contains(part));
    }

    /** Waits until a text view shown on the screen holds the text. */
    public static boolean shows(final Activity screen, final String text) throws Exception {
        // isShown leaves out views hidden by themselves or by an ancestor.
        return waitFor(() -> first(screen.getWindow().getDecorView(), v -> v instanceof TextView && v.isShown()
                && ((TextView) v).getText().toString().contains(text)) != null, 20000);
    }
}
