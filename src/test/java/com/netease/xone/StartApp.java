package com.netease.xone;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.netease.xone.activity.ActivityGuide;
import com.netease.xone.activity.ActivityMain;
import com.netease.xone.activity.ActivityWelcome;
import com.netease.xone.fragment.HeadlineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (mvn -B test -Dtest=StartApp): the app as a user starts it, against
 * the replacement server from stubs/. The first start runs splash, guide and main screen; the
 * next start shows the fetched headline and goes on to the main screen. Each screen reached is
 * written to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        AppRunner app = new AppRunner();
        Activity welcome = app.launch(ActivityWelcome.class);
        System.out.println("screen: " + AppRunner.screenshot(welcome, "1-welcome"));

        // first start: the guide, page by page, and past its last page to the main screen
        Activity guide = app.next(20000);
        assertTrue(String.valueOf(guide), guide instanceof ActivityGuide);
        System.out.println("screen: " + AppRunner.screenshot(guide, "2-guide"));
        ViewPager pager = (ViewPager) guide.findViewById(R.id.pager1);
        Activity main = null;
        // At most four swipes. The loop stops at the first swipe that starts another screen, so
        // the swipe past the guide's last page is the one expected to open the main screen.
        for (int i = 0; i < 4 && main == null; i++) {
            AppRunner.swipeLeft(pager);
            AppRunner.advance(1000);
            AppRunner.screenshot(guide, "2-guide-" + pager.getCurrentItem());
            // Each swipe waits only half a second, so a swipe that just turns a page costs little
            // before the next one.
            main = app.next(500);
        }
        assertTrue(String.valueOf(main), main instanceof ActivityMain);
        AppRunner.waitFor(AppRunner.feedRows(main, 1), 20000);
        System.out.println("screen: " + AppRunner.screenshot(main, "3-main"));
        // The first start is closed before launching again, so the part below runs as the next
        // start.
        app.close();

        // the next start: the headline fetched from the server, then a swipe on to the main screen
        welcome = app.launch(ActivityWelcome.class);
        // The headline is expected as the fragment in the welcome container; any other fragment
        // there fails this cast.
        final HeadlineFragment headline = (HeadlineFragment) ((ActivityWelcome) welcome)
                .getSupportFragmentManager().findFragmentById(R.id.activity_welcome_container_id);
        AppRunner.waitFor(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                // Waits up to 20 s for the headline's layout to be shown before the clock moves on
                // and the screenshot is taken.
                return headline.getView().findViewById(R.id.linearLayout1).isShown();
            }
        }, 20000);
        AppRunner.advance(1000);
        System.out.println("screen: " + AppRunner.screenshot(welcome, "4-headline"));
        // A left swipe on the headline is what leads on to the main screen; up to 5 s is allowed
        // for it to start.
        AppRunner.swipeLeft(headline.getView());
        main = app.next(5000);
        assertNotNull(main);
        AppRunner.waitFor(AppRunner.feedRows(main, 1), 20000);
        System.out.println("screen: " + AppRunner.screenshot(main, "5-main"));
        app.close();
    }
}
