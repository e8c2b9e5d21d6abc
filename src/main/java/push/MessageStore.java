/*
 * Static helpers that read and write pushed messages through a content provider, with every query,
 * insert and delete scoped to the current user's account id from UserDao. saveMessage inserts a
 * row holding both separate fields and the message's full JSON form. exists and getMaxMsgId let
 * the push manager skip duplicates and record the highest stored message id. Cursors returned by
 * the query methods belong to the caller, who must close them; countByType, exists and getMaxMsgId
 * close their own.
 */
package push;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.netease.log.Logger;
import android.text.TextUtils;
import db.MsgCenterContract;
import db.appinfo.UserDao;

public class MessageStore {

    private static int MAX_MESSAGES = 200;
    private static int PAGE_SIZE = 20;
    /**
     * Projection used by queryAll and queryUnread, so cursor column index 0 is _id and index 4 is
     * message.
     */
    static String COLUMNS[] = new String[]{"_id",
            "account",
            "msgid",
            "push",
            "message",
            "type",
            "read",
            "updated",
            "reserved1"};

    // ====== 本地定义的消息类型 ==========
    public static int TYPE_NONE = 0;
    public static int TYPE_SILENT = 2;
    public static int TYPE_NOTICE = 3;
    public static int TYPE_ALERT = 4;
    public static int TYPE_UPDATE = 5;
    public static int TYPE_PROMO = 6;
    public static int TYPE_ACTION = 7;

    /**
     * Casts msgid to an integer before MAX so ids compare numerically; compared as text, "9" would
     * rank above "10".
     */
    static String[] MAX_ID_COLUMN = new String[]{"MAX(cast (msgid as int64)) AS maxid"};

    static String ORDER_UPDATED_DESC = "updated DESC";
    /**
     * Sort string that also caps the result at PAGE_SIZE rows; with PAGE_SIZE 20 it reads "updated
     * DESC limit(20)".
     */
    static String ORDER_LIMITED_DESC = ORDER_UPDATED_DESC +
            " limit(" + PAGE_SIZE + ")";
    static String ORDER_LATEST_ONE = ORDER_UPDATED_DESC + " limit(1)";

    /**
     * Returns the newest PAGE_SIZE messages for the current account, newest first, or null when
     * context is null.
     */
    public static Cursor queryAll(Context context) {
        if (context == null)
            return null;
        String account = UserDao.getInstance().getCurrentUserId();
        Cursor cursor = context.getContentResolver().query(
                MsgCenterContract.CONTENT_URI,
                COLUMNS,
                "account = ? ",
                new String[]{account}, ORDER_LIMITED_DESC);

        return cursor;
    }

    /**
     * Returns false only for a null message; otherwise returns true whatever the insert produces.
     */
    public static boolean saveMessage(Context context, PushMessage message, boolean read) {
        if (message == null)
            return false;
        String account = UserDao.getInstance().getCurrentUserId();
        ContentValues cv = new ContentValues();
        cv.put("account", account);
        cv.put("msgid", message.messageId);
        // The push column keeps the whole JSON from PushMessage.toString, including infoId and
        // infoTitle, which have no column of their own.
        cv.put("push", message.toString());
        cv.put("message", message.message);
        cv.put("type", message.type);
        cv.put("updated", message.time);
        // Stored as the string "1" or "0"; queryUnread matches on "0".
        if (read)
            cv.put("read", "1");
        else
            cv.put("read", "0");
        context.getContentResolver().insert(MsgCenterContract.CONTENT_URI, cv);
        return true;
    }

    /**
     * Counts rows by fetching only _id and reading the cursor size. Read and unread rows are both
     * counted, and the result is 0 when context is null or no cursor comes back.
     */
    public static int countByType(Context context, int type) {
        if (context != null) {
            String account = UserDao.getInstance().getCurrentUserId();
            Cursor c = context.getContentResolver().
                    query(MsgCenterContract.CONTENT_URI, new String[]{"_id"},
                            "account = ?  AND type = ? ",
                            new String[]{account, String.valueOf(type)}, null);
            if (c != null) {
                int count = c.getCount();
                c.close();
                return count;
            }
        }
        return 0;
    }

    /**
     * Returns null when context is null or msgId is empty; otherwise a cursor of matching _id
     * values for the current account.
     */
    public static Cursor queryByMsgId(Context context, String msgId) {
        if (context == null || TextUtils.isEmpty(msgId))
            return null;
        String account = UserDao.getInstance().getCurrentUserId();
        Cursor c = context.getContentResolver().
                query(MsgCenterContract.CONTENT_URI, new String[]{"_id"},
                        "account = ? AND msgid = ? ",
                        new String[]{account, msgId}, null);
        return c;
    }

    /**
     * Returns the number of rows deleted, or -1 when context is null.
     */
    public static int deleteByType(Context context, int type) {
        if (context == null)
            return -1;
        String account = UserDao.getInstance().getCurrentUserId();
        String arg[] = new String[]{account, String.valueOf(type)};
        return context.getContentResolver().delete(MsgCenterContract.CONTENT_URI,
                "account = ?  AND type = ? ", arg);
    }

    /**
     * Yields at most one row: the most recently updated unread message of the current account.
     */
    public static Cursor queryUnread(Context context) {
        if (context == null)
            return null;
        String account = UserDao.getInstance().getCurrentUserId();
        Cursor cursor = context.getContentResolver().query(
            MsgCenterContract.CONTENT_URI,
            COLUMNS,
            "account = ?  AND read = ? ",
            new String[]{account, "0"}, ORDER_LATEST_ONE);
        return cursor;
    }

    // 消息ID为空时视为已存在
    public static boolean exists(Context context, String msgId) {
        // A null cursor, which is what a null context gives, reports false, so with no context a
        // message that has an id is treated as new.
        if (!TextUtils.isEmpty(msgId)) {
            Cursor c = queryByMsgId(context, msgId);
            boolean result = (c != null && c.getCount() > 0);
            if (c != null)
                c.close();
            return result;
        }
        return true;
    }

    /**
     * Context must be non-null because it is used without a check. Returns the empty string when
     * no cursor or no row comes back.
     */
    public static String getMaxMsgId(Context context) {
        String account = UserDao.getInstance().getCurrentUserId();
        Cursor cursor = context.getContentResolver().query(
                MsgCenterContract.CONTENT_URI,
                MAX_ID_COLUMN,
                "account = ? ",
                new String[]{account}, null);
        String maxStr = "";
        if (cursor != null && cursor.moveToFirst()) {
            maxStr = cursor.getString(0);
        }
        if (cursor != null){
            cursor.close();
        }
        Logger.d("MsgManager", "getMaxMsgId:" + maxStr);
        return maxStr;
    }
}
