/*
 * Keeps a conversation list of PrivateList entries (peer user, last letter, unread count) keyed by
 * user.userId. Merging copies newer counts and letters onto matching entries or appends new ones,
 * and entries that are unread or chosen are moved to the front.
 */
package protocol.meta;

import java.util.ArrayList;
import java.util.List;

public class PrivateList {

    public int unReadCount;
    public User user;
    public LetterVO letter;

    /**
     * After each incoming entry is merged, entries with unread letters are moved to the top one by
     * one, so they end up in reverse order: [A(0), B(2), C(1)] becomes [C, B, A].
     */
    public static void merge2List(List<PrivateList> PrivateLists,
            List<PrivateList> cPrivateLists) {

        if (cPrivateLists == null) {
            return;
        }

        if (PrivateLists == null) {
            PrivateLists = new ArrayList<PrivateList>();
        }

        for (PrivateList mPrivateList : cPrivateLists) {
            merge2List(PrivateLists, mPrivateList);
        }

        // collect first, the list must not change while it is iterated
        List<PrivateList> unreadLists = new ArrayList<PrivateList>();
        for (PrivateList privateList : PrivateLists) {
            if (privateList.unReadCount > 0) {
                unreadLists.add(privateList);
            }
        }
        for (PrivateList privateList : unreadLists) {
            PrivateLists.remove(privateList);
            PrivateLists.add(0, privateList);
        }
    }

    public static void merge2List(List<PrivateList> PrivateLists,
            PrivateList cPrivateList) {

        if (cPrivateList == null || cPrivateList.user == null) {
            return;
        }

        if (PrivateLists == null) {
            PrivateLists = new ArrayList<PrivateList>();
        }

        for (PrivateList privateList : PrivateLists) {

            // Scanning stops at the first entry without a user, so the incoming entry is appended
            // instead of matched past it.
            if(privateList.user == null) {
                break;
            }
            
            if (privateList.user.userId != null && privateList.user.userId != ""
                    && privateList.user.userId.equals(cPrivateList.user.userId)) {
                // The existing entry keeps its position and user object; only the count and the
                // letter are replaced.
                privateList.unReadCount = cPrivateList.unReadCount;
                privateList.letter = cPrivateList.letter;
                return;
            }
        }

        PrivateLists.add(cPrivateList);
    }

    public static void topData(PrivateList privateList,
            List<PrivateList> PrivateLists) {

        if (privateList == null || privateList.user == null) {
            return;
        }

        if (PrivateLists == null) {
            PrivateLists = new ArrayList<PrivateList>();
        }

        for (PrivateList mPrivateList : PrivateLists) {

            if(mPrivateList.user == null) {
                return;
            }
            
            if (mPrivateList.user.userId != null
                    && mPrivateList.user.userId != "") {
                if (mPrivateList.user.userId.equals(privateList.user.userId)) {
                    // Returning right after the change is required, since continuing the for-each
                    // over a modified list would throw ConcurrentModificationException.
                    PrivateLists.remove(mPrivateList);
                    PrivateLists.add(0, mPrivateList);
                    return;
                }
            }
        }

    }
}
