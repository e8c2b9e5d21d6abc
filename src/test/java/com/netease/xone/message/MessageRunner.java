package com.netease.xone.message;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.netease.xone.AppRunner;
import com.netease.xone.R;
import com.netease.xone.activity.ActivityGuide;
import com.netease.xone.activity.ActivityMain;
import com.netease.xone.activity.ActivityWelcome;
import com.netease.xone.notification.NotificationHelper;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Collections;

import db.appinfo.UserDao;
import protocol.XoneService;
import protocol.meta.LoopBack;
import push.PushManager;
import stubs.push.PushServer;
import stubs.server.XoneServer;

/**
 * The message centre and push jobs run from the app's start: the replacement server (AppRunner's)
 * and the replacement push server hooked to it; the push service is bound for real.
 */
class MessageRunner {
    static PushServer push;
    static XoneServer server;

    final AppRunner app;
    Activity main;

    /** Before the app is made: the push service binds for real and finds the push server. */
    static void beforeClass() throws Exception {
        System.setProperty("robolectric.bindRealServices", "true");
        if (push == null) {
            push = new PushServer();
            push.start();
        }
    }

    /** From the launcher through the guide to the main screen. */
    MessageRunner() throws Exception {
        app = new AppRunner();
        // as on every device since Android 4.0 (Robolectric's default is off)
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setBackgroundDataSetting(true);
        if (server == null) {
            Field f = AppRunner.class.getDeclaredField("server");
            f.setAccessible(true);
            server = (XoneServer) f.get(null);
            server.addListener(push);
        }
        // the push manager and notifications of an earlier test's app are let go; push starts
        // for this one as XoneApp does
        Field context = PushManager.class.getDeclaredField("context");
        context.setAccessible(true);
        if (context.get(PushManager.getInstance(RuntimeEnvironment.getApplication())) != RuntimeEnvironment.getApplication()) {
            for (Class<?> c : new Class<?>[] {PushManager.class, NotificationHelper.class}) {
                Field f = c.getDeclaredField("sInstance");
                f.setAccessible(true);
                f.set(null, null);
            }
            PushManager.getInstance(RuntimeEnvironment.getApplication()).start();
        }
        app.launch(ActivityWelcome.class);
        Activity next = app.next(20000);
        if (next instanceof ActivityGuide) {
            ViewPager pager = (ViewPager) next.findViewById(R.id.pager1);
            next = null;
            for (int i = 0; i < 4 && next == null; i++) {
                AppRunner.swipeLeft(pager);
                AppRunner.advance(1000);
                next = app.next(500);
            }
        }
        assertTrue(String.valueOf(next), next instanceof ActivityMain);
        main = next;
    }

    /**
     * Logs in as the user (password 123456) and, as after a login on the login screen, the main
     * screen restarts push for the new account 5 s later.
     */
    void login(String account, final String userId) throws Exception {
        XoneService.nextTaskId().login(0, account, "123456");
        assertTrue(AppRunner.waitFor(() -> userId.equals(UserDao.getInstance().getCurrentUserId()), 10000));
        LoopBack loopBack = new LoopBack();
        loopBack.mType = 2;
        XoneService.nextTaskId().sendLoopBack(loopBack);
        AppRunner.waitFor(() -> false, 300);
        AppRunner.advance(5000);
        assertTrue(AppRunner.waitFor(() -> push.isOnline(userId), 10000));
        // screens the app started meanwhile (the update offer after the version check) are let be
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
    }

    /** What a tap on a push notification of that type does: the main screen gets it as action. */
    Activity openPush(int type, Class<? extends Activity> expected) throws Exception {
        Intent intent = new Intent(main, ActivityMain.class).setAction(String.valueOf(type));
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, intent);
        return next(expected);
    }

    /**
     * The next screen of that class the app starts; screens started meanwhile by other work (the
     * update offer after the version check, ...) are passed over.
     */
    Activity next(Class<? extends Activity> expected) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        Activity next = null;
        while (!expected.isInstance(next) && System.currentTimeMillis() < end) {
            next = app.next(end - System.currentTimeMillis());
        }
        return next;
    }

    /** Whether the app counts as in front of the user (push shows no notification then). */
    static void setForeground(boolean foreground) {
        Context context = RuntimeEnvironment.getApplication();
        ActivityManager.RunningAppProcessInfo p = new ActivityManager.RunningAppProcessInfo(
                context.getPackageName(), android.os.Process.myPid(), null);
        p.importance = foreground ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(p));
    }

    /** Waits until a text view of the screen shows the text. */
    static boolean shows(final Activity screen, final String text) throws Exception {
        return AppRunner.waitFor(() -> find(screen.getWindow().getDecorView(), text) != null, 20000);
    }

    static View find(View v, String text) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view showing the text, or the row around it that takes the tap. */
    static void tap(Activity screen, String text) {
        View v = find(screen.getWindow().getDecorView(), text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        AppRunner.idle();
    }

    void close() {
        app.close();
    }
}
