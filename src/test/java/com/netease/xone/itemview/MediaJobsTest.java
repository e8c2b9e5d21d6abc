/*
 * Drives the app from its start to the main feed against the test server, then exercises the
 * feed's media rows: a voice clip played, paused and stopped through PlayerManager and
 * Robolectric's shadow MediaPlayer, a video opened in ActivityMovieView with its mobile-data
 * warning, an unreachable live, and a two-picture gallery. Each test gets a fresh AppRunner with
 * Wi-Fi as the active network, calls startToMain, and uses row to scroll the feed until the wanted
 * kind of row is laid out. The indicator helper walks the view tree to find the action bar's audio
 * indicator.
 */
package com.netease.xone.itemview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.netease.xone.AppRunner;
import com.netease.xone.R;
import com.netease.xone.activity.ActivityMovieView;
import com.netease.xone.activity.ActivitySourceDetail;
import com.netease.xone.widget.listview.LoadingListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import media.PlayState;
import media.PlayerManager;

/**
 * Voice clips and video from the feed, from the app's start (ActivityWelcome) against the
 * replacement server from stubs/ (its infos 5008, a video, 5009, a voice clip, 5010, a live whose
 * media host is unreachable, and 5011, a gallery of two pictures).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MediaJobsTest {

    /**
     * One runner per test, built in setUp and closed in tearDown; tests share no app state through
     * this field.
     */
    private AppRunner app;

    @Before
    public void setUp() throws Exception {
        app = new AppRunner();
        // Every test starts on a connected Wi-Fi network; the video test later swaps it for mobile
        // data to trigger the warning.
        network(ConnectivityManager.TYPE_WIFI);
    }

    @After
    public void tearDown() {
        app.close();
    }

    @Test
    public void voiceClipFromFeedPlaysAndStops() throws Exception {
        final List<MediaPlayer> players = new ArrayList<MediaPlayer>();
        // The listener is registered before the app starts, so every MediaPlayer the app creates
        // lands in players; the later check for exactly one shows that the three taps reuse a
        // single player.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        Activity main = startToMain();
        // The clip's URL must match the data source the app hands the player exactly, or the
        // shadow has no media info for it and will not prepare.
        String url = System.getProperty("xone.server") + "files/a1.amr";
        // the platform player stands in for the clip the server sends: 45 s, ready at once
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(45000, 0));

        View row = row(main, R.id.item_view_info_audio_anim);
        final TextView clip = (TextView) row.findViewById(R.id.item_view_info_audio_anim);
        assertEquals("45\"", ((TextView) row.findViewById(R.id.item_view_info_audio_time)).getText().toString());
        clip.performClick();
        // Playback starts asynchronously after the click, so the state is polled for up to 5000 ms
        // rather than read at once.
        assertTrue("the clip plays", AppRunner.waitFor(() -> PlayerManager.getInstance().getState() == PlayState.PLAYING, 5000));
        assertEquals(url, PlayerManager.getInstance().getFilePath());
        assertEquals(1, players.size());
        // isReallyPlaying reads the shadow player's own state, confirming the manager actually
        // started the platform player and not just its own flag.
        assertTrue(shadowOf(players.get(0)).isReallyPlaying());
        assertTrue(clip.isSelected());

        // a second tap pauses it, a third goes on
        clip.performClick();
        assertTrue(AppRunner.waitFor(() -> PlayerManager.getInstance().getState() == PlayState.PAUSE, 5000));
        assertFalse(shadowOf(players.get(0)).isReallyPlaying());
        clip.performClick();
        assertTrue(AppRunner.waitFor(() -> PlayerManager.getInstance().getState() == PlayState.PLAYING, 5000));

        // the source's page shows the playing clip in its action bar; the indicator opens the
        // player bar, whose power button stops the clip
        row.findViewById(R.id.item_view_head).performClick();
        // Waits up to 5 s for the next activity the app starts; the tap on the row's head should
        // open the source's page.
        Activity source = app.next(5000);
        assertTrue(String.valueOf(source), source instanceof ActivitySourceDetail);
        // Lets pending main-looper work run so the action bar is built before the view tree is
        // searched.
        AppRunner.idle();
        ImageView indicator = indicator(source.getWindow().getDecorView());
        assertNotNull("the action bar shows the playing clip", indicator);
        indicator.performClick();
        // the bar slides in and stays for 3 s
        AppRunner.advance(400);
        // The clock has moved only 400 ms of the bar's 3 s, so it is still on screen for these
        // checks.
        final View bar = source.findViewById(R.id.power);
        assertNotNull("the player bar shows", bar);
        assertTrue(bar.isShown());
        // The bar's name line is audio_play_name formatted with the name of the source that owns
        // the clip.
        assertEquals(source.getString(R.string.audio_play_name, "游戏日报"),
                ((TextView) source.findViewById(R.id.name)).getText().toString());
        AppRunner.screenshot(source, "voice_clip_playing");
        bar.performClick();
        // Stop is observed on the shadow player first; idle then lets the manager finish resetting
        // to IDLE with no file path.
        assertTrue("the clip stops", AppRunner.waitFor(() -> !shadowOf(players.get(0)).isReallyPlaying(), 5000));
        AppRunner.idle();
        assertEquals(PlayState.IDLE, PlayerManager.getInstance().getState());
        assertEquals(null, PlayerManager.getInstance().getFilePath());
        // indicator returns null once no shown, clickable, animated image remains in the tree.
        assertEquals("the indicator is gone", null, indicator(source.getWindow().getDecorView()));
    }

    @Test
    public void videoFromFeedOpensPlayerAndWarnsOnMobileData() throws Exception {
        Activity main = startToMain();
        View row = row(main, R.id.video);
        row.findViewById(R.id.video).performClick();
        Activity player = app.next(5000);
        assertTrue(String.valueOf(player), player instanceof ActivityMovieView);
        VideoView video = (VideoView) player.findViewById(R.id.surface_view);
        // The player receives the server's file URL and is left in the shadow's START state, so
        // playback was requested.
        assertEquals(System.getProperty("xone.server") + "files/v1.mp4", shadowOf(video).getVideoURIString());
        assertEquals(shadowOf(video).START, shadowOf(video).getCurrentVideoState());
        AppRunner.screenshot(player, "video_player");

        // the player hears Wi-Fi, then mobile data: it asks whether to go on
        network(ConnectivityManager.TYPE_WIFI);
        player.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppRunner.idle();
        // On Wi-Fi the broadcast must raise no dialog; only the switch to mobile data should.
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
        network(ConnectivityManager.TYPE_MOBILE);
        player.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppRunner.idle();
        AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("the mobile-data warning shows", warning);
        assertTrue(warning.isShowing());
        assertEquals(player.getString(R.string.info_video_play_net_title),
                shadowOf(warning).getMessage().toString());
        // cancel leaves the player
        warning.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppRunner.idle();
        // The negative button finishes the player activity instead of playing on over mobile data.
        assertTrue(player.isFinishing());
    }

    @Test
    public void unreachableLiveShowsPlayError() throws Exception {
        Activity main = startToMain();
        // The live row carries its own video view nested inside R.id.live; tapping it opens the
        // player on a host that cannot be reached.
        row(main, R.id.live).findViewById(R.id.live).findViewById(R.id.video).performClick();
        Activity player = app.next(5000);
        assertTrue(String.valueOf(player), player instanceof ActivityMovieView);
        // 10 s leaves room for the failed connection before the player finishes and shows its
        // error toast.
        assertTrue("the player gives up", AppRunner.waitFor(player::isFinishing, 10000));
        assertEquals(player.getString(R.string.video_play_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void galleryOfTwoPicturesInFeed() throws Exception {
        Activity main = startToMain();
        View row = row(main, R.id.image2);
        assertTrue(row.findViewById(R.id.image1).isShown());
        // The third picture slot stays INVISIBLE rather than GONE for a two-picture gallery, so it
        // keeps its place in the layout.
        assertEquals(View.INVISIBLE, row.findViewById(R.id.image3).getVisibility());
    }

    private static void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Replaces the shadow's active network with a connected, available one of the given type,
        // with subtype 0.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** The main screen with the server's full feed. */
    private Activity startToMain() throws Exception {
        AppRunner.guideSeen();
        Activity main = app.startToMain();
        // The wait expects 7 feed rows from the server, with 20 s allowed for the start and the
        // feed fetch.
        assertTrue("the feed shows the server's infos", AppRunner.waitFor(AppRunner.feedRows(main, 7), 20000));
        return main;
    }

    /** The feed row whose view of the given id shows, laid out in the list. */
    private static View row(Activity main, int id) {
        // Page 0 of the main screen is the feed fragment; its LoadingListView wraps the actual
        // ListView.
        Fragment feed = AppRunner.page(main, 0);
        ListView list = ((LoadingListView) feed.getView().findViewById(R.id.listview)).getRefreshableView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Only laid-out children can be searched, so each position is scrolled to the top and
            // laid out before its visible rows are checked.
            list.setSelection(i);
            AppRunner.layout(main);
            for (int c = 0; c < list.getChildCount(); c++) {
                View v = list.getChildAt(c).findViewById(id);
                // A row may contain the id while hiding that view, for example when one layout
                // serves several kinds of row; only a shown view counts.
                if (v != null && v.isShown()) {
                    return list.getChildAt(c);
                }
            }
        }
        // Reached after every adapter position has been tried, failing the test with the missing
        // id.
        throw new AssertionError("no row shows view " + id);
    }

    /** The action bar's audio indicator: a clickable image running the frequency animation. */
    private static ImageView indicator(View v) {
        // A depth-first search that matches only an ImageView that is shown, has a click listener
        // and whose drawable is an AnimationDrawable; the first match in child order wins.
        if (v instanceof ImageView && ((ImageView) v).getDrawable() instanceof AnimationDrawable
                && v.hasOnClickListeners() && v.isShown()) {
            return (ImageView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ImageView found = indicator(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
