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
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.xone.AppRunner;
import com.netease.xone.R;
import com.netease.xone.fragment.FragmentGuess;
import com.netease.xone.fragment.GuessDisclaimerFragment;
import com.netease.xone.view.ContainerView;
import com.netease.xone.widget.listview.LoadingListView;
import com.netease.xone.widget.tabview.MainTab;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import app.prefs.NetworkUtils;
import app.util.AppUtils;
import db.appinfo.UserDao;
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
    private Activity start;

    @Before
    public void startAndLogIn() throws Exception {
        NetworkUtils.setFirstUse(RuntimeEnvironment.getApplication(), false);
        NetworkUtils.setVersion(RuntimeEnvironment.getApplication(),
                AppUtils.getVersionName(RuntimeEnvironment.getApplication()));
        runner = new AppRunner();
        start = runner.launch(ActivityWelcome.class);
        assertTrue(await(() -> UserDao.getInstance().getCurrentUser() != null));
        final boolean[] done = {false};
        ProtocolCallbacks l = new ProtocolCallbacks() {
            @Override
            public void onLoginSuccess(int tag, User user) {
                done[0] = true;
            }
        };
        XoneService.nextTaskId().addListener(l);
        XoneService.nextTaskId().login(0, "xiaoyu@example.com", "123456");
        assertTrue(await(() -> done[0]));
        XoneService.nextTaskId().removeListener(l);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
    }

    @After
    public void close() {
        runner.close();
    }

    @Test
    public void hotAndGuessDiscussions() throws Exception {
        Fragment square = mainPage(2);
        square.getView().findViewById(R.id.square_discuss).performClick();
        final ActivitySquareDiscuss discuss = next(ActivitySquareDiscuss.class);
        assertNotNull(awaitValue(() -> contains(page(discuss, R.id.view_pager, 0), "梦幻西游哪个门派适合新手")));
        assertNotNull(contains(page(discuss, R.id.view_pager, 0), "炉石传说今天连胜十场"));
        discuss.findViewById(R.id.square_discuss_tab).findViewWithTag(1).performClick();
        assertEquals(1, discuss.viewPager.getCurrentItem());
        // guessed for 小鱼: discussions of people 小鱼 does not follow, not 小鱼's own
        assertNotNull(awaitValue(() -> contains(page(discuss, R.id.view_pager, 1), "炉石传说今天连胜十场")));
        assertNull(contains(page(discuss, R.id.view_pager, 1), "梦幻西游哪个门派适合新手"));
        AppRunner.screenshot(discuss, "square_discuss");
    }

    @Test
    public void aTopicsDiscussions() throws Exception {
        Fragment square = mainPage(2);
        final ListView topics = (ListView) ((LoadingListView) first(square.getView(), v -> v instanceof LoadingListView)).getRefreshableView();
        assertNotNull(awaitValue(() -> contains(topics, "新手求助")));
        AppRunner.screenshot(square.getActivity(), "square");
        int position = topics.getHeaderViewsCount();
        topics.performItemClick(topics.getAdapter().getView(position, null, topics), position, position);
        final ActivityTopicInfoList topic = next(ActivityTopicInfoList.class);
        assertNotNull(awaitValue(() -> contains(topic.getWindow().getDecorView(), "梦幻西游哪个门派适合新手")));
        assertNull(contains(topic.getWindow().getDecorView(), "炉石传说今天连胜十场"));
    }

    @Test
    public void browseSubjectsAndOpenOne() throws Exception {
        final ActivitySubjectDetail subject = openSubject("梦幻西游");
        View page = subject.getWindow().getDecorView();
        assertNotNull(contains(page, "回合制网游"));
        assertNotNull(contains(page, "梦幻官方"));
        assertNotNull(contains(page, "游戏日报"));
        assertNotNull(contains(page, "已订阅2个，共2个来源"));
        // under them the discussions of the subject
        assertNotNull(awaitValue(() -> contains(subject.getWindow().getDecorView(), "梦幻西游哪个门派适合新手")));
        AppRunner.screenshot(subject, "subject_detail");
    }

    @Test
    public void openASourceAndSubscribeThenUnsubscribe() throws Exception {
        final ActivitySubjectDetail subject = openSubject("炉石传说");
        TextView row = (TextView) contains(subject.getWindow().getDecorView(), "炉石官方");
        ((View) row.getParent().getParent()).performClick();
        final ActivitySourceDetail source = next(ActivitySourceDetail.class);
        final View page = source.getWindow().getDecorView();
        assertNotNull(awaitValue(() -> contains(page, "炉石传说官方资讯")));
        assertNotNull(contains(page, "2人已订阅"));
        AppRunner.screenshot(source, "source_detail");

        button(source, "订阅").performClick();
        assertNotNull(awaitValue(() -> contains(page, "3人已订阅")));
        assertNotNull(awaitValue(() -> button(source, "已订阅")));
        button(source, "已订阅").performClick();
        assertNotNull(awaitValue(() -> contains(page, "2人已订阅")));
        assertNotNull(awaitValue(() -> button(source, "订阅")));
    }

    @Test
    public void searchInfosAndSources() throws Exception {
        mainPage(2).getView().findViewById(R.id.square_search).performClick();
        final ActivitySearch search = next(ActivitySearch.class);
        EditText input = (EditText) search.findViewById(R.id.search_input);

        // an empty keyword is refused and nothing is searched
        input.setText("  ");
        search.findViewById(R.id.search_button).performClick();
        AppRunner.idle();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

        input.setText("梦幻");
        search.findViewById(R.id.search_button).performClick();
        assertNotNull(awaitValue(() -> contains(page(search, R.id.search_result_pager, 0), "梦幻西游新版本今日上线")));
        assertNull(contains(page(search, R.id.search_result_pager, 0), "炉石周赛直播"));

        search.findViewById(R.id.search_tab).findViewWithTag(2).performClick();
        assertEquals(2, search.resultPager.getCurrentItem());
        assertNotNull(awaitValue(() -> contains(page(search, R.id.search_result_pager, 2), "梦幻官方")));
        assertNotNull(contains(page(search, R.id.search_result_pager, 2), "梦幻西游"));
        assertNull(contains(page(search, R.id.search_result_pager, 2), "炉石官方"));
        AppRunner.screenshot(search, "search_sources");
    }

    @Test
    public void guessingAfterItsDisclaimer() throws Exception {
        // as a guess-set item opens one guessing
        ActivityGuess.launch(start, "g1");
        ActivityGuess disclaimer = next(ActivityGuess.class);
        assertTrue(disclaimer.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                instanceof GuessDisclaimerFragment);
        disclaimer.findViewById(R.id.guess_disclaimer_agree).performClick();
        assertTrue(disclaimer.isFinishing());
        assertFalse(NetworkUtils.isFirstUseOfGuess(disclaimer));

        ActivityGuess guess = next(ActivityGuess.class);
        assertTrue(guess.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                instanceof FragmentGuess);
        WebView web = (WebView) first(guess.getWindow().getDecorView(), v -> v instanceof WebView);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith(XoneApi.getInstance().baseUrl + "xonestatic/guessing_central.html?session="));
        assertTrue(url, url.length() > url.indexOf("session=") + 8);

        // the page's bridge: the first login() hands the session and nickname to the page, the
        // next one logs in again (registerDevice) and then hands them on
        final Object bridge = shadowOf(web).getJavascriptInterface("XoneGuess");
        java.lang.reflect.Method login = bridge.getClass().getMethod("login");
        login.setAccessible(true);
        login.invoke(bridge);
        AppRunner.idle();
        String js = "javascript:NativeBridge.loginSuccessOnNative('" + java.net.URLEncoder.encode("小鱼", "utf-8") + "',";
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().startsWith(js));
        final boolean[] relogged = {false};
        ProtocolCallbacks l = new ProtocolCallbacks() {
            @Override
            public void onLoginSuccess(int tag, User user) {
                relogged[0] = true;
            }
        };
        XoneService.nextTaskId().addListener(l);
        web.loadUrl("about:blank");
        login.invoke(bridge);
        assertTrue(await(() -> relogged[0]));
        XoneService.nextTaskId().removeListener(l);
        final WebView page = web;
        assertTrue(await(() -> shadowOf(page).getLastLoadedUrl().startsWith(js)));

        // the next time the guessing opens at once
        ActivityGuess.launch(start, "g1");
        guess = next(ActivityGuess.class);
        web = (WebView) first(guess.getWindow().getDecorView(), v -> v instanceof WebView);
        url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith(XoneApi.getInstance().baseUrl + "xonestatic/guessing_detail.html?guessingid=g1&session="));
    }

    /** The subscriptions tab's subject list, a hot subject tapped. */
    private ActivitySubjectDetail openSubject(final String name) throws Exception {
        Fragment subs = mainPage(1);
        final Fragment subjects = ((FragmentActivity) subs.getActivity()).getSupportFragmentManager()
                .findFragmentByTag(ActivitySearch.fragmentTag(R.id.view_pager, 0));
        assertNotNull(subjects);
        final ListView list = (ListView) ((LoadingListView) first(subjects.getView(), v -> v instanceof LoadingListView)).getRefreshableView();
        assertTrue(await(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() + 1));
        int position = -1;
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
            if (contains(list.getAdapter().getView(i, null, list), name) != null) {
                position = i;
            }
        }
        assertTrue(name, position >= 0);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        final ActivitySubjectDetail subject = next(ActivitySubjectDetail.class);
        assertNotNull(awaitValue(() -> contains(subject.getWindow().getDecorView(), "个来源")));
        return subject;
    }

    /** The main screen, with the tab of the given index chosen. */
    private Fragment mainPage(int tab) throws Exception {
        ActivityMain.start(start);
        final Activity main = next(ActivityMain.class);
        ((MainTab) main.findViewById(ContainerView.GROUP_ID)).findViewWithTag(Integer.valueOf(tab)).performClick();
        AppRunner.advance(200);
        assertTrue(await(() -> AppRunner.page(main, tab) != null && AppRunner.page(main, tab).getView() != null));
        return AppRunner.page(main, tab);
    }

    private <T extends Activity> T next(Class<T> cls) throws Exception {
        Activity next;
        do {
            next = runner.next(5000);
        } while (next != null && !cls.isInstance(next));
        assertNotNull(cls.getSimpleName(), next);
        return cls.cast(next);
    }

    /** The view of the pager's page fragment at the index. */
    private static View page(Activity activity, int pagerId, int index) {
        Fragment f = ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentByTag(ActivitySearch.fragmentTag(pagerId, index));
        return f == null ? null : f.getView();
    }

    /** The action bar's text button, when shown. */
    private static View button(Activity a, String text) {
        return first(a.getWindow().getDecorView(), v -> v instanceof TextView && v.isShown()
                && v.isClickable() && text.equals(((TextView) v).getText().toString()));
    }

    private static boolean await(AppRunner.Condition condition) throws InterruptedException {
        return AppRunner.waitFor(() -> {
            AppRunner.advance(20);
            return condition.holds();
        }, 10000);
    }

    private static <T> T awaitValue(java.util.concurrent.Callable<T> value) throws Exception {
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
        @SuppressWarnings("unchecked")
        T t = (T) found[0];
        return t;
    }

    private static View contains(View root, String part) {
        return root == null ? null : first(root,
                v -> v instanceof TextView && ((TextView) v).getText().toString().contains(part));
    }

    private static View first(View root, java.util.function.Predicate<View> p) {
        if (p.test(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = first(((ViewGroup) root).getChildAt(i), p);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
