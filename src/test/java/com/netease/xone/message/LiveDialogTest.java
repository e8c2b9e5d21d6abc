package com.netease.xone.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.netease.xone.AppRunner;
import com.netease.xone.activity.ActivityLiveDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import protocol.XoneService;

/**
 * A reserved live show starts while the app is in front: its push opens the live dialog over the
 * current screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class LiveDialogTest {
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
    public void liveStartOpensDialog() throws Exception {
        run.login("xiaoyu@example.com", "1001");
        // reserve the live of info 5004
        XoneService.nextTaskId().share(true, "5004", "l1");
        AppRunner.waitFor(() -> false, 2000);
        MessageRunner.setForeground(true);
        MessageRunner.server.startLive("5004");
        Activity dialog = run.next(ActivityLiveDialog.class);
        assertTrue(String.valueOf(dialog), dialog instanceof ActivityLiveDialog);
        assertFalse(dialog.isFinishing());
        assertEquals("5004", dialog.getIntent().getStringExtra("source_id"));
        assertTrue(MessageRunner.shows(dialog, "炉石周赛直播"));
        AppRunner.screenshot(dialog, "live-dialog");
    }
}
