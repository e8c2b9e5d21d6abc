package com.netease.xone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.CursorAdapter;
import android.view.View;

import com.netease.xone.adapter.SwitcherPagerAdapter;
import com.netease.xone.fragment.InfoFragment;
import com.netease.xone.view.ContainerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import db.XoneDBOpenHelper;
import db.appinfo.AppInfoStore;
import db.appinfo.LetterDao;
import db.appinfo.RecentDao;
import db.appinfo.UserDao;
import protocol.XoneApi;
import stubs.server.XoneServer;

/**
 * Runs the app under Robolectric against the replacement server from stubs/: starts the server
 * once and points the app at it (system property "xone.server"), builds the screens the app
 * starts, and writes screenshots. Shared by StartApp and the start tests.
 */
public class AppRunner {

    private static XoneServer server;

    private final List<ActivityController<? extends Activity>> screens =
            new ArrayList<ActivityController<? extends Activity>>();

    /**
     * The DAOs keep the Application and the open database in statics, which outlive the
     * Application Robolectric makes for each test: they are pointed at the current one.
     */
    public AppRunner() throws Exception {
        synchronized (AppRunner.class) {
            if (server == null) {
                server = new XoneServer();
                server.start(0);
            }
        }
        System.setProperty("xone.server", server.baseUrl());
        android.app.Application app = RuntimeEnvironment.getApplication();
        set(XoneApi.class, "instance", null);
        set(XoneDBOpenHelper.class, "instance", null);
        set(UserDao.class, "instance", null);
        set(UserDao.class, "appContext", app);
        set(RecentDao.class, "appContext", app);
        set(LetterDao.class, "appContext", app);
        AppInfoStore.APP_CONTEXT = app;
    }

    /**
     * For @BeforeClass, before Robolectric makes the Application: the services the app binds
     * (the voice player) are then created and bound for real.
     */
    public static void bindRealServices() {
        System.setProperty("robolectric.bindRealServices", "true");
    }

    private static void set(Class<?> c, String name, Object value) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** Starts the launcher screen as the launcher does. */
    public <T extends Activity> T launch(Class<T> cls) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setClass(RuntimeEnvironment.getApplication(), cls);
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        screens.add(c);
        idle();
        layout(c.get());
        return c.get();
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
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.holds()) {
                return true;
            }
            Thread.sleep(50);
        }
        idle();
        return condition.holds();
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
                started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return started[0] != null;
            }
        }, timeoutMs);
        if (started[0] == null) {
            return null;
        }
        for (ActivityController<? extends Activity> c : new ArrayList<ActivityController<? extends Activity>>(screens)) {
            if (c.get().isFinishing()) {
                c.pause().stop().destroy();
                screens.remove(c);
            }
        }
        Class<? extends Activity> cls = Class.forName(started[0].getComponent().getClassName())
                .asSubclass(Activity.class);
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, started[0]).setup();
        screens.add(c);
        idle();
        layout(c.get());
        return c.get();
    }

    /** The page fragment at the index of the main screen's pager. */
    public static Fragment page(Activity main, int index) {
        return ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag(
                SwitcherPagerAdapter.makeSwitcherTag(ContainerView.PAGER_ID, index));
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
        File dir = new File(System.getProperty("buildDir", "target"), "screens");
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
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
        lastEventTime = Math.max(lastEventTime + 20, SystemClock.uptimeMillis());
        return lastEventTime;
    }

    private static void swipe(View view, float from, float to) {
        int w = view.getWidth() > 0 ? view.getWidth() : 480;
        float y = (view.getHeight() > 0 ? view.getHeight() : 800) / 2f;
        long down = nextEventTime();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, w * from, y, 0));
        for (int i = 1; i <= 5; i++) {
            float x = w * (from + (to - from) * i / 5f);
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(down, nextEventTime(), android.view.MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(down, nextEventTime(), android.view.MotionEvent.ACTION_UP, w * to, y, 0));
        idle();
    }
}
