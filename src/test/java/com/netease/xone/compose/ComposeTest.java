/*
 * Drives the discussion composer end to end under Robolectric. Each test starts the app through
 * AppRunner and logs in, then opens ActivityDiscuss from the main menu or with a
 * ParcelableArgument. It types text and presses the done item through send, then polls the
 * replacement server over plain HTTP until the posted text appears in a listing. Failed sends are
 * produced by pointing XoneApi's base URL at a failing address, and the resulting draft row is
 * read back from DraftContract and reopened. The real base URL is kept in a field and put back in
 * stop, so a redirect made by one test does not carry over to the next.
 */
package com.netease.xone.compose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.internal.view.menu.ActionMenuItem;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.xone.AppRunner;
import com.netease.xone.R;
import com.netease.xone.activity.ActivityAtFriendAndSourceList;
import com.netease.xone.activity.ActivityDiscuss;
import com.netease.xone.activity.ActivityDiscussTip;
import com.netease.xone.activity.ActivityImageProcess;
import com.netease.xone.dataMgr.ParcelableArgument;
import com.netease.xone.fragment.DiscussFragment;
import com.netease.xone.fragment.MentionPickerFragment;
import com.netease.xone.fragment.SubjectTipFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import app.util.AppUtils;
import db.DraftContract;
import media.AudioRecorder;
import media.PlayerManager;
import protocol.ProtocolCallbacks;
import protocol.XoneApi;
import protocol.XoneService;
import protocol.meta.AppInfo;

/**
 * The compose jobs from the app's start against the replacement server: a discussion
 * with a filtered picture, a comment and a forward, a help request, a failed send kept as a draft
 * and sent later, @mention and #topic insertion, a voice clip, and the refused empty post.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class ComposeTest {

    /**
     * Runner for the app under test; it is created fresh in start and closed in stop for each
     * test.
     */
    private AppRunner app;

    private Activity main;

    /**
     * Server root that prefixes every request api builds, and the value stop writes back into
     * XoneApi.
     */
    private String baseUrl;

    /** From the launcher through the guide to the main screen, then logged in as 小鱼 (1001). */
    @Before
    public void start() throws Exception {
        app = new AppRunner();
        // Taken from the system property rather than from XoneApi, so it holds the real server
        // whatever a test later writes into XoneApi.baseUrl.
        baseUrl = System.getProperty("xone.server");
        main = app.startFirstRun();
        AppRunner.loginAs("xiaoyu@example.com");
    }

    @After
    public void stop() {
        // Undoes any redirect to the failing address before the runner closes, so the next test
        // starts against the real server.
        XoneApi.getInstance().baseUrl = baseUrl;
        app.close();
    }

    @Test
    public void discussionWithFilteredPicture() throws Exception {
        Activity discuss = openFromMenu();
        edit(discuss).setText("今天的截图");

        // Writes a 320x240 single-colour PNG into the composer's cache dir, for the gallery result
        // below to point at.
        File picture = AppRunner.png(new File(discuss.getCacheDir(), "shot.png"), 320, 240, 0xff3a7bd5);

        // photo menu, "from the album": the gallery returns the picture
        fragment(discuss).onContextItemSelected(new RoboMenuItem(1));
        ShadowActivity shadow = shadowOf(discuss);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // Passing back the same captured intent lets the activity match its own request; the data
        // is a file URI for the generated picture.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        // the picture goes through the filter screen: LOMO, done
        ShadowActivity.IntentForResult process = shadow.getNextStartedActivityForResult();
        assertEquals(ActivityImageProcess.class.getName(), process.intent.getComponent().getClassName());
        // Robolectric only records activities started for result, so the filter screen is built by
        // hand from the captured intent and set up.
        ActivityImageProcess filter = Robolectric.buildActivity(ActivityImageProcess.class, process.intent).setup().get();
        findText(filter.getWindow().getDecorView(), "LOMO").performClick();
        AppRunner.screenshot(filter, "compose-filter");
        // The done item goes in with id 2; the filter screen must then write its output to the
        // path in the extra_path extra, which is checked to be non-empty below.
        filter.onOptionsItemSelected(new ActionMenuItem(filter, 0, 2, 0, 0, "完成"));
        AppRunner.idle();
        assertTrue(filter.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        assertTrue(new File(process.intent.getStringExtra("extra_path")).length() > 0);
        // Relays the filter's result code and intent into the composer, which must then show the
        // picture preview.
        shadow.receiveResult(process.intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        assertEquals(View.VISIBLE, discuss.findViewById(R.id.discuss_picture).getVisibility());
        AppRunner.drainStarted();
        AppRunner.screenshot(discuss, "compose-discuss");

        send(discuss);
        // Polls user 1001's discussion list until it holds both the text and the files/ fragment
        // expected for the attached picture.
        assertTrue(serverHas("user/getDiscussList.json?userId=1001", "今天的截图", "files/"));
    }

    @Test
    public void commentAndForward() throws Exception {
        // The info is fetched from the server and re-serialised through AppInfo, so the key is
        // JSON in the shape Gson writes for that class.
        ParcelableArgument comment = new ParcelableArgument(111);
        comment.key = infoJson("5007");
        Activity discuss = open(comment);
        edit(discuss).setText("恭喜恭喜");
        send(discuss);
        // The argument built with 111 and this key must land in the type=1 listing of info 5007;
        // 112 below must land in the type=2 listing.
        assertTrue(serverHas("info/getInfoCfp.json?type=1&infoId=5007", "恭喜恭喜"));

        ParcelableArgument forward = new ParcelableArgument(112);
        forward.key = infoJson("5007");
        discuss = open(forward);
        edit(discuss).setText("大家看看");
        send(discuss);
        assertTrue(serverHas("info/getInfoCfp.json?type=2&infoId=5007", "大家看看"));
    }

    @Test
    public void helpRequest() throws Exception {
        ParcelableArgument help = new ParcelableArgument(212);
        // The help argument carries the search_help_discuss string as its value; the composer must
        // title itself as a help post and start its text with that string.
        help.setValue(main.getString(R.string.search_help_discuss));
        Activity discuss = open(help);
        assertEquals(main.getString(R.string.discuss_type_help),
                ((SherlockFragmentActivity) discuss).getSupportActionBar().getTitle().toString());
        EditText edit = edit(discuss);
        assertTrue(edit.getText().toString().startsWith(main.getString(R.string.search_help_discuss)));
        edit.append("哪个门派好升级？");
        send(discuss);
        assertTrue(serverHas("user/getDiscussList.json?userId=1001", "哪个门派好升级？"));
    }

    @Test
    public void failedSendKeptAsDraftThenSent() throws Exception {
        // Sends now fail, so the composer must keep the post as a draft instead of publishing it.
        XoneApi.getInstance().baseUrl = "http://127.0.0.1:9/";
        Activity discuss = open(new ParcelableArgument(110));
        edit(discuss).setText("断网时写的");
        send(discuss);
        // draft polls the draft provider for up to 20 s, so it also waits for the failed send to
        // be handled and saved.
        String draft = draft("断网时写的");
        // Restored before reopening, so the second send reaches the real server.
        XoneApi.getInstance().baseUrl = baseUrl;

        // the draft opens as the profile's draft tab opens it: type 211 with its JSON
        ParcelableArgument reopen = new ParcelableArgument(211);
        reopen.key = draft;
        discuss = open(reopen);
        EditText text = edit(discuss);
        assertEquals("断网时写的", text.getText().toString());
        text.append("，现在发出");
        send(discuss);
        assertTrue(serverHas("user/getDiscussList.json?userId=1001", "断网时写的，现在发出"));
    }

    @Test
    public void mentionAndTopic() throws Exception {
        Activity discuss = open(new ParcelableArgument(110));
        discuss.findViewById(R.id.send_button_at).performClick();
        final ActivityAtFriendAndSourceList at = (ActivityAtFriendAndSourceList) app.next(5000);
        // The friend tab is looked up by the tag FragmentPagerAdapter gives its page 0 inside the
        // pager.
        final MentionPickerFragment friends = (MentionPickerFragment) at.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":0");
        assertTrue(AppRunner.waitFor(() -> friends.adapter.getGroupCount() > 0, 15000));
        ExpandableListView list = (ExpandableListView) friends.listView.getRefreshableView();
        // Builds the first child row of the first group straight from the adapter instead of
        // scrolling the list; findText then asserts that the friend's name is on it.
        View row = friends.adapter.getChildView(0, 0, true, null, list);
        findText(row, "阿飞");
        row.findViewById(R.id.container).performClick();
        at.onOptionsItemSelected(new ActionMenuItem(at, 0, 8, 0, 0, "完成"));
        // This wait's result is not asserted; the exact-text check right after is what fails the
        // test, and it also pins the trailing space the insertion adds.
        AppRunner.waitFor(() -> edit(discuss).getText().toString().contains("@阿飞"), 5000);
        assertEquals("@阿飞 ", edit(discuss).getText().toString());

        discuss.findViewById(R.id.send_button_topic).performClick();
        Activity tip = app.next(ActivityDiscussTip.class);
        final SubjectTipFragment topics = (SubjectTipFragment) ((FragmentActivity) tip).getSupportFragmentManager()
                .findFragmentById(android.R.id.content);
        final ListView topicList = AppRunner.find(topics.getView(), ListView.class);
        // a keyword no topic holds asks the server once, not again on each empty result
        final int[] requests = {0};
        ProtocolCallbacks counter = new ProtocolCallbacks() {
            @Override
            public void onGetHotTopics(int tag, Object result) {
                requests[0]++;
            }
        };
        XoneService.getInstance().addListener(counter);
        EditText search = (EditText) topics.getView().findViewById(R.id.search);
        search.setText("没有这个话题");
        // Waits the full 3 s unless a second request arrives first, giving any repeated lookups
        // time to show; the check after it accepts zero or one.
        AppRunner.waitFor(() -> requests[0] > 1, 3000);
        // Removed before the box is cleared, so the request for the full list is not counted.
        XoneService.getInstance().removeListener(counter);
        assertTrue("requests: " + requests[0], requests[0] <= 1);
        search.setText("");
        // Clearing the keyword must bring back a topic list whose String items include 新手求助 within
        // 15 s.
        assertTrue(AppRunner.waitFor(() -> {
            ListAdapter a = topicList.getAdapter();
            for (int i = 0; a != null && i < a.getCount(); i++) {
                if (a.getItem(i) instanceof String && "新手求助".equals(a.getItem(i))) return true;
            }
            return false;
        }, 15000));
        // Clicks the first matching position; performItemClick with a null view still reaches the
        // list's item listener.
        ListAdapter a = topicList.getAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            if ("新手求助".equals(a.getItem(i))) {
                topicList.performItemClick(null, i, a.getItemId(i));
                break;
            }
        }
        AppRunner.waitFor(() -> edit(discuss).getText().toString().contains("#新手求助#"), 5000);
        // Both insertions accumulate in order, each followed by a space.
        assertEquals("@阿飞 #新手求助# ", edit(discuss).getText().toString());
        send(discuss);
        assertTrue(serverHas("user/getDiscussList.json?userId=1001", "@阿飞 #新手求助#"));
    }

    @Test
    public void failedUploadToldOnceAndKeptAsDraft() throws Exception {
        XoneApi.getInstance().baseUrl = "http://127.0.0.1:9/";
        Activity discuss = open(new ParcelableArgument(110));
        edit(discuss).setText("录音没传上去");
        record(discuss);
        send(discuss);
        String draft = draft("录音没传上去");
        NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        String fail = main.getString(R.string.discuss_msg_fail);
        // Each poll advances the app clock 500 ms so timed removals and any retry can run; the
        // wait passes as soon as no notification carries the discuss_msg_fail text.
        assertTrue("the failure notice goes and no retry brings it back", AppRunner.waitFor(() -> {
            AppRunner.advance(500);
            return shadowOf(nm).getAllNotifications().stream()
                    .noneMatch(n -> fail.equals(n.extras.getString(Notification.EXTRA_TEXT)));
        }, 5000));

        // the draft reopened with a new recording: the speaker plays that one
        ParcelableArgument reopen = new ParcelableArgument(211);
        reopen.key = draft;
        discuss = open(reopen);
        // Deletes the clip stored in the draft through its confirm dialog, so the recording made
        // next replaces it.
        discuss.findViewById(R.id.voice_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRunner.idle();
        String clip = record(discuss);
        discuss.findViewById(R.id.discuss_voice_anim).performClick();
        // Playback must use the new clip's id, as AppUtils.idFromPath computes it, under a
        // /file/2/ path, and not the clip saved in the draft.
        assertTrue(PlayerManager.getInstance().getFilePath().endsWith("/file/2/" + AppUtils.idFromPath(clip)));
    }

    @Test
    public void voiceClip() throws Exception {
        Activity discuss = open(new ParcelableArgument(110));
        record(discuss);
        send(discuss);
        // The listing must mention audios once the voice-only post has gone out.
        assertTrue(serverHas("user/getDiscussList.json?userId=1001", "audios"));
    }

    @Test
    public void emptyTextRefused() throws Exception {
        Activity discuss = open(new ParcelableArgument(110));
        // Whitespace-only text counts as empty: the done press must leave the composer open and
        // show the discuss_msg_null toast.
        edit(discuss).setText("   ");
        fragment(discuss).onOptionsItemSelected(new ActionMenuItem(discuss, 0, 8, 0, 0, "完成"));
        AppRunner.idle();
        assertFalse(discuss.isFinishing());
        assertEquals(main.getString(R.string.discuss_msg_null), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    // --- helpers

    /** Records a clip with the composer's recorder and returns the file it records to. */
    private static String record(Activity discuss) throws Exception {
        // Opens the audio panel; the recorder view must then be shown before it is clicked to
        // start.
        discuss.findViewById(R.id.send_button_audio).performClick();
        View recorder = discuss.findViewById(R.id.recorder);
        assertTrue(recorder.isShown());
        recorder.performClick();
        assertTrue(AudioRecorder.getInstance().isRecording());
        // Sleeps in real time, so about 2.3 s pass between the start and stop clicks.
        Thread.sleep(2300);
        // the platform recorder under Robolectric writes no file: put the clip where it records
        String clip = AudioRecorder.getInstance().getOutputPath();
        FileOutputStream out = new FileOutputStream(clip);
        // Writes a few fixed bytes, so a non-empty clip file exists at the output path before
        // recording stops.
        out.write(new byte[] {'#', '!', 'A', 'M', 'R', '\n', 0, 0, 0, 0});
        out.close();
        recorder.performClick();
        assertFalse(AudioRecorder.getInstance().isRecording());
        // The voice preview appearing shows that the composer accepted the clip.
        assertTrue(AppRunner.waitFor(() -> discuss.findViewById(R.id.discuss_voice).isShown(), 5000));
        return clip;
    }

    /** Waits until the first draft holds the text and returns its JSON. */
    private String draft(String text) throws Exception {
        final String[] json = new String[1];
        assertTrue(AppRunner.waitFor(() -> {
            // Advances the app clock on each poll, so the delayed sender and its failure handling
            // get to run.
            AppRunner.advance(100);
            Cursor c = main.getContentResolver().query(DraftContract.CONTENT_URI, null, null, null, null);
            try {
                // A null cursor or an empty table counts as not yet, so polling goes on until the
                // 20 s limit.
                if (c == null || !c.moveToFirst()) {
                    return false;
                }
                json[0] = c.getString(c.getColumnIndex("json"));
                // Only the first row is read; the test relies on the new draft being first.
                return json[0].contains(text);
            } finally {
                if (c != null) c.close();
            }
        }, 20000));
        return json[0];
    }

    /** The main screen's menu item "发表讨论" (13), as a user picks it. */
    private Activity openFromMenu() throws Exception {
        shadowOf(main).clickMenuItem(13);
        return app.next(ActivityDiscuss.class);
    }

    /** Opens the composer with the argument its callers hand over. */
    private Activity open(ParcelableArgument argument) throws Exception {
        // ActivityDiscuss.start launches from the main screen, and app.next returns the composer
        // it started.
        ActivityDiscuss.start(main, argument);
        return app.next(ActivityDiscuss.class);
    }

    /**
     * The composer's fragment is found by DiscussFragment.TAG, so the activity must add it under
     * that tag.
     */
    private static DiscussFragment fragment(Activity discuss) {
        return (DiscussFragment) ((FragmentActivity) discuss).getSupportFragmentManager()
                .findFragmentByTag(DiscussFragment.TAG);
    }

    private static EditText edit(Activity discuss) {
        return (EditText) discuss.findViewById(R.id.send_edit_postmessage);
    }

    /** Presses "完成": the composer closes and the post goes out through ActivityMain. */
    private void send(Activity discuss) {
        // Uses the same done item, id 8, as the empty-text test; after idling, the composer must
        // be finishing or send fails the test.
        fragment(discuss).onOptionsItemSelected(new ActionMenuItem(discuss, 0, 8, 0, 0, "完成"));
        AppRunner.idle();
        assertTrue(discuss.isFinishing());
        // the sender waits 2 s after its "sending" notice before it starts
        AppRunner.advance(2500);
    }

    private String infoJson(String infoId) throws Exception {
        // Reads data.info from the detail answer for the given info id.
        JsonObject info = api("info/getInfoDetail.json?infoId=" + infoId).getAsJsonObject().getAsJsonObject("info");
        // Round-tripping through AppInfo keeps only the fields that class declares, written the
        // way Gson serialises them.
        return new Gson().toJson(new Gson().fromJson(info, AppInfo.class));
    }

    /**
     * Waits until the server's answer to the path holds all the texts, the app's clock running on
     * meanwhile (the send task reaches ActivityMain from a worker thread, maybe after send's advance).
     */
    private boolean serverHas(final String path, final String... texts) throws Exception {
        return AppRunner.waitFor(() -> {
            AppRunner.advance(100);
            try {
                // String.valueOf turns a null data element into the text null, so a missing answer
                // only fails the contains checks.
                String s = String.valueOf(api(path));
                for (String t : texts) {
                    if (!s.contains(t)) return false;
                }
                return true;
            } catch (Exception e) {
                return false;
            }
        }, 20000);
    }

    private JsonElement api(String path) throws Exception {
        int q = path.indexOf('?');
        // Only the query values are URL-encoded: type=1&infoId=5007 becomes baseUrl plus
        // info/getInfoCfp.json?type=1&infoId=5007& with a trailing ampersand; a pair without '='
        // throws at p[1].
        StringBuilder url = new StringBuilder(baseUrl).append(q < 0 ? path : path.substring(0, q));
        if (q >= 0) {
            url.append('?');
            for (String kv : path.substring(q + 1).split("&")) {
                String[] p = kv.split("=", 2);
                url.append(p[0]).append('=').append(URLEncoder.encode(p[1], "UTF-8")).append('&');
            }
        }
        HttpURLConnection c = (HttpURLConnection) new URL(url.toString()).openConnection();
        try {
            // Returns the data member of the top-level object; HTTP error statuses make
            // getInputStream throw, which serverHas treats as not ready.
            return JsonParser.parseReader(new InputStreamReader(c.getInputStream(), "UTF-8"))
                    .getAsJsonObject().get("data");
        } finally {
            c.disconnect();
        }
    }

    private static View findText(View v, String text) {
        // Only an exact, full-text match counts; the assertion fails the test when nothing under v
        // matches.
        View found = AppRunner.first(v, t -> t instanceof TextView && text.equals(((TextView) t).getText().toString()));
        assertTrue("no view with text " + text, found != null);
        return found;
    }
}
