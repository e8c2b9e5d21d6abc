/*
 * Checks that LetterDao caches letters by peer under the current account, that a repeated letter
 * is stored once, and that deleteLetter removes a letter by its time. Another account sees none of
 * these letters.
 */
package db.appinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.netease.xone.dataMgr.LetterRecord;

import db.DbTestBase;

import org.junit.Test;

import protocol.meta.LetterVO;

public class LetterDaoTest extends DbTestBase {

    /**
     * Builds a record for the current account, with the time stored both in the JSON of a LetterVO
     * and as a string.
     */
    private static void save(String peer, long time, String msg) {
        LetterVO vo = new LetterVO();
        vo.setCreateTime(time);
        vo.setMsg(msg);
        LetterRecord r = new LetterRecord();
        r.accountId = UserDao.getInstance().getCurrentAccount();
        r.userId = peer;
        r.createTime = String.valueOf(time);
        r.letterJson = LetterVO.toJsonString(vo);
        r.type = 1;
        LetterDao.saveLetter(r);
    }

    @Test
    public void cachesLettersPerPeerAndAccount() {
        login("7");
        save("201", 1000, "你好");
        save("201", 2000, "在吗");
        save("201", 2000, "在吗");
        save("202", 1500, "other");
        // Peer "201" has three saves, but the repeat of time 2000 is not counted, so two letters
        // remain.
        assertEquals(2, LetterDao.getLetterVOs("201").size());

        LetterDao.deleteLetter(1000, "201");
        assertEquals("在吗", LetterDao.getLetterVOs("201").get(0).getMsg());
        assertEquals(1, LetterDao.getLetterVOs("201").size());

        login("8");
        // For account "8", which saved nothing, the result is null rather than an empty list.
        assertNull(LetterDao.getLetterVOs("201"));
    }
}
