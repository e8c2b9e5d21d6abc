/*
 * Checks, under Robolectric, that the manifest's application object is wired up by onCreate: it
 * must be the singleton behind XoneApp, BaseApplication and AppContext, install a CrashHandler as
 * the default handler, set the image network policy from prefs, record a start time, and start and
 * bind MediaPlayerService. The single test then sends a crash through the installed handler and
 * expects the process to be killed.
 */
package com.netease.xone.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;
import android.os.Process;

import com.netease.app.AppContext;
import com.netease.image.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowProcess;

import app.BaseApplication;
import app.CrashHandler;
import media.MediaPlayerService;

@RunWith(RobolectricTestRunner.class)
public class XoneAppTest {

    @Test
    public void manifestAppIsSetUpByOnCreate() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof XoneApp);
        assertSame(app, XoneApp.getInstance());
        assertSame(app, BaseApplication.getInstance());
        assertSame(app, AppContext.process());
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        // read mode is off in fresh prefs, so pictures may load from the net
        assertEquals(0, ImageLoader.sNetworkPolicy);
        assertTrue(XoneApp.getInstance().getStartTime() > 0);

        // the voice player service is bound; it connects once the main looper runs
        ShadowApplication shadowApp = shadowOf(app);
        // The media service must be the first started service; get(0) throws if no service was
        // started at all.
        assertEquals(new ComponentName(app, MediaPlayerService.class),
                shadowApp.getAllStartedServices().get(0).getComponent());
        // Idling the main looper delivers the pending bind, so the connection is recorded only
        // after this call.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowApp.getBoundServiceConnections().size() >= 1);

        // an uncaught exception reaches the app, which ends the process
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),
                new IllegalStateException("crash"));
        // Robolectric's ShadowProcess records the kill request instead of ending the test JVM, so
        // the assertion can run afterwards.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
