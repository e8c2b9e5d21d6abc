/*
 * Runs the profile jobs end to end under Robolectric. Each test starts the app logged in as user
 * 1001 through AppRunner and opens screens the way the app does. It then waits with
 * AppRunner.await until the fragments' adapters and fields show the replacement server's answers.
 * The fragments' non-private fields are read directly, which works because this test shares their
 * package; followAndUnfollow reaches the private followButton by reflection. Activities started
 * for result are built by hand from the captured intent, and their results are fed back with
 * receiveResult.
 */
package com.netease.xone.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.netease.xone.AppRunner;
import com.netease.xone.R;
import com.netease.xone.activity.ActivityEditProfile;
import com.netease.xone.activity.ActivityFansList;
import com.netease.xone.activity.ActivityFindFriends;
import com.netease.xone.activity.ActivityModifyFindCondition;
import com.netease.xone.activity.ActivityProfile;
import com.netease.xone.activity.ActivitySearch;
import com.netease.xone.itemview.RichTextClickHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import protocol.meta.User;

/**
 * Profiles, fans and follows, finding friends: from the app's start (ActivityWelcome) against the
 * replacement server, logged in as 小鱼 (1001), who follows 阿飞 (1002) and is followed by 阿飞
 * and 糖糖 (1003).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileJobsTest {

    private AppRunner runner;
    /**
     * The activity reached after login, used as the context for every screen the tests launch.
     */
    private Activity start;

    @Before
    public void startAndLogIn() throws Exception {
        runner = new AppRunner();
        start = runner.startLoggedIn("xiaoyu@example.com");
    }

    @After
    public void close() {
        runner.close();
    }

    @Test
    public void openAProfileAndItsTabs() throws Exception {
        // User 1002 has five header tabs; tabs 3 and 4 must list that user's follows and fans,
        // each including 1001.
        final ProfileFragment other = profile("1002");
        assertEquals("阿飞", other.nameText.getText().toString());
        assertEquals(5, other.headerTab.getTabCount());
        tab(other, 3);
        assertTrue(AppRunner.await(() -> has(other.followAdapter, "1001")));
        tab(other, 4);
        assertTrue(AppRunner.await(() -> has(other.fansAdapter, "1001")));
        AppRunner.screenshot(other.getActivity(), "profile_others");

        final ProfileFragment mine = profile("1001");
        assertTrue(mine.isSelf);
        assertEquals("小鱼", mine.nameText.getText().toString());
        // The own profile has six tabs, one more than another user's, and isSelf must be set.
        assertEquals(6, mine.headerTab.getTabCount());
        tab(mine, 1);
        assertTrue(AppRunner.await(() -> mine.subscribeListAdapter.getGroupCount() > 0));
        tab(mine, 0);
        assertTrue(AppRunner.await(() -> mine.infoAdapter.getCount() > 0));
        AppRunner.screenshot(mine.getActivity(), "profile_mine");
    }

    @Test
    public void followAndUnfollow() throws Exception {
        final ProfileFragment mine = profile("1001");
        // The follow count is captured first, so the change can be checked as focus + 1 after
        // following and focus again after unfollowing.
        final int focus = mine.user.focusCount;
        assertEquals(String.valueOf(focus), mine.focusCountText.getText().toString());

        final ProfileFragment other = profile("1003");
        assertEquals(0, other.user.follow);
        // followButton is private, so it is read by reflection through field.
        View button = (View) field(other, "followButton");
        button.performClick();
        assertTrue(AppRunner.await(() -> other.user.follow == 1));
        // Following from 1003's page must also update the count on the own profile opened earlier,
        // without reopening it.
        assertTrue(AppRunner.await(() -> String.valueOf(focus + 1).equals(mine.focusCountText.getText().toString())));
        tab(other, 4);
        assertTrue(AppRunner.await(() -> has(other.fansAdapter, "1001")));

        button.performClick();
        assertTrue(AppRunner.await(() -> other.user.follow == 0));
        assertTrue(AppRunner.await(() -> String.valueOf(focus).equals(mine.focusCountText.getText().toString())));
        // A fresh profile is opened, so its fans list is loaded anew rather than kept from before
        // the unfollow.
        final ProfileFragment again = profile("1003");
        tab(again, 4);
        // Waits for load state 5 before checking absence, since has would also return false on a
        // list that is still empty while loading.
        assertTrue(AppRunner.await(() -> again.listView.getLoadState() == 5));
        assertFalse(has(again.fansAdapter, "1001"));
    }

    @Test
    public void editOnesProfile() throws Exception {
        final ProfileFragment mine = profile("1001");
        // The header found by header opens the edit screen when clicked.
        header(mine).performClick();
        ActivityEditProfile edit = runner.next(ActivityEditProfile.class);
        assertEquals("小鱼", ((EditText) edit.findViewById(R.id.edit_profile_nickname)).getText().toString());
        ((EditText) edit.findViewById(R.id.edit_profile_signature)).setText("只玩回合制");
        ((EditText) edit.findViewById(R.id.edit_profile_city)).setText("宁波");
        ((RadioButton) edit.findViewById(R.id.edit_profile_female)).setChecked(true);
        AppRunner.screenshot(edit, "profile_edit");
        edit.findViewById(R.id.edit_profile_save).performClick();
        // Saving is asynchronous, so the test polls until the edit screen finishes before it reads
        // the toast.
        assertTrue(AppRunner.await(edit::isFinishing));
        assertEquals("资料已保存", ShadowToast.getTextOfLatestToast());
        // the own profile hears of the change and loads itself again
        assertTrue(AppRunner.await(() -> mine.user != null && "只玩回合制".equals(mine.user.signature)));
        assertEquals("宁波", mine.user.city);
        // Gender 2 is the value that checking the female radio must produce.
        assertEquals(2, mine.user.gender);
    }

    @Test
    public void fansAndFollowingLists() throws Exception {
        ProfileFragment mine = profile("1001");
        // The follow and fans counters in the header both open ActivityFansList; the title tells
        // the two lists apart.
        header(mine).findViewById(R.id.profile_follow_container).performClick();
        final UserListFragment follows = list(runner.next(ActivityFansList.class));
        assertEquals("关注", follows.getActivity().getTitle().toString());
        assertTrue(AppRunner.await(() -> has(follows.adapter, "1002")));
        assertEquals(1, follows.adapter.getCount());

        header(mine).findViewById(R.id.profile_fans_container).performClick();
        final UserListFragment fans = list(runner.next(ActivityFansList.class));
        assertEquals("粉丝", fans.getActivity().getTitle().toString());
        // Waits for exactly two fans; has is checked afterwards without waiting because the list
        // is loaded by then.
        assertTrue(AppRunner.await(() -> fans.adapter.getCount() == 2));
        assertTrue(has(fans.adapter, "1002") && has(fans.adapter, "1003"));
        AppRunner.screenshot(fans.getActivity(), "fans_list");
    }

    @Test
    public void findFriendsWithAFilter() throws Exception {
        ActivityFindFriends.start(start);
        ActivityFindFriends find = runner.next(ActivityFindFriends.class);
        AppRunner.advance(200);
        find.findViewById(R.id.find_friends_tab).findViewWithTag(1).performClick();
        // Page 1 of the pager is found by the tag FragmentPagerAdapter gives it.
        final FindFriendsFragment popular = (FindFriendsFragment) find.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.find_friends_pager + ":1");
        assertTrue(AppRunner.await(() -> has(popular.adapter, "1002") && has(popular.adapter, "1003")));

        popular.getView().findViewById(R.id.modify_condition).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(find).getNextStartedActivityForResult();
        assertNotNull(asked);
        assertEquals(ActivityModifyFindCondition.class.getName(), asked.intent.getComponent().getClassName());
        // Robolectric only records the request, so the condition screen is built from the captured
        // intent and set up by hand.
        ActivityController<ActivityModifyFindCondition> c =
                Robolectric.buildActivity(ActivityModifyFindCondition.class, asked.intent).setup();
        Activity condition = c.get();
        ((RadioButton) condition.findViewById(R.id.condition_female)).setChecked(true);
        AppRunner.screenshot(condition, "find_condition");
        condition.findViewById(R.id.condition_confirm).performClick();
        assertTrue(condition.isFinishing());
        Intent result = shadowOf(condition).getResultIntent();
        // Returning the result with the same intent lets the find screen match its own request and
        // reload with the filter.
        shadowOf(find).receiveResult(asked.intent, shadowOf(condition).getResultCode(), result);
        // Ends the hand-built activity's lifecycle before the list is checked.
        c.pause().stop().destroy();
        AppRunner.idle();

        // With the female filter, only 1003 of the two popular users remains, and the condition
        // label must name the filter.
        assertEquals(1, popular.adapter.getCount());
        assertEquals("1003", popular.adapter.getItem(0).userId);
        assertTrue(((TextView) popular.getView().findViewById(R.id.modify_condition)).getText().toString().contains("女"));
        AppRunner.advance(1000);
        AppRunner.screenshot(find, "find_friends");
    }

    @Test
    public void openAnAtMention() throws Exception {
        // a tapped "@阿飞" in a rich text
        new RichTextClickHandler().onSpanClick(start.findViewById(android.R.id.content), "@阿飞", 1);
        // ActivityAt is taken off first, so the next call returns the profile screen it opened.
        runner.next(com.netease.xone.activity.ActivityAt.class);
        ActivityProfile profile = runner.next(ActivityProfile.class);
        final ProfileFragment f = (ProfileFragment) profile.getSupportFragmentManager()
                .findFragmentById(R.id.activity_profile_container_id);
        assertEquals("1002", f.userId);
        assertTrue(AppRunner.await(() -> f.user != null));
        assertEquals("阿飞", f.nameText.getText().toString());
    }

    @Test
    public void searchUsers() throws Exception {
        ActivitySearch.start(start, ActivitySearch.SEARCH_TYPE_SQUARE);
        ActivitySearch search = runner.next(ActivitySearch.class);
        search.findViewById(R.id.search_tab).findViewWithTag(1).performClick();
        AppRunner.idle();
        final SearchUserFragment users = (SearchUserFragment) search.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.search_result_pager + ":1");
        EditText input = (EditText) search.findViewById(R.id.search_input);

        // an empty keyword is refused
        input.setText("  ");
        search.findViewById(R.id.search_button).performClick();
        AppRunner.idle();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertEquals(0, users.requestId);

        input.setText("阿飞");
        search.findViewById(R.id.search_button).performClick();
        assertTrue(AppRunner.await(() -> has(users.userAdapter, "1002")));
        assertEquals(1, users.userAdapter.getCount());
        // The result count text must match the single user in the adapter.
        assertEquals("共搜到1个", users.countText.getText().toString());
        AppRunner.advance(1000);
        AppRunner.screenshot(search, "search_users");
    }

    // ---------------------------------------------------------------- helpers

    private ProfileFragment profile(String userId) throws Exception {
        ActivityProfile.start(start, userId);
        ActivityProfile a = runner.next(ActivityProfile.class);
        final ProfileFragment f = (ProfileFragment) a.getSupportFragmentManager()
                .findFragmentById(R.id.activity_profile_container_id);
        // A profile counts as ready once its user is loaded and the list has left load state 2.
        assertTrue(AppRunner.await(() -> f.user != null && f.listView.getLoadState() != 2));
        return f;
    }

    /** Taps a section tab of the profile, once the list takes a tab change. */
    private static void tab(final ProfileFragment f, int index) throws Exception {
        assertTrue(AppRunner.await(() -> f.listView.getLoadState() != 2 && f.listView.getLoadState() != 7));
        f.headerTab.findViewWithTag(index).performClick();
        // The section adapter's selected index must follow the tapped tab at once, without
        // waiting.
        assertEquals(index, f.sectionAdapter.getSelectedIndex());
    }

    /** The profile's header: the topmost view above the name, short of the list. */
    private static View header(ProfileFragment f) {
        // Climbs parents from the name view and stops at the last view below the first ListView
        // ancestor, or at the root when no ListView is above it.
        View v = f.nameText;
        while (v.getParent() instanceof View && !(v.getParent() instanceof ListView)) {
            ViewParent p = v.getParent();
            v = (View) p;
        }
        return v;
    }

    private static UserListFragment list(Activity a) {
        return (UserListFragment) ((FragmentActivity) a).getSupportFragmentManager()
                .findFragmentById(R.id.activity_fans_list_container_id);
    }

    /**
     * A null adapter counts as not found, so has can be polled before the fragment creates its
     * adapter.
     */
    private static boolean has(com.netease.framework.util.BaseListAdapter<User> adapter, String userId) {
        if (adapter == null) {
            return false;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            if (userId.equals(adapter.getItem(i).userId)) {
                return true;
            }
        }
        return false;
    }

    private static Object field(Object o, String name) throws Exception {
        // getDeclaredField searches only the runtime class, not its superclasses, so the field
        // must be declared on the concrete fragment class.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }
}
