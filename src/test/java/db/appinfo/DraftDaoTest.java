/*
 * Checks that the logged-in account keeps a single draft for info "55", even when it is saved
 * twice and also stored through AppInfoStore. It also checks that deleteByInfoId removes the draft
 * but leaves the stored info.
 */
package db.appinfo;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import db.DbTestBase;
import db.DraftContract;

import java.util.Arrays;

import org.junit.Test;

public class DraftDaoTest extends DbTestBase {

    /**
     * Counts the current account's drafts through the content provider, using DraftDao's own
     * columns and account selection.
     */
    private int drafts() {
        Cursor c = query(DraftContract.CONTENT_URI, DraftDao.COLUMNS, DraftDao.buildAccountSelection(), "time DESC");
        int n = c.getCount();
        c.close();
        return n;
    }

    @Test
    public void keepsDraftUntilReopened() {
        login("7");
        DraftDao.saveDraft(AppInfoStoreTest.info("55", 1000));
        DraftDao.saveDraft(AppInfoStoreTest.info("55", 1000));
        AppInfoStore.insertInfos(9L, 0L, Arrays.asList(AppInfoStoreTest.info("55", 1000)));
        assertEquals(1, drafts());

        DraftDao.deleteByInfoId("55");
        assertEquals(0, drafts());
        assertEquals("55", AppInfoStore.getInfo("55").getInfoId());
    }
}
