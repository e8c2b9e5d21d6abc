/*
 * Checks AppInfoStore's cached feed pages in a DbTestBase database. Rows are kept per account,
 * info group and sort type; inserting an id that is already stored replaces its row, and a page or
 * a pk update that fails part way writes nothing.
 */
package db.appinfo;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import com.google.gson.Gson;

import db.AppInfoContract;
import db.DbManager;
import db.DbTestBase;

import java.util.Arrays;

import org.junit.Test;

import protocol.meta.AppInfo;
import protocol.meta.AppPk;

public class AppInfoStoreTest extends DbTestBase {

    /**
     * Builds a minimal AppInfo with just an id, a time and infoType 1.
     */
    static AppInfo info(String id, long time) {
        AppInfo info = new AppInfo();
        info.setInfoId(id);
        info.setTime(time);
        info.infoType = 1;
        return info;
    }

    @Test
    public void cachesFeedPagesOfCurrentAccount() {
        login("7");
        DbManager.appInfoStore.insertInfos(9L, 0L, Arrays.asList(info("1", 100), info("2", 200)));
        // Id 2 comes again with time 300, so the count stays 2 and the newest row comes first.
        DbManager.appInfoStore.insertInfos(9L, 0L, Arrays.asList(info("2", 300)));
        AppInfoStore.setPraise("1", true);

        Cursor c = query(AppInfoContract.CONTENT_URI, AppInfoStore.COLUMNS,
                "infogroup=9 AND sorttype=0 AND account='7'", "time DESC");
        assertEquals(AppInfoContract.CONTENT_URI, c.getNotificationUri());
        assertEquals(2, c.getCount());
        c.moveToFirst();
        // Column 4 of COLUMNS holds the time.
        assertEquals(300, c.getLong(4));
        c.close();
        // setPraise(true) on an info with no praises gives a praise count of 1.
        assertEquals(Integer.valueOf(1), AppInfoStore.getInfo("1").getPraiseCount());

        login("8");
        // Account 8 sees none of account 7's rows.
        assertEquals(null, AppInfoStore.getInfo("1"));
        login("7");
        DbManager.appInfoStore.deleteByGroupAndSortType(9L, 0L);
        c = AppInfoStore.queryByGroup(9);
        assertEquals(0, c.getCount());
        c.close();
    }

    @Test
    public void aPageWithABadRowWritesNoneOfIt() {
        login("7");
        // The null in the page fails the insert, and even info 1 is not stored.
        DbManager.appInfoStore.insertInfos(9L, 0L, Arrays.asList(info("1", 100), null));
        Cursor c = AppInfoStore.queryByGroup(9);
        assertEquals(0, c.getCount());
        c.close();

        // a pk rewrite that fails on one row leaves every row as it was
        Gson gson = new Gson();
        AppInfo other = info("5", 100);
        other.setPk(gson.fromJson("{}", AppPk.class));
        // The same id 5 is stored in another group and sort type with an empty pk.
        DbManager.appInfoStore.insertInfos(3L, 1L, Arrays.asList(other));
        AppInfo shown = info("5", 100);
        shown.setPk(gson.fromJson("{resId:'p'}", AppPk.class));
        DbManager.appInfoStore.insertInfos(9L, 0L, Arrays.asList(shown));
        try {
            // Any NullPointerException from the update is swallowed; only the stored rows are
            // checked afterwards.
            AppInfoStore.updatePk("5", gson.fromJson("{resId:'p',finished:true}", AppPk.class));
        } catch (NullPointerException e) {
        }
        c = AppInfoStore.queryByGroup(9);
        c.moveToFirst();
        // Column 5 holds the info as JSON, and its pk must still be unfinished.
        assertEquals(false, gson.fromJson(c.getString(5), AppInfo.class).getPk().getFinished());
        c.close();
    }
}
