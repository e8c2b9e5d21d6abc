/*
 * Runs sharing, account binding and inviting through the app's screens with Robolectric. It binds
 * an outside account through the bind screen's web page, posts to it, unbinds, sends to WeChat,
 * SMS and mail, and invites phone contacts or platform friends. One ShareServer is started for the
 * whole class, and its address is set as a system property before the first app start. Each test
 * then starts logged in and deletes the account's binds, so sharing begins unbound. Helpers open
 * the share dialog from the detail menu, finish a sign-in by following the platform's redirect,
 * and pick invite pages and friends; posts are read from ShareServer.posts() at a count taken just
 * before sending.
 */
package com.netease.xone.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.internal.view.menu.MenuItemWrapper;
import com.netease.share.ShareBind;
import com.netease.share.ShareType;
import com.netease.share.store.ShareBindStore;
import com.netease.xone.AppRunner;
import com.netease.xone.R;
import com.netease.xone.activity.ActivityInfoDetail;
import com.netease.xone.activity.ActivityInviteBlog;
import com.netease.xone.activity.ActivityInviteFriends;
import com.netease.xone.activity.ActivityShare;
import com.netease.xone.activity.ActivityWBBind;
import com.netease.xone.activity.ActivityWBList;
import com.netease.xone.activity.ActivityWelcome;
import com.netease.xone.activity.ScrollTabActivityBase;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;

import db.appinfo.UserDao;
import protocol.ProtocolCallbacks;
import protocol.XoneService;
import stubs.share.ShareServer;

/**
 * Sharing, binding outside accounts and inviting friends: from the app's start
 * (ActivityWelcome) against the replacement servers, logged in as 小鱼 (1001); the outside
 * platforms are the replacement from stubs/ (system property "share.server").
 */
@RunWith(RobolectricTestRunner.class)
public class ShareJobsTest {

    /**
     * Static, so every test in the class uses the same server.
     */
    private static ShareServer platforms;

    private AppRunner runner;
    private Activity start;

    @Before
    public void startAndLogIn() throws Exception {
        // The lock and the null check start the server only on the first setUp. The value start(0)
        // returns is what the app reads from share.server.
        synchronized (ShareJobsTest.class) {
            if (platforms == null) {
                platforms = new ShareServer();
                System.setProperty("share.server", platforms.start(0));
            }
        }
        runner = new AppRunner();
        start = runner.startLoggedIn("xiaoyu@example.com");
        // Clears binds left by earlier tests, so the share flow always goes through the bind
        // screen first.
        ShareBindStore.deleteAllBinds(UserDao.getInstance().getCurrentAccount());
    }

    @After
    public void close() {
        runner.close();
    }

    @Test
    public void bindAnAccountAndShareAnInfoToIt() throws Exception {
        ActivityInfoDetail detail = runner.openInfo(start, "5001");
        shareDialog(detail).findViewById(R.id.share1).performClick();
        // not bound yet: the bind screen first, then the share screen
        Activity bindScreen = runner.next(ActivityWBBind.class);
        signIn(bindScreen);
        // The bind screen must end with RESULT_OK, and the stored bind carries the platform
        // account's name.
        assertEquals(Activity.RESULT_OK, shadowOf(bindScreen).getResultCode());
        ShareBind bind = ShareBindStore.findBind(UserDao.getInstance().getCurrentAccount(), ShareType.Netease);
        assertEquals(platforms.account().name, bind.getName());

        // Hands the bind result back to the detail screen, which then opens the share screen.
        shadowOf(detail).receiveResult(bindScreen.getIntent(), Activity.RESULT_OK, null);
        final ActivityShare share = runner.next(ActivityShare.class);
        assertEquals("分享到网易微博", share.getTitle().toString());
        final ShareFragment composer = (ShareFragment) share.getSupportFragmentManager().findFragmentById(R.id.activity_share_container_id);
        // The composer must have a short url before sending, since the post text has to end with
        // it.
        assertTrue(AppRunner.await(() -> !composer.shortUrl.isEmpty()));
        // The post count before sending; the new post is read at this index.
        int before = platforms.posts().size();
        // Menu item 22 sends the post, and the share screen finishes when it is done.
        composer.onOptionsItemSelected(new MenuItemWrapper(new RoboMenuItem(22)));
        assertTrue(AppRunner.await(share::isFinishing));

        ShareServer.Post post = platforms.posts().get(before);
        assertEquals("api.t.163.com", post.host);
        assertEquals(bind.getUserId(), post.uid);
        assertTrue(post.text.startsWith("推荐："));
        assertTrue(post.text.endsWith(composer.shortUrl));
    }

    @Test
    public void unbindAnAccount() throws Exception {
        // Binds Renren directly, without going through a share.
        ActivityWBBind.start(start, ShareType.Renren.getValue());
        signIn(runner.next(ActivityWBBind.class));
        ActivityWBList.start(start);
        Activity list = runner.next(ActivityWBList.class);
        ListView rows = (ListView) list.findViewById(R.id.wb_list);
        // rows: 网易微博, 新浪微博, 腾讯微博, 人人网, QQ空间
        View renren = rows.getAdapter().getView(3, null, rows);
        assertEquals(platforms.account().name, ((TextView) renren.findViewById(R.id.username)).getText().toString());
        renren.findViewById(R.id.login_logout).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming the dialog unbinds; idle() lets the posted work run before the checks.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRunner.idle();

        assertTrue(ShareBindStore.findBind(UserDao.getInstance().getCurrentAccount(), ShareType.Renren).isUnbound());
        // A row built again after unbinding hides the name and shows the bind label.
        View row = rows.getAdapter().getView(3, null, rows);
        assertEquals(View.GONE, row.findViewById(R.id.username).getVisibility());
        assertEquals(list.getString(R.string.weibo_bound_text), ((TextView) row.findViewById(R.id.login_logout)).getText().toString());
    }

    @Test
    public void shareToWeChatSmsAndEmail() throws Exception {
        ActivityInfoDetail detail = runner.openInfo(start, "5001");
        shareDialog(detail).findViewById(R.id.share5).performClick();
        // WXAPIFactory.sent is read at its last entry, which is the request this click produced.
        SendMessageToWX.Req req = WXAPIFactory.sent.get(WXAPIFactory.sent.size() - 1);
        assertTrue(((WXWebpageObject) req.message.mediaObject).webpageUrl.length() > 0);
        assertNotNull(req.message.title);

        shareDialog(detail).findViewById(R.id.share6).performClick();
        Intent sms = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto", sms.getData().getScheme());
        assertTrue(sms.getStringExtra("sms_body").length() > 0);

        shareDialog(detail).findViewById(R.id.share3).performClick();
        Intent mail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("mailto", mail.getData().getScheme());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).length() > 0);
    }

    @Test
    public void inviteAContactBySms() throws Exception {
        // Registers Contacts under the contacts authority, so the invite screen's contact query
        // returns its one row.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        ActivityInviteFriends.start(start);
        Activity invite = runner.next(ActivityInviteFriends.class);
        final InviteFriendsFragment contacts = page(invite, 0);
        assertTrue(AppRunner.await(() -> contacts.friendsAdapter != null));
        // Ticks the first friend in the not-yet-joined group.
        check(contacts, "未加入网易看游戏的好友", 0);
        contacts.sendButton.performClick();
        Intent sms = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The stored number "138 0000 1111" comes out with its spaces removed and a trailing
        // semicolon.
        assertEquals("smsto:13800001111;", sms.getDataString());
        assertEquals(invite.getString(R.string.invite_msg), sms.getStringExtra("sms_body"));
    }

    @Test
    public void inviteWeiboFriendsWithAPost() throws Exception {
        ActivityWBBind.start(start, ShareType.Renren.getValue());
        signIn(runner.next(ActivityWBBind.class));
        ActivityInviteFriends.start(start);
        Activity invite = runner.next(ActivityInviteFriends.class);
        // Steps the clock 600 ms before switching to tab 3, where the Renren friends are.
        AppRunner.advance(600);
        ((ScrollTabActivityBase) invite).selectTabAt(3);
        final InviteFriendsFragment renren = page(invite, 3);
        assertTrue(AppRunner.await(() -> renren.friendsAdapter != null));
        check(renren, "未加入网易看游戏的好友", 0);
        renren.sendButton.performClick();

        ActivityInviteBlog blog = runner.next(ActivityInviteBlog.class);
        InviteMessageFragment message = (InviteMessageFragment) blog.getSupportFragmentManager()
                .findFragmentById(R.id.activity_invite_blog_container_id);
        int before = platforms.posts().size();
        message.onOptionsItemSelected(new MenuItemWrapper(new RoboMenuItem(21)));
        // The post is sent in the background, so the count is awaited before it is read.
        assertTrue(AppRunner.await(() -> platforms.posts().size() > before));
        ShareServer.Post post = platforms.posts().get(before);
        assertEquals("api.renren.com", post.host);
        // The post names the first platform friend as name(uid).
        assertTrue(post.text.contains(platforms.friends().get(0).name + "(" + platforms.friends().get(0).uid + ")"));
        assertNotNull(post.pictureName);
    }

    /** The contacts of the phone: one that is no user of the app. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            // Returning true reports the provider as ready.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Ignores uri, selection and order, so every query gets one row in the caller's
            // projection. Values are placed by position, so the projection must list the name
            // first and the number second.
            MatrixCursor c = new MatrixCursor(projection);
            c.addRow(new Object[] {"王五", "138 0000 1111"});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            // Only query is used, so the type, insert, delete and update methods return null or 0.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Signs in on the platform's page the bind screen shows, as the web view would, and waits
     * until the bind is mirrored to the app's server.
     */
    private static void signIn(Activity bindScreen) throws Exception {
        // Any onDataChanged call counts as the mirrored bind arriving; the array lets the
        // anonymous class set the flag.
        final boolean[] mirrored = {false};
        ProtocolCallbacks l = new ProtocolCallbacks() {
            @Override
            public void onDataChanged(int tag) {
                mirrored[0] = true;
            }
        };
        XoneService.getInstance().addListener(l);
        WebView web = AppRunner.find(bindScreen.getWindow().getDecorView(), WebView.class);
        // Requests the page the web view last loaded without following redirects, to read the
        // Location header the platform returns after sign-in.
        HttpURLConnection c = (HttpURLConnection) new URL(shadowOf(web).getLastLoadedUrl()).openConnection();
        c.setInstanceFollowRedirects(false);
        String redirect = c.getHeaderField("Location");
        c.disconnect();
        // Passing that url to the web view client's onPageStarted is how the bind screen learns
        // the sign-in finished.
        shadowOf(web).getWebViewClient().onPageStarted(web, redirect, null);
        assertTrue(AppRunner.await(bindScreen::isFinishing));
        // the server's copy (it keeps no expiry) has replaced the bind the platform gave
        assertTrue(AppRunner.await(() -> mirrored[0] && ShareBindStore.findBind(
                UserDao.getInstance().getCurrentAccount(), ShareType.fromValue(bindScreen.getIntent().getIntExtra("wb_type", 0))).getExpires() == 0));
        XoneService.getInstance().removeListener(l);
    }

    /** The share dialog, as the detail's "more" menu opens it. */
    private static Dialog shareDialog(Activity detail) {
        ((ViewGroup) detail.findViewById(R.id.infodetail_menu)).findViewWithTag(3).performClick();
        // The tag-3 item of the detail menu opens a popup. Its text view with that label opens the
        // share dialog, which is taken as the latest dialog after idling.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        AppRunner.first(popup, v -> v instanceof TextView && "分享".equals(((TextView) v).getText().toString())).performClick();
        AppRunner.idle();
        return ShadowDialog.getLatestDialog();
    }

    /** The page of the invite screen's pager, as its adapter tags it. */
    private static InviteFriendsFragment page(final Activity invite, final int index) throws Exception {
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<index>". The page may
        // not exist yet, so it is awaited before the lookup.
        final String tag = "android:switcher:" + R.id.view_pager + ":" + index;
        assertTrue(AppRunner.await(() -> ((FragmentActivity) invite).getSupportFragmentManager().findFragmentByTag(tag) != null));
        return (InviteFriendsFragment) ((FragmentActivity) invite).getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Ticks the friend at the position of the group. */
    private static void check(InviteFriendsFragment f, String group, int position) {
        // The group is found by name in groupNames, and getChildView builds the friend's row.
        // Clicking its check box ticks the friend, and idle() runs the resulting updates.
        ExpandableListView lv = (ExpandableListView) f.friendList.getRefreshableView();
        View child = f.friendsAdapter.getChildView(f.groupNames.indexOf(group), position, false, null, lv);
        ((CheckBox) child.findViewById(R.id.check)).performClick();
        AppRunner.idle();
    }
}
