package db;

import android.app.Application;
import android.database.Cursor;
import android.net.Uri;

import com.netease.xone.AppRunner;

import db.appinfo.UserAccount;
import db.appinfo.UserDao;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The DAOs keep the Application and the open database in statics, which outlive the Application
 * Robolectric makes for each test: point them at the current one.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class DbTestBase {

    protected Application app;

    @Before
    public void resetStatics() throws Exception {
        // Fetched in every test, since each test gets a new Application.
        app = RuntimeEnvironment.getApplication();
        AppRunner.pointDaosAt(app);
    }

    /**
     * Saves the user with lastLogin set, which makes that id the current account; saving the same
     * id again updates its row.
     */
    protected static void login(String userId) {
        UserAccount user = new UserAccount();
        user.account = "user" + userId;
        user.password = "pw" + userId;
        user.userId = userId;
        user.lastLogin = true;
        UserDao.getInstance().saveUser(user);
    }

    /**
     * Selection args are always null, so callers write values into the selection itself.
     */
    protected Cursor query(Uri uri, String[] projection, String selection, String order) {
        return app.getContentResolver().query(uri, projection, selection, null, order);
    }
}
