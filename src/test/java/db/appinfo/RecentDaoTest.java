/*
 * Checks RecentDao's recent mentions (type 0) and sources (type 1) in the DisscussContract table:
 * their pinyin order, which rows a new save replaces, and that a list holding a blank name leaves
 * the stored rows as they were.
 */
package db.appinfo;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import db.DbTestBase;
import db.DisscussContract;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import protocol.meta.Source;
import protocol.meta.User;

public class RecentDaoTest extends DbTestBase {

    /**
     * Each user's clickTime is its position in the list: 0, 1, 2 and so on.
     */
    private static List<User> users(String... names) {
        List<User> list = new ArrayList<User>();
        for (String name : names) {
            User u = new User();
            u.nickname = name;
            u.clickTime = list.size();
            list.add(u);
        }
        return list;
    }

    private List<String> contents(int type) {
        // Column 5 is the stored content; rows sort by pinyin, then by content descending.
        Cursor c = query(DisscussContract.CONTENT_URI, RecentDao.COLUMNS, "type=" + type, "pinyin ASC, content DESC");
        List<String> list = new ArrayList<String>();
        while (c.moveToNext()) {
            list.add(c.getString(5));
        }
        c.close();
        return list;
    }

    @Test
    public void keepsMentionsAndSourcesInPinyinOrder() {
        login("7");
        RecentDao.saveUsers(users("王五", "阿三", "Bob"), false, 0);
        // The user saved with the flag true is stored with a trailing space and sorts first.
        RecentDao.saveUsers(users("李四"), true, 0);
        assertEquals(Arrays.asList("李四 ", "阿三", "Bob", "王五"), contents(0));

        RecentDao.saveUsers(users("赵六"), false, 0);
        // A later save with the flag false drops the earlier flagged-false users but keeps the
        // flagged-true one.
        assertEquals(Arrays.asList("李四 ", "赵六"), contents(0));
        assertEquals(2, RecentDao.loadHistory(0).size());
        // a user without a nickname fails the new list, and the stored ones stay
        RecentDao.saveUsers(users("钱七", ""), false, 0);
        assertEquals(Arrays.asList("李四 ", "赵六"), contents(0));

        // Sources are read back both as raw contents and as Source objects.
        RecentDao.saveSources(Arrays.asList(Source.fromJson("{sourceName:'新华社'}")), false);
        assertEquals(Arrays.asList("新华社"), contents(1));
        assertEquals("新华社", ((Source) RecentDao.loadHistory(1).get(0)).sourceName);

        // a source without a name fails the new list, and the stored one stays
        RecentDao.saveSources(Arrays.asList(Source.fromJson("{sourceName:'人民网'}"), Source.fromJson("{sourceName:''}")), false);
        assertEquals(Arrays.asList("新华社"), contents(1));
    }
}
