/*
 * Each test builds a fresh AppRunner, marks the guide as seen and starts from the launcher to the
 * main screen, then drives screens by setting field text, tapping views and polling conditions in
 * real time while the main looper runs. Each screen the app starts is built by app.next, so every
 * step that opens a screen must be followed by it. Outcomes are read from the UserDao singleton
 * and from toasts. Accounts and numbers carry the RUN suffix so repeated registrations stay new to
 * the long-lived server.
 */
package com.netease.xone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.DialogInterface;
import android.database.Cursor;
import android.view.View;
import android.support.v4.widget.CursorAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.xone.activity.ActivityAccountMgr;
import com.netease.xone.activity.ActivityCellPhoneLoginReg;
import com.netease.xone.activity.ActivityLogin;
import com.netease.xone.activity.ActivityMain;
import com.netease.xone.fragment.InfoFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import db.appinfo.UserAccount;
import db.appinfo.UserDao;
import stubs.server.XoneServer;

/**
 * Accounts: e-mail login and registration, a wrong password, phone registration and
 * password reset with the SMS code, guest start and the login prompt, switching and deleting
 * accounts, logging out, the feed reloaded for the account logged in. Each from the app's start against the replacement server from stubs/.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class AccountsTest {

    /** Different for every run, as the server lives as long as the test JVM. */
    private static final String RUN = String.valueOf(System.currentTimeMillis() % 100000000L);

    /**
     * The runner owns every screen built in a test; tearDown takes them all down.
     */
    private AppRunner app;

    @Before
    public void setUp() throws Exception {
        // Construction repoints the server property and the DAO statics at this test's Application
        // before anything starts.
        app = new AppRunner();
        // Without this the start would show the guide, and startToMain expects the headline screen
        // instead.
        AppRunner.guideSeen();
    }

    @After
    public void tearDown() {
        // Destroying the screens keeps them from reacting to later tests in the same JVM.
        app.close();
    }

    /**
     * An unknown e-mail first leads to the nickname form on the same login screen; a second, known
     * account is then added through the account manager.
     */
    @Test
    public void registerAndLoginByEmail() throws Exception {
        Activity main = app.startToMain();
        Activity login = loginPrompt(main);

        // an e-mail the server does not know: the nickname form, then the account is registered
        String email = "reg" + RUN + "@example.com";
        // The RUN suffix keeps this address new even after earlier runs against the same server.
        type(login, R.id.UserName, email);
        type(login, R.id.PassWord, "abc123");
        click(login, R.id.Login);
        // The form view exists from the start but is hidden, so the wait checks visibility, not
        // presence.
        final View nickname = login.findViewById(R.id.set_nickname);
        assertTrue("nickname form", AppRunner.waitFor(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                return nickname.getVisibility() == View.VISIBLE;
            }
        }, 20000));
        type(login, R.id.editNickNameInput, "新人" + RUN);
        click(login, R.id.Submit);
        assertTrue("registered and logged in", finishes(login));
        // After e-mail registration the stored account name is the e-mail itself.
        assertEquals(email, UserDao.getInstance().getCurrentAccount());
        assertEquals("新人" + RUN, UserDao.getInstance().getCurrentUser().nickname);

        // another account added by e-mail login
        Activity accMgr = openAccountManager(main);
        footerClick(accMgr, R.id.acc_add);
        // The add button starts a login screen, which has to be built by next before it can be
        // used.
        login = app.next(2000);
        assertTrue(String.valueOf(login), login instanceof ActivityLogin);
        loginByEmail(login, "xiaoyu@example.com", "123456");
        assertEquals("1001", UserDao.getInstance().getCurrentUserId());
        // Both the registered account and the added one stay in the account list.
        assertEquals(2, UserDao.getInstance().getAllUsers().size());
    }

    /**
     * A refused login must leave the same screen open and usable for a second try.
     */
    @Test
    public void wrongPasswordShowsError() throws Exception {
        Activity main = app.startToMain();
        Activity login = loginPrompt(main);
        type(login, R.id.UserName, "afei@example.com");
        type(login, R.id.PassWord, "wrong1");
        click(login, R.id.Login);
        assertTrue("the error shows", AppRunner.waitFor(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                // The latest toast is matched against the wrong-credentials message shown for a
                // refused login.
                return "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast());
            }
        }, 20000));
        assertFalse(login.isFinishing());
        assertFalse(UserDao.getInstance().isLoggedIn());

        // The retry reuses the same login screen that showed the error.
        loginByEmail(login, "afei@example.com", "123456");
        assertEquals("1002", UserDao.getInstance().getCurrentUserId());
    }

    /**
     * Registers a phone number via SMS code, then resets its password from a second login and logs
     * in with the new one.
     */
    @Test
    public void phoneRegistrationAndPasswordReset() throws Exception {
        Activity main = app.startToMain();
        Activity login = loginPrompt(main);
        click(login, R.id.loginCellPhone);
        Activity phone = app.next(2000);
        assertTrue(String.valueOf(phone), phone instanceof ActivityCellPhoneLoginReg);

        // registration: number, SMS code, nickname and password
        String number = "139" + String.format("%08d", Long.parseLong(RUN));
        click(phone, R.id.cellphoneRegisterBtn);
        smsSteps(phone, number);
        type(phone, R.id.verifyNicknameInput, "手机" + RUN);
        type(phone, R.id.verifyPasswordInput, "first1");
        type(phone, R.id.verifyPasswordRepeat, "first2");
        click(phone, R.id.Submit);
        // The mismatch is checked right after the main thread runs, with no wait, so it is refused
        // before any server call.
        AppRunner.idle();
        assertEquals("a mistyped repeat is refused", "请输入密码", ShadowToast.getTextOfLatestToast());
        assertFalse(phone.isFinishing());
        type(phone, R.id.verifyPasswordRepeat, "first1");
        click(phone, R.id.Submit);
        assertTrue("registered", finishes(phone));
        // Finishing the registration also closes the login screen that opened it.
        assertTrue("the login screen closes with it", finishes(login));
        assertEquals(number, UserDao.getInstance().getCurrentAccount());

        // password reset, from the phone login of an added account, then login with the new one
        Activity accMgr = openAccountManager(main);
        footerClick(accMgr, R.id.acc_add);
        login = app.next(2000);
        click(login, R.id.loginCellPhone);
        phone = app.next(2000);
        click(phone, R.id.cellphoneLoginForgotPassword);
        smsSteps(phone, number);
        // The reset path takes only the two password fields after the code; no nickname is asked.
        type(phone, R.id.verifyPasswordInput, "second2");
        type(phone, R.id.verifyPasswordRepeat, "second2");
        click(phone, R.id.Submit);
        assertTrue("reset", AppRunner.waitFor(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                return "密码重置成功".equals(ShadowToast.getTextOfLatestToast());
            }
        }, 20000));
        AppRunner.idle();
        // The reset returns to the phone login form within the same screen, so the login button is
        // looked up there.
        assertNotNull("back on the phone login", phone.findViewById(R.id.cellphoneLoginBtn));
        type(phone, R.id.cellphoneLoginAccount, number);
        type(phone, R.id.cellphoneLoginPassword, "second2");
        click(phone, R.id.cellphoneLoginBtn);
        assertTrue("logged in with the new password", finishes(phone));
        assertEquals(number, UserDao.getInstance().getCurrentAccount());
    }

    /**
     * The start itself logs in as a guest account, which does not count as logged in.
     */
    @Test
    public void guestStartAndLoginPrompt() throws Exception {
        Activity main = app.startToMain();
        UserAccount guest = UserDao.getInstance().getCurrentUser();
        assertNotNull("the start logs in as a guest", guest);
        assertEquals(UserDao.anonymousAccount, guest.account);
        assertFalse(UserDao.getInstance().isLoggedIn());

        // where login is needed the guest gets the login screen; Back leaves it a guest
        Activity login = loginPrompt(main);
        // Backing out of the prompt finishes it and leaves the guest session unchanged.
        login.onBackPressed();
        AppRunner.idle();
        assertTrue(login.isFinishing());
        assertFalse(UserDao.getInstance().isLoggedIn());

        // the account row of the settings asks for login too
        AppRunner.click(AppRunner.tab(main, 4).getView(), R.id.frag_setting_item_acc);
        login = app.next(2000);
        assertTrue(String.valueOf(login), login instanceof ActivityLogin);
    }

    /**
     * Each login must reload the main screen's feed for that account, replacing the previous
     * account's rows.
     */
    @Test
    public void feedReloadsAfterLoginFromPrompt() throws Exception {
        Activity main = app.startToMain();
        assertTrue("the guest's feed", AppRunner.waitFor(feedHas(main, "5004"), 20000));

        // xiaoyu follows sources 11 and 12; afei source 21
        loginByEmail(loginPrompt(main), "xiaoyu@example.com", "123456");
        assertTrue("xiaoyu's feed", AppRunner.waitFor(feedHas(main, "5008"), 20000));
        // A single direct check right after the wait: the guest's info must already be gone.
        assertFalse(feedHas(main, "5004").holds());

        footerClick(openAccountManager(main), R.id.acc_add);
        // A second login through the account manager switches the feed again, back to the rows
        // containing 5004.
        loginByEmail(app.next(2000), "afei@example.com", "123456");
        assertTrue("afei's feed", AppRunner.waitFor(feedHas(main, "5004"), 20000));
        assertFalse(feedHas(main, "5008").holds());
    }

    /**
     * Two accounts are logged in, the first is switched back to, and then the other is deleted.
     */
    @Test
    public void switchAndDeleteAccounts() throws Exception {
        Activity main = app.startToMain();
        loginByEmail(loginPrompt(main), "xiaoyu@example.com", "123456");
        Activity accMgr = openAccountManager(main);
        footerClick(accMgr, R.id.acc_add);
        loginByEmail(app.next(2000), "afei@example.com", "123456");
        assertEquals("1002", UserDao.getInstance().getCurrentUserId());
        // Logging in from the account manager also finishes the manager.
        assertTrue(accMgr.isFinishing());
        // The login brings the main screen forward; that start is consumed so a later next does
        // not build a second main screen.
        mainToFront();

        // switch: tap the other account
        accMgr = openAccountManager(main);
        final ListView list = accountList(accMgr, 2);
        int row = rowOf(list, "xiaoyu@example.com");
        // The row view is built from the adapter and passed to performItemClick, so the tap does
        // not depend on on-screen child views.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, 0);
        assertTrue("switched", finishes(accMgr));
        assertEquals("1001", UserDao.getInstance().getCurrentUserId());
        mainToFront();

        // delete: edit mode, the delete button of the account not in use, confirm
        accMgr = openAccountManager(main);
        ListView list2 = accountList(accMgr, 2);
        shadowOf(accMgr).clickMenuItem(5);
        AppRunner.idle();
        row = rowOf(list2, "afei@example.com");
        // A fresh row view is taken from the adapter after edit mode, so it reflects that mode's
        // button state.
        View item = list2.getAdapter().getView(row, null, list2);
        View delete = item.findViewById(R.id.accmgr_item_button);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        AppRunner.idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The delete is only carried out once the confirmation dialog's positive button is
        // pressed.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRunner.idle();
        // Waits until the list shows one account, the deletion having reloaded it.
        accountList(accMgr, 1);
        assertEquals(1, UserDao.getInstance().getAllUsers().size());
        assertEquals("1001", UserDao.getInstance().getCurrentUserId());
        // Deleting an account other than the current one keeps the manager open.
        assertFalse(accMgr.isFinishing());
    }

    /**
     * Logging out from the account manager removes the account and falls back to the guest
     * account.
     */
    @Test
    public void logOut() throws Exception {
        Activity main = app.startToMain();
        loginByEmail(loginPrompt(main), "xiaoyu@example.com", "123456");
        Activity accMgr = openAccountManager(main);
        ListView list = accountList(accMgr, 1);
        // With one account the adapter's row 1 is the extra footer item, and tapping it must not
        // switch accounts.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
        AppRunner.idle();
        assertFalse("a tap on the footer row switches nothing", accMgr.isFinishing());
        footerClick(accMgr, R.id.acc_logout);
        AppRunner.idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue("logged out", finishes(accMgr));
        assertFalse(UserDao.getInstance().isLoggedIn());
        assertEquals(UserDao.anonymousAccount, UserDao.getInstance().getCurrentAccount());
        // Logging out deletes the account row, not only the session.
        assertEquals("the account is gone", 0, UserDao.getInstance().getAllUsers().size());
    }

    // ------------------------------------------------------------------ steps

    /** A guest taps "me" on the main screen and gets the login screen. */
    private Activity loginPrompt(Activity main) throws Exception {
        // Tab 3 is the page that needs a login, so a guest gets the login screen started instead.
        AppRunner.tab(main, 3);
        Activity login = app.next(2000);
        assertTrue(String.valueOf(login), login instanceof ActivityLogin);
        return login;
    }

    /**
     * Types the credentials and taps login, then checks the screen closes and the account is
     * current.
     */
    private void loginByEmail(Activity login, String email, String password) throws Exception {
        type(login, R.id.UserName, email);
        type(login, R.id.PassWord, password);
        click(login, R.id.Login);
        assertTrue("logged in as " + email, finishes(login));
        assertEquals(email, UserDao.getInstance().getCurrentAccount());
    }

    /** Settings page, account row: the account manager of a logged-in user. */
    private Activity openAccountManager(Activity main) throws Exception {
        // Opens the settings tab and taps its account row; for a logged-in user this starts the
        // account manager.
        AppRunner.click(AppRunner.tab(main, 4).getView(), R.id.frag_setting_item_acc);
        Activity accMgr = app.next(2000);
        assertTrue(String.valueOf(accMgr), accMgr instanceof ActivityAccountMgr);
        return accMgr;
    }

    /** Number, SMS code from the stand-in gateway, then on to the nickname/password form. */
    private void smsSteps(Activity phone, String number) throws Exception {
        // Runs pending main-thread work so the number form is in place before typing.
        AppRunner.idle();
        type(phone, R.id.inputPhoneNumInput, number);
        // The previous code is kept so the wait only passes on a code newly sent, since the server
        // keeps codes for the whole JVM.
        final String before = XoneServer.lastSmsCode();
        click(phone, R.id.cellphoneNextBtn);
        assertTrue("code sent", AppRunner.waitFor(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                return XoneServer.lastSmsCode() != null && !XoneServer.lastSmsCode().equals(before)
                        && "验证码已发送".equals(ShadowToast.getTextOfLatestToast());
            }
        }, 20000));
        final Activity a = phone;
        // The code the server last sent is typed back exactly as received.
        type(phone, R.id.inputCaptchaInput, XoneServer.lastSmsCode());
        click(phone, R.id.cellphoneNextBtn);
        assertTrue("code verified", AppRunner.waitFor(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                // The password field appearing marks the step after a verified code.
                return a.findViewById(R.id.verifyPasswordInput) != null;
            }
        }, 20000));
    }

    /**
     * The adapter holds one item more than there are accounts (the footer), e.g. 2 accounts give a
     * count of 3; waits up to 10 s.
     */
    private static ListView accountList(Activity accMgr, final int rows) throws Exception {
        final ListView list = (ListView) accMgr.findViewById(R.id.accmgr_list);
        assertTrue(rows + " accounts listed", AppRunner.waitFor(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                ListAdapter adapter = list.getAdapter();
                return adapter != null && adapter.getCount() - 1 == rows;
            }
        }, 10000));
        return list;
    }

    /** Taps a button of the list's footer, once the list has laid out its rows. */
    private static void footerClick(Activity accMgr, int id) {
        // The screen is laid out at 480x800 first so the footer views have a size, then the button
        // is found from the root and tapped.
        AppRunner.click(AppRunner.layout(accMgr), id);
    }

    /**
     * A login with switch_to_main brings the main screen to the front (CLEAR_TOP on the one main
     * screen): its start is taken here, as the system would deliver it to the main screen there.
     */
    private static void mainToFront() throws Exception {
        final Application application = RuntimeEnvironment.getApplication();
        assertTrue("the main screen is brought forward", AppRunner.waitFor(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                // peek leaves other starts in place while waiting, so nothing is consumed unless
                // it is the main screen.
                Intent i = shadowOf(application).peekNextStartedActivity();
                return i != null && ActivityMain.class.getName().equals(i.getComponent().getClassName());
            }
        }, 10000));
        // Consumes the main screen's start so no later next call picks it up.
        shadowOf(application).getNextStartedActivity();
    }

    /**
     * Scans every adapter item; only Cursor items are compared, so the footer is skipped, and
     * column 1 holds the account name.
     */
    private static int rowOf(ListView list, String account) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof Cursor && account.equals(((Cursor) item).getString(1))) {
                return i;
            }
        }
        // Failing to find the account fails the test rather than returning an index.
        throw new AssertionError(account + " not listed");
    }

    /**
     * Polls isFinishing for up to 20 s of real time.
     */
    private boolean finishes(final Activity activity) throws Exception {
        return AppRunner.waitFor(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                return activity.isFinishing();
            }
        }, 20000);
    }

    /** Holds once the main screen's feed shows the info among its rows. */
    private static AppRunner.Condition feedHas(final Activity main, final String infoId) {
        return () -> {
            // Page 0 is the feed; its extra data is the feed's adapter, or null before the feed
            // has loaded.
            Object adapter = ((InfoFragment) AppRunner.page(main, 0)).getExtraData();
            Cursor c = adapter == null ? null : ((CursorAdapter) adapter).getCursor();
            // Each row is visited by position and its "infoid" column compared as a string.
            for (int i = 0; c != null && i < c.getCount(); i++) {
                if (c.moveToPosition(i) && infoId.equals(c.getString(c.getColumnIndex("infoid")))) {
                    return true;
                }
            }
            return false;
        };
    }

    /**
     * Sets the text directly, with no key events, so only listeners reacting to text changes see
     * it.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * Searches from the window's root view, so ids in any part of the screen are found.
     */
    private static void click(Activity activity, int id) {
        AppRunner.click(activity.getWindow().getDecorView(), id);
    }
}
