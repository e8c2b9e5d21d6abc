package com.netease.xone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.xone.AppRunner;
import com.netease.xone.R;
import com.netease.xone.fragment.FragmentGuess;
import com.netease.xone.fragment.GuessDisclaimerFragment;
import com.netease.xone.widget.listview.LoadingListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.prefs.SettingPrefs;
import protocol.ProtocolCallbacks;
import protocol.XoneApi;
import protocol.XoneService;
import protocol.meta.User;

/**
 * The square, subjects, sources, search and guessing jobs: from the app's start (ActivityWelcome)
 * against the replacement server, logged in as 小鱼 (1001), who follows 阿飞 and subscribes the
 * two 梦幻西游 sources.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class SquareJobsTest {

    private AppRunner runner;
    /**
     * This is the activity returned by startLoggedIn; mainPage and ActivityGuess.launch both start
     * from it.
     */
    private Activity start;

    @Before
    public void startAndLogIn() throws Exception {
        // The guide is marked as seen before the runner starts, so the start skips it.
        AppRunner.guideSeen();
        runner = new AppRunner();
        start = runner.startLoggedIn("xiaoyu@example.com");
    }

    @After
    public void close() {
        runner.close();
    }

    @Test
    public void hotAndGuessDiscussions() throws Exception {
        // Tab 2 holds the square with its discuss and search entries.
        Fragment square = mainPage(2);
        square.getView().findViewById(R.id.square_discuss).performClick();
        final ActivitySquareDiscuss discuss = runner.next(ActivitySquareDiscuss.class);
        // awaitValue waits for the first text to show; the second is then read straight away.
        assertNotNull(awaitValue(() -> AppRunner.withText(page(discuss, R.id.view_pager, 0), "梦幻西游哪个门派适合新手")));
        assertNotNull(AppRunner.withText(page(discuss, R.id.view_pager, 0), "炉石传说今天连胜十场"));
        // The tab row's children carry their index as a tag, so tag 1 is the second page.
        discuss.findViewById(R.id.square_discuss_tab).findViewWithTag(1).performClick();
        assertEquals(1, discuss.viewPager.getCurrentItem());
        // guessed for 小鱼: discussions of people 小鱼 does not follow, not 小鱼's own
        assertNotNull(awaitValue(() -> AppRunner.withText(page(discuss, R.id.view_pager, 1), "炉石传说今天连胜十场")));
        // This absence is checked only after the wanted text has shown, so a page that is still
        // empty cannot pass.
        assertNull(AppRunner.withText(page(discuss, R.id.view_pager, 1), "梦幻西游哪个门派适合新手"));
        AppRunner.screenshot(discuss, "square_discuss");
    }

    @Test
    public void aTopicsDiscussions() throws Exception {
        Fragment square = mainPage(2);
        // The topics are in the inner ListView of the square's first LoadingListView.
        final ListView topics = (ListView) ((LoadingListView) AppRunner.first(square.getView(), v -> v instanceof LoadingListView)).getRefreshableView();
        assertNotNull(awaitValue(() -> AppRunner.withText(topics, "新手求助")));
        AppRunner.screenshot(square.getActivity(), "square");
        // Header rows come first, so the first topic sits at getHeaderViewsCount().
        int position = topics.getHeaderViewsCount();
        // performItemClick with a newly built row view acts as a tap on that row.
        topics.performItemClick(topics.getAdapter().getView(position, null, topics), position, position);
        final ActivityTopicInfoList topic = runner.next(ActivityTopicInfoList.class);
        assertNotNull(awaitValue(() -> AppRunner.withText(topic.getWindow().getDecorView(), "梦幻西游哪个门派适合新手")));
        // Only the topic's own discussions show; the 炉石 discussion is not under this topic.
        assertNull(AppRunner.withText(topic.getWindow().getDecorView(), "炉石传说今天连胜十场"));
    }

    @Test
    public void browseSubjectsAndOpenOne() throws Exception {
        final ActivitySubjectDetail subject = openSubject("梦幻西游");
        View page = subject.getWindow().getDecorView();
        assertNotNull(AppRunner.withText(page, "回合制网游"));
        assertNotNull(AppRunner.withText(page, "梦幻官方"));
        assertNotNull(AppRunner.withText(page, "游戏日报"));
        // The count reads 2 subscribed of 2 sources, the two 梦幻西游 sources that 小鱼 subscribes.
        assertNotNull(AppRunner.withText(page, "已订阅2个，共2个来源"));
        // under them the discussions of the subject
        assertNotNull(awaitValue(() -> AppRunner.withText(subject.getWindow().getDecorView(), "梦幻西游哪个门派适合新手")));
        AppRunner.screenshot(subject, "subject_detail");
    }

    @Test
    public void openASourceAndSubscribeThenUnsubscribe() throws Exception {
        final ActivitySubjectDetail subject = openSubject("炉石传说");
        TextView row = (TextView) AppRunner.withText(subject.getWindow().getDecorView(), "炉石官方");
        ((View) row.getParent().getParent()).performClick();
        final ActivitySourceDetail source = runner.next(ActivitySourceDetail.class);
        final View page = source.getWindow().getDecorView();
        assertNotNull(awaitValue(() -> AppRunner.withText(page, "炉石传说官方资讯")));
        // There are 2 subscribers before the click; subscribing raises the count to 3, and
        // unsubscribing lowers it back to 2.
        assertNotNull(AppRunner.withText(page, "2人已订阅"));
        AppRunner.screenshot(source, "source_detail");

        button(source, "订阅").performClick();
        assertNotNull(awaitValue(() -> AppRunner.withText(page, "3人已订阅")));
        // The button's text changes to 已订阅, so the same button is found again by its new text.
        assertNotNull(awaitValue(() -> button(source, "已订阅")));
        button(source, "已订阅").performClick();
        assertNotNull(awaitValue(() -> AppRunner.withText(page, "2人已订阅")));
        assertNotNull(awaitValue(() -> button(source, "订阅")));
    }

    @Test
    public void searchInfosAndSources() throws Exception {
        mainPage(2).getView().findViewById(R.id.square_search).performClick();
        final ActivitySearch search = runner.next(ActivitySearch.class);
        ((EditText) search.findViewById(R.id.search_input)).setText("梦幻");
        search.findViewById(R.id.search_button).performClick();
        assertNotNull(awaitValue(() -> AppRunner.withText(page(search, R.id.search_result_pager, 0), "梦幻西游新版本今日上线")));
        // The info page holds only the matches for 梦幻.
        assertNull(AppRunner.withText(page(search, R.id.search_result_pager, 0), "炉石周赛直播"));

        // Tag 2 picks the third result page, the sources.
        search.findViewById(R.id.search_tab).findViewWithTag(2).performClick();
        assertEquals(2, search.resultPager.getCurrentItem());
        assertNotNull(awaitValue(() -> AppRunner.withText(page(search, R.id.search_result_pager, 2), "梦幻官方")));
        assertNotNull(AppRunner.withText(page(search, R.id.search_result_pager, 2), "梦幻西游"));
        assertNull(AppRunner.withText(page(search, R.id.search_result_pager, 2), "炉石官方"));
        AppRunner.screenshot(search, "search_sources");
    }

    @Test
    public void guessingAfterItsDisclaimer() throws Exception {
        // as a guess-set item opens one guessing
        ActivityGuess.launch(start, "g1");
        ActivityGuess disclaimer = runner.next(ActivityGuess.class);
        assertTrue(disclaimer.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                instanceof GuessDisclaimerFragment);
        disclaimer.findViewById(R.id.guess_disclaimer_agree).performClick();
        // Agreeing finishes this activity, clears the first-use flag and starts a new
        // ActivityGuess that holds the guessing itself.
        assertTrue(disclaimer.isFinishing());
        assertFalse(SettingPrefs.isFirstUseOfGuess(disclaimer));

        ActivityGuess guess = runner.next(ActivityGuess.class);
        assertTrue(guess.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                instanceof FragmentGuess);
        WebView web = (WebView) AppRunner.first(guess.getWindow().getDecorView(), v -> v instanceof WebView);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith(XoneApi.getInstance().baseUrl + "xonestatic/guessing_central.html?session="));
        // The session must not be empty: "session=" has 8 characters, so if it begins at index 50
        // the URL must be longer than 58.
        assertTrue(url, url.length() > url.indexOf("session=") + 8);

        // the page's bridge: the first login() hands the session and nickname to the page, the
        // next one logs in again (registerDevice) and then hands them on
        final Object bridge = shadowOf(web).getJavascriptInterface("XoneGuess");
        // The bridge's class is known only at run time, so login is found by reflection;
        // setAccessible lets invoke call it even if that class is not public.
        java.lang.reflect.Method login = bridge.getClass().getMethod("login");
        login.setAccessible(true);
        login.invoke(bridge);
        AppRunner.idle();
        // The page is called through a javascript: URL whose first argument is the nickname,
        // URL-encoded as UTF-8.
        String js = "javascript:NativeBridge.loginSuccessOnNative('" + java.net.URLEncoder.encode("小鱼", "utf-8") + "',";
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().startsWith(js));
        // A one-element array lets the anonymous listener set the flag.
        final boolean[] relogged = {false};
        ProtocolCallbacks l = new ProtocolCallbacks() {
            @Override
            public void onLoginSuccess(int tag, User user) {
                relogged[0] = true;
            }
        };
        XoneService.getInstance().addListener(l);
        // Loading about:blank here lets the later check tell a new loginSuccessOnNative call apart
        // from the first one.
        web.loadUrl("about:blank");
        login.invoke(bridge);
        assertTrue(AppRunner.await(() -> relogged[0]));
        // XoneService.getInstance() is one shared object, so the listener is removed and does not
        // outlive this test.
        XoneService.getInstance().removeListener(l);
        final WebView page = web;
        assertTrue(AppRunner.await(() -> shadowOf(page).getLastLoadedUrl().startsWith(js)));

        // the next time the guessing opens at once
        ActivityGuess.launch(start, "g1");
        guess = runner.next(ActivityGuess.class);
        web = (WebView) AppRunner.first(guess.getWindow().getDecorView(), v -> v instanceof WebView);
        url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith(XoneApi.getInstance().baseUrl + "xonestatic/guessing_detail.html?guessingid=g1&session="));
    }

    /** The subscriptions tab's subject list, a hot subject tapped. */
    private ActivitySubjectDetail openSubject(final String name) throws Exception {
        // Page 0 of tab 1's pager is the subject list, found by the tag that fragmentTag gives.
        Fragment subs = mainPage(1);
        final Fragment subjects = ((FragmentActivity) subs.getActivity()).getSupportFragmentManager()
                .findFragmentByTag(ActivitySearch.fragmentTag(R.id.view_pager, 0));
        assertNotNull(subjects);
        final ListView list = (ListView) ((LoadingListView) AppRunner.first(subjects.getView(), v -> v instanceof LoadingListView)).getRefreshableView();
        // The wait needs more than one row past the headers, so the list is filled before it is
        // searched.
        assertTrue(AppRunner.await(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() + 1));
        // The loop goes on after a match, so the last matching row is the one used.
        int position = -1;
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
            if (AppRunner.withText(list.getAdapter().getView(i, null, list), name) != null) {
                position = i;
            }
        }
        assertTrue(name, position >= 0);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        final ActivitySubjectDetail subject = runner.next(ActivitySubjectDetail.class);
        // The detail page counts as loaded once its source count text shows.
        assertNotNull(awaitValue(() -> AppRunner.withText(subject.getWindow().getDecorView(), "个来源")));
        return subject;
    }

    /** The main screen, with the tab of the given index chosen. */
    private Fragment mainPage(int tab) throws Exception {
        // Each call opens a new ActivityMain from the start activity and takes it from the runner.
        ActivityMain.start(start);
        final Activity main = runner.next(ActivityMain.class);
        AppRunner.tab(main, tab);
        // The page fragment and its view may come only after the tab switch, so both are awaited.
        assertTrue(AppRunner.await(() -> AppRunner.page(main, tab) != null && AppRunner.page(main, tab).getView() != null));
        return AppRunner.page(main, tab);
    }

    /** The view of the pager's page fragment at the index. */
    private static View page(Activity activity, int pagerId, int index) {
        Fragment f = ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentByTag(ActivitySearch.fragmentTag(pagerId, index));
        // null when the page does not exist yet, which lets awaitValue keep polling.
        return f == null ? null : f.getView();
    }

    /** The action bar's text button, when shown. */
    private static View button(Activity a, String text) {
        // Only a TextView that is shown, clickable and has exactly this text counts.
        return AppRunner.first(a.getWindow().getDecorView(), v -> v instanceof TextView && v.isShown()
                && v.isClickable() && text.equals(((TextView) v).getText().toString()));
    }

    /**
     * Polls value for up to 10 seconds and calls AppRunner.advance(20) before each try; an
     * exception counts as not found yet, so on a timeout the result is null.
     */
    private static <T> T awaitValue(java.util.concurrent.Callable<T> value) throws Exception {
        // A one-element array lets the lambda hand the value out.
        final Object[] found = {null};
        AppRunner.waitFor(() -> {
            AppRunner.advance(20);
            try {
                found[0] = value.call();
            } catch (Exception e) {
                found[0] = null;
            }
            return found[0] != null;
        }, 10000);
        // The cast holds because found[0] is only ever set from value.call() or to null.
        @SuppressWarnings("unchecked")
        T t = (T) found[0];
        return t;
    }
}
