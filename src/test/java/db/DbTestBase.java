package db;

import android.app.Application;
import android.database.Cursor;
import android.net.Uri;

import db.appinfo.AppInfoStore;
import db.appinfo.LetterDao;
import db.appinfo.RecentDao;
import db.appinfo.User2;
import db.appinfo.UserDao;

import java.lang.reflect.Field;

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
        app = RuntimeEnvironment.getApplication();
        set(XoneDBOpenHelper.class, "instance", null);
        set(UserDao.class, "instance", null);
        set(UserDao.class, "appContext", app);
        set(RecentDao.class, "appContext", app);
        set(LetterDao.class, "appContext", app);
        AppInfoStore.APP_CONTEXT = app;
    }

    private static void set(Class<?> c, String name, Object value) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    protected static void login(String userId) {
        User2 user = new User2();
        user.account = "user" + userId;
        user.password = "pw" + userId;
        user.userId = userId;
        user.lastLogin = true;
        UserDao.getInstance().saveUser(user);
    }

    protected Cursor query(Uri uri, String[] projection, String selection, String order) {
        return app.getContentResolver().query(uri, projection, selection, null, order);
    }
}
