/*
 * Checks that UserDao tracks the last logged-in user as current and keeps one row per account. It
 * also checks that profile updates reach the current user and that clearLastLogin ends the login.
 */
package db.appinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import db.DbTestBase;

import org.junit.Test;

public class UserDaoTest extends DbTestBase {

    @Test
    public void remembersAccountsAndCurrentUser() {
        UserDao dao = UserDao.getInstance();
        assertNull(dao.getCurrentUserId());
        login("101");
        login("102");
        assertEquals("102", dao.getCurrentUserId());
        assertEquals("102", UserDao.getLastLoginNickname());

        // Passing false returns the latest user other than the current one, here "101", with its
        // saved password.
        UserAccount other = dao.queryLatestUser(false);
        assertEquals("101", other.userId);
        assertEquals("pw101", other.password);

        login("101"); // switch back: the row is updated, not added
        assertEquals("101", dao.getCurrentUserId());
        // Logging in as "101" again leaves two rows in total, one per account.
        assertEquals(2, dao.getAllUsers().size());

        dao.updateProfile("101", "张三", null);
        assertEquals("张三", dao.getCurrentUser().nickname);
        dao.clearLastLogin();
        assertFalse(dao.isLoggedIn());
    }
}
