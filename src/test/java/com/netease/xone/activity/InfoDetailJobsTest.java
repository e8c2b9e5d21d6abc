/*
 * Drives the info detail screen under Robolectric, with an AppRunner started already logged in and
 * each info opened by id the way a feed item opens it. Most tests act on the screen (reserve a
 * live, praise, vote, delete a comment, report, guess, save and pinch an image, follow a link in a
 * post), then wait with AppRunner.await until the screen shows the server's answer. Some first set
 * up server state through XoneService, with a ProtocolCallbacks listener that is added before the
 * call and removed once its callback has fired. Pages shown in a web view are fetched over HTTP by
 * the test itself. Private helpers find views by id, by text prefix or by bottom-tab tag, and
 * build multi-finger touch events.
 */
package com.netease.xone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.internal.view.menu.MenuItemWrapper;
import com.netease.xone.AppRunner;
import com.netease.xone.R;
import com.netease.xone.image.ImageViewTouch;
import com.netease.xone.itemview.RenderInfoGuessSet;
import com.netease.xone.itemview.RenderInfoVote;
import com.netease.xone.widget.listview.LoadingListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import protocol.ProtocolCallbacks;
import protocol.XoneService;
import protocol.request.Callback;

/**
 * The jobs of the info detail: from the app's start (ActivityWelcome) against the replacement
 * server, logged in as 小鱼 (1001), an info is opened as a feed item opens it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InfoDetailJobsTest {

    /**
     * A new runner is made before every test and closed after it; start is the activity it
     * returns, and every openInfo call here launches from it.
     */
    private AppRunner runner;
    private Activity start;

    /**
     * Each test begins from the same logged-in account, so server-side state such as comments or
     * praises on a shared info is seen by later tests.
     */
    @Before
    public void startAndLogIn() throws Exception {
        runner = new AppRunner();
        start = runner.startLoggedIn("xiaoyu@example.com");
    }

    /**
     * JUnit runs this after a failing test too, so the runner is closed either way.
     */
    @After
    public void close() {
        runner.close();
    }

    @Test
    public void openAnInfoAndSeeItsDetailAndTabs() throws Exception {
        // A freshly opened 5006 must show its title and zero comments, forwards and praises before
        // the screenshot is taken.
        ActivityInfoDetail detail = runner.openInfo(start, "5006");
        assertNotNull(AppRunner.withText(detail.getWindow().getDecorView(), "梦幻西游哪个门派适合新手"));
        // text matches by prefix, so "评论 0" would also accept a text that only starts with it.
        assertNotNull(text(detail, "评论 0"));
        assertNotNull(text(detail, "转发 0"));
        assertNotNull(text(detail, "赞 0"));
        AppRunner.screenshot(detail, "info_detail");
    }

    @Test
    public void infosOfOtherKindsShowTheirBlocks() throws Exception {
        // a news item with its picture, a video and a voice clip: title, body, media and tabs
        Object[][] kinds = {
                {"5001", "梦幻西游新版本今日上线", "维护时间为早八点到十点", R.id.image1},
                {"5008", "新门派宣传片", "三分钟看懂新门派", R.id.video},
                {"5009", "主编语音：本周版本解读", "一分钟听懂本周改动", R.id.item_view_info_audio_time}};
        // Each row holds the info id, its title, a body text that must sit inside the block
        // container, and the view id of its media block.
        for (Object[] kind : kinds) {
            ActivityInfoDetail detail = runner.openInfo(start, (String) kind[0]);
            View blocks = byId(detail, R.id.info_block_container);
            // The title may be anywhere in the window; the failure message is the title itself.
            assertNotNull(kind[1].toString(), text(detail, (String) kind[1]));
            // The body is searched only under the block container, so the same text elsewhere on
            // screen does not count.
            assertNotNull(kind[2].toString(), AppRunner.withText(blocks, (String) kind[2]));
            // the media block is bound: a picture or a video carries its own in its tag, a clip shows its length
            assertNotNull("media of " + kind[0], AppRunner.first(blocks, v -> v.getId() == (Integer) kind[3]
                    && (v.getTag() != null || "45\"".equals(((TextView) v).getText().toString()))));
            // The forward and praise tabs are matched only up to the trailing space, so any count
            // passes.
            assertNotNull(text(detail, "转发 "));
            assertNotNull(text(detail, "赞 "));
        }
    }

    @Test
    public void reserveALiveAheadFromItsDetail() throws Exception {
        // as 阿飞, who has reserved no live; 5004 starts hours after the server
        AppRunner.loginAs("afei@example.com");
        // 5004 is a live item; its block carries a reservation check box.
        ActivityInfoDetail detail = runner.openInfo(start, "5004");
        View live = byId(detail, R.id.info_block_container);
        final CheckBox box = (CheckBox) live.findViewById(R.id.check);
        // The check container must be shown before the reservation starts, and the box starts
        // unchecked.
        assertEquals(View.VISIBLE, live.findViewById(R.id.check_container).getVisibility());
        assertFalse(box.isChecked());
        // The click goes to the video view, not to the box; the test expects that click alone to
        // check the box once the server answers.
        live.findViewById(R.id.video).performClick();
        // await polls until the box is checked, so a slow server reply does not fail the test at
        // once.
        assertTrue(AppRunner.await(box::isChecked));
        AppRunner.screenshot(detail, "info_detail_live");
        // the server keeps it: the detail opened again shows the reservation
        detail = runner.openInfo(start, "5004");
        // Opening the detail again reads the reservation back, so a box checked only in the view
        // would fail here.
        assertTrue(((CheckBox) byId(detail, R.id.info_block_container).findViewById(R.id.check)).isChecked());
    }

    @Test
    public void guessAfterTheDisclaimer() throws Exception {
        ActivityInfoDetail detail = runner.openInfo(start, "5005");
        // Tag 0 is the first choice of the guess set; clicking it opens ActivityGuess with the
        // disclaimer page.
        AppRunner.find(detail.getWindow().getDecorView(), RenderInfoGuessSet.GuessSetView.class).findViewWithTag(0).performClick();
        Activity disclaimer = runner.next(ActivityGuess.class);
        // Robolectric's web view only records the URL it was given, so the disclaimer page is
        // fetched directly to check its text.
        assertTrue(fetch(loaded(disclaimer), null).contains("竞猜仅供娱乐"));
        // Agreeing opens a second ActivityGuess whose web view holds the central guessing page.
        AppRunner.click(disclaimer.getWindow().getDecorView(), R.id.guess_disclaimer_agree);
        // the central page, as its web view shows it: the guessing, then a pick of one side
        String url = loaded(runner.next(ActivityGuess.class));
        // The match page is found by the text of its link, and the href is captured up to the
        // closing quote.
        Matcher link = Pattern.compile("href=\"([^\"]*)\">[^<]*红队 VS 蓝队").matcher(fetch(url, null));
        assertTrue(link.find());
        // The href may be relative, so it is resolved against the page's URL, and its HTML-escaped
        // ampersands are turned back into plain ones.
        url = new URL(new URL(url), link.group(1).replace("&amp;", "&")).toString();
        // The tempered group cannot cross a closing form tag, so the fields captured belong to the
        // same form as the "猜红队胜" button.
        Matcher form = Pattern.compile("action=\"([^\"]*)\">((?:(?!</form>).)*)<button>猜红队胜").matcher(fetch(url, null));
        assertTrue(form.find());
        StringBuilder fields = new StringBuilder();
        // Each name/value pair is URL-encoded and joined with '&'; for name="a" value="x y" the
        // string gains "a=x+y&", and the trailing '&' is left on.
        for (Matcher m = Pattern.compile("name=\"([^\"]*)\" value=\"([^\"]*)\"").matcher(form.group(2)); m.find(); )
            fields.append(m.group(1)).append('=').append(URLEncoder.encode(m.group(2), "UTF-8")).append('&');
        // The form's action is resolved against the match page, and the fields are posted to it.
        String result = fetch(new URL(new URL(url), form.group(1)).toString(), fields.toString());
        // The answer must confirm the guess, show one guesser for that side and echo the user's
        // own pick.
        assertTrue(result, result.contains("竞猜成功") && result.contains("红队胜 1人竞猜") && result.contains("你的竞猜：红队胜"));
    }

    @Test
    public void praiseAndUnpraise() throws Exception {
        final ActivityInfoDetail detail = runner.openInfo(start, "5007");
        // Tab 2 is praise; the first click should raise the count from 0 to 1 and the second bring
        // it back, so 5007 must start unpraised.
        menuTab(detail, 2).performClick();
        assertTrue(AppRunner.await(() -> text(detail, "赞 1") != null));
        menuTab(detail, 2).performClick();
        assertTrue(AppRunner.await(() -> text(detail, "赞 0") != null));
    }

    @Test
    public void deleteOwnComment() throws Exception {
        // A one-element array lets the anonymous listener set the flag, since a captured local
        // must be effectively final.
        final boolean[] sent = {false};
        ProtocolCallbacks l = new ProtocolCallbacks() {
            @Override
            public void onCommentSuccess(int tag, Object result) {
                sent[0] = true;
            }
        };
        XoneService.getInstance().addListener(l);
        Callback target = new Callback();
        target.infoId = "5007";
        // The comment targets info 5007 with no praise attached.
        target.praiseFlag = false;
        XoneService.getInstance().commentInfo("沙发", null, target);
        assertTrue(AppRunner.await(() -> sent[0]));
        // The listener is removed once the comment is sent, so later comment callbacks do not
        // reach it.
        XoneService.getInstance().removeListener(l);

        final ActivityInfoDetail detail = runner.openInfo(start, "5007");
        // The detail must count the comment just posted before the list is examined.
        assertTrue(AppRunner.await(() -> text(detail, "评论 1") != null));
        final ListView list = (ListView) ((LoadingListView) detail.findViewById(R.id.loading_list)).getRefreshableView();
        // Rows at or past the header count are comments; waiting until one exists means the list
        // has loaded.
        assertTrue(AppRunner.await(() -> list.getAdapter().getCount() > list.getHeaderViewsCount()));
        // The first comment row is built straight from the adapter and clicked, which opens the
        // comment menu dialog.
        list.getAdapter().getView(list.getHeaderViewsCount(), null, list).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        ListView items = AppRunner.find(menu.getWindow().getDecorView(), ListView.class);
        // Position 1 of the menu is clicked; its child view is passed when the dialog's list has
        // laid out more than one child, otherwise null.
        items.performItemClick(items.getChildCount() > 1 ? items.getChildAt(1) : null, 1, 1);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The confirm dialog's positive button carries out the delete.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppRunner.await(() -> text(detail, "评论 0") != null));
        // After the count drops back to 0, the last toast must be the deletion message.
        assertEquals("已删除", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void voteOnAnItem() throws Exception {
        final ActivityInfoDetail detail = runner.openInfo(start, "5002");
        // Tag 0 is the first side of the PK view; a single vote should show a count of "1".
        RenderInfoVote.PKView vote = AppRunner.find(detail.getWindow().getDecorView(), RenderInfoVote.PKView.class);
        vote.findViewWithTag(0).performClick();
        assertTrue(AppRunner.await(() -> "1".equals(
                ((TextView) byId(detail, R.id.vote_count)).getText().toString())));
    }

    @Test
    public void reportAnInfoAndRefuseAnEmptyCorrection() throws Exception {
        // a discussion is reported
        ActivityInfoDetail detail = runner.openInfo(start, "5006");
        // Tab 3 is "more"; it opens a popup window holding the report and correction entries.
        menuTab(detail, 3).performClick();
        // The popup is taken from the application's shadow as the latest popup window shown.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        text(popup, "举报").performClick();
        final Activity report = runner.next(5000);
        // The report form must open in ActivityDetailMenuContainer, which submit casts to.
        assertTrue(report instanceof ActivityDetailMenuContainer);
        // container0 is the first reason on the form; picking it is enough for the report to be
        // sent.
        report.findViewById(R.id.container0).performClick();
        submit(report);
        // A sent report finishes the form, and its toast thanks the user.
        assertTrue(AppRunner.await(report::isFinishing));
        assertEquals("举报已提交，谢谢", ShadowToast.getTextOfLatestToast());

        // a correction of a news item with an empty text is refused and nothing is sent
        detail = runner.openInfo(start, "5001");
        // The same more tab on news item 5001 offers a correction entry.
        menuTab(detail, 3).performClick();
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        text(popup, "纠错").performClick();
        Activity correct = runner.next(5000);
        correct.findViewById(R.id.container0).performClick();
        submit(correct);
        // idle runs the queued main-looper work so the refusal toast is shown before it is read.
        AppRunner.idle();
        assertEquals("请选择或填写纠错内容", ShadowToast.getTextOfLatestToast());
        // The refused form stays open, so nothing was submitted.
        assertFalse(correct.isFinishing());
    }

    @Test
    public void browseAndSaveAnImage() throws Exception {
        // A small PNG of the given size is written into the app's cache directory to be uploaded.
        File png = AppRunner.png(new File(RuntimeEnvironment.getApplication().getCacheDir(), "upload.png"), 64, 48, 0xff3366cc);
        final String[] url = {null};
        ProtocolCallbacks l = new ProtocolCallbacks() {
            @Override
            public void onUploadSuccess(int tag, Object result) {
                url[0] = (String) result;
            }
        };
        XoneService.getInstance().addListener(l);
        Callback media = new Callback();
        media.type = 0;
        media.url = png.getPath();
        // The upload goes through XoneService; its success callback hands back the server URL of
        // the image.
        XoneService.getInstance().uploadMedia(media);
        assertTrue(AppRunner.await(() -> url[0] != null));
        // The listener is removed once the URL has come back.
        XoneService.getInstance().removeListener(l);

        // as a gallery item opens it
        ActivityImageBrowser.start(start, 0, 2, "[{\"url\":\"" + url[0] + "\",\"title\":\"截图\"}]", "1001", "小鱼");
        // The browser is started from start with a one-image JSON list, and runner.next returns
        // the activity it opened.
        final Activity browser = runner.next(5000);
        // With one image the title reads "1/1".
        assertEquals("1/1", browser.getTitle().toString());
        // Wall-clock time passes for work done off the main looper, and idle then runs what that
        // work posted to it.
        Thread.sleep(2000);
        AppRunner.idle();
        Fragment f = ((ActivityImageBrowser) browser).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        ((com.netease.xone.fragment.BaseFragment) f).onOptionsItemSelected(new MenuItemWrapper(new RoboMenuItem(7)));
        // Menu item 7 on the browser's fragment saves the image, and a toast must follow.
        assertTrue(ShadowToast.shownToastCount() > 0);
        // Either toast passes, so a run that finds the image already saved still succeeds.
        assertTrue(ShadowToast.showedToast("图片已保存到相册") || ShadowToast.showedToast("图片已保存过"));

        // a pinch whose fingers touch for a moment zooms on from the spread before it
        ImageViewTouch image = AppRunner.find(browser.getWindow().getDecorView(), ImageViewTouch.class);
        // The scale is compared as a ratio, so the starting zoom does not matter.
        float before = image.getScale();
        touch(image, MotionEvent.ACTION_DOWN, 100, 300);
        // The second finger goes down as pointer index 1, shifted into the action's index bits.
        touch(image, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 300, 300, 300);
        // The fingers come to 5 pixels apart for a moment.
        touch(image, MotionEvent.ACTION_MOVE, 100, 300, 105, 300);
        touch(image, MotionEvent.ACTION_MOVE, 100, 300, 320, 300);
        AppRunner.idle();
        // The spread goes from 200 before the touch to 220 after it, so 220 / 200 gives 1.1;
        // measuring from the 5-pixel spread would give 44 instead.
        assertEquals(1.1f, image.getScale() / before, 0.01f);
    }

    /** A touch event with a finger at each (x, y) pair. */
    private static void touch(View view, int action, float... xy) {
        // Values are taken in (x, y) pairs, so an odd last value is ignored.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            // Pointer ids run from 0 to n - 1, so each finger's id equals its index.
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Down and event times are 0; the remaining arguments set no meta or button state,
        // precision 1, and zero device, edge flags, source and flags.
        MotionEvent e = MotionEvent.obtain(0, 0, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        view.dispatchTouchEvent(e);
        // The event is dispatched synchronously and then recycled back to MotionEvent's pool.
        e.recycle();
    }

    @Test
    public void openALinkInAPost() throws Exception {
        // two posts, each with a link to an info's share page on the server
        String base = System.getProperty("xone.server");
        // One post links to news item 5001 and one to live item 5004.
        for (String target : new String[] {"5001", "5004"}) {
            String link = base + "s/" + target;
            // The server creates the post as user 1001 and returns its id, which opens like any
            // info.
            String id = AppRunner.server().postDiscuss("1001", "看这里 " + link + " 说得好");
            ActivityInfoDetail detail = runner.openInfo(start, id);
            TextView text = text(detail, "看这里");
            Spanned spanned = (Spanned) text.getText();
            ClickableSpan[] spans = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
            // Exactly one clickable span must cover exactly the link, so the space and the words
            // after it are left out.
            assertEquals(1, spans.length);
            assertEquals(link, spanned.subSequence(spanned.getSpanStart(spans[0]), spanned.getSpanEnd(spans[0])).toString());
            // Clicking the span must open ActivityBrowser on the same link.
            spans[0].onClick(text);
            Activity browser = runner.next(ActivityBrowser.class);
            android.webkit.WebView web = AppRunner.find(browser.getWindow().getDecorView(), android.webkit.WebView.class);
            assertEquals(link, shadowOf(web).getLastLoadedUrl());
        }
    }

    /** The address the screen's web view was last pointed at. */
    private static String loaded(Activity screen) {
        // The first WebView found in the window is the one read.
        return shadowOf(AppRunner.find(screen.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
    }

    /** A page as a browser gets it, posting the form fields when given. */
    private static String fetch(String url, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // With form fields given, setDoOutput makes HttpURLConnection send a POST; without them it
        // stays a GET.
        if (form != null) {
            c.setDoOutput(true);
            c.getOutputStream().write(form.getBytes("UTF-8"));
        }
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            // The "\A" delimiter makes the whole body a single token; an empty body has no token,
            // and next throws.
            return in.useDelimiter("\\A").next();
        }
    }

    private static void submit(Activity form) {
        // Menu item 10 on the form's fragment submits it, and idle runs what the submit posted.
        Fragment f = ((ActivityDetailMenuContainer) form).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        ((com.netease.xone.fragment.BaseFragment) f).onOptionsItemSelected(new MenuItemWrapper(new RoboMenuItem(10)));
        AppRunner.idle();
    }

    /** The tab of the detail's bottom bar: 0 comment, 1 forward, 2 praise, 3 more. */
    private static View menuTab(Activity detail, int index) {
        // Each tab is found by its integer tag inside the bottom menu bar.
        return ((ViewGroup) detail.findViewById(R.id.infodetail_menu)).findViewWithTag(index);
    }

    private static TextView text(Activity a, String prefix) {
        return text(a.getWindow().getDecorView(), prefix);
    }

    private static TextView text(View root, String prefix) {
        // The first TextView whose text starts with the prefix is taken, in the order
        // AppRunner.first walks the views.
        return (TextView) AppRunner.first(root, v -> v instanceof TextView && ((TextView) v).getText().toString().startsWith(prefix));
    }

    private static View byId(Activity a, int id) {
        // The first view with the id is taken, so when several share an id only one of them is
        // checked.
        return AppRunner.first(a.getWindow().getDecorView(), v -> v.getId() == id);
    }
}
