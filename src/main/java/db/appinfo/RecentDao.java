/*
 * Keeps a per-account "disscuss" table of recently used users, sources and subjects. Deletes and
 * queries go through DisscussContract.CONTENT_URI. Batch saves write straight to the writable
 * database from XoneDBOpenHelper. Each save method builds one INSERT OR REPLACE statement, may
 * first delete the group it replaces, binds one row per list item inside a transaction, and
 * notifies observers of the URI only after the transaction is marked successful. A row holds a
 * type and subtype, a time used for ordering, a one-letter "pinyin" bucket, display text, the item
 * serialized by Gson, and the account id taken from UserDao. loadHistory turns the json column
 * back into model objects for one type.
 */
package db.appinfo;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import app.BaseApplication;

import com.google.gson.Gson;
import com.netease.util.PinyinConverter;

import db.DisscussContract;
import db.XoneDBOpenHelper;

import java.util.ArrayList;
import java.util.List;

import protocol.meta.Source;
import protocol.meta.Subject;
import protocol.meta.User;

public class RecentDao {
    
    /** type's key */
    public static final int TYPE_USER = 0;
    /**
     * Subtype values written into the subtype column: saveUsers and saveSources use SUBTYPE_HEADER
     * or SUBTYPE_SOURCE_LONG for indexed rows and SUBTYPE_FULL for header-style rows, and
     * saveIndexedStrings uses SUBTYPE_INITIAL.
     */
    public static final int SUBTYPE_NONE = 0;
    public static final int SUBTYPE_INITIAL = 1;
    public static final int SUBTYPE_HEADER = 2;
    public static final int SUBTYPE_FULL = 3;
    public static final int SUBTYPE_ALT = 4;
    
    /**
     * Source rows use type 1; loadHistory turns them back into objects with Source.fromJson.
     */
    public static final int TYPE_SOURCE = 1;
    public static final int SUBTYPE_SOURCE_SHORT = 1;
    public static final int SUBTYPE_SOURCE_LONG = 2;


    /**
     * Subject rows use type 3; saveSubjects writes them and loadHistory parses them with
     * Subject.fromJson.
     */
    public static final int TYPE_SUBJECT = 3;

    public static final int POSITION_FIRST = 0;
    public static final int POSITION_SECOND = 1;
    public static final int POSITION_THIRD = 2;
    public static final int POSITION_FOURTH = 3;
    public static final int POSITION_FIFTH = 4;
    public static final int POSITION_SIXTH = 5;
    public static final int POSITION_SEVENTH = 6;
 
    /**
     * Projection for loadHistory; the json column is looked up by name, so reordering this array
     * does not change parsing.
     */
    public static String[] COLUMNS = {
            "_id", "type", "subtype",
            "time", "pinyin", "content",
            "json"};
    
    /**
     * Twenty-seven bucket labels, "@" followed by A to Z; "@" is the same value the save methods
     * put in the pinyin column for header-style rows and for subjects whose letter is all digits.
     */
    private static final String []INDEX_LETTERS = 
        {"@", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", 
        "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    
    /**
     * Resolved once when the class is loaded, so BaseApplication.getInstance() must already return
     * the running application before any RecentDao member is first used.
     */
    private static Context appContext = BaseApplication.getInstance().getApplicationContext();
    
    /**
     * Deletes every row of the current account whatever its type; with no current user,
     * String.valueOf turns the null id into the text "null" and the selection compares the account
     * column against that.
     */
    public static void clearAll() {
        StringBuilder selection = new StringBuilder();
        selection.append("account").append("=?");
        String[] selectionArgs = {
                String.valueOf(UserDao.getInstance().getCurrentUserId())
        };
        appContext.getContentResolver().delete(DisscussContract.CONTENT_URI,
                selection.toString(), selectionArgs);
    }

    /**
     * Removes one type for the current account only; rows saved under other accounts are kept.
     */
    public static void clearByType(int type) {
        StringBuilder selection = new StringBuilder();
        selection.append("account").append("=?")
        .append(" AND ")
        .append("type")
        .append("=?");
        String[] selectionArgs = {
                String.valueOf(UserDao.getInstance().getCurrentUserId()), String.valueOf(type)
        };

        appContext.getContentResolver().delete(DisscussContract.CONTENT_URI,
                selection.toString(), selectionArgs);
    }

    /**
     * Narrowest delete, used by the save methods to replace one type and subtype group just before
     * its new rows are inserted.
     */
    public static void clearByTypeAndSubtype(int type, int subtype) {
        StringBuilder selection = new StringBuilder();
        selection.append("account").append("=?")
        .append(" AND ")
        .append("type")
        .append("=?")
        .append(" AND ")
        .append("subtype")
        .append("=?");
        String[] selectionArgs = {
                String.valueOf(UserDao.getInstance().getCurrentUserId()),
                String.valueOf(type), String.valueOf(subtype)
        };

        appContext.getContentResolver().delete(DisscussContract.CONTENT_URI,
                selection.toString(), selectionArgs);
    }

    /**
     * SQLiteStatement.bindString does not accept null, so a null value, such as a missing current
     * user id, is bound as SQL NULL instead.
     */
    private static void bindNullableString(SQLiteStatement statement, int index, String value){
        if (value == null){
            statement.bindNull(index);
        }
        else{
            statement.bindString(index, value);
        }
    }
    
    /**
     * Each string is stored by the pinyin of its first character; an empty string would throw
     * inside the loop and roll the whole batch back.
     */
    public static void saveIndexedStrings(List<String> strings) {
        // Null or empty input returns before the delete below, so the previously stored rows stay
        // in place.
        if (strings == null || strings.size() == 0) {
            return;
        }

        SQLiteDatabase db = null;
        SQLiteStatement statement = null;

        StringBuilder sql = new StringBuilder().append(" INSERT OR REPLACE INTO ")
                .append("disscuss").append("(")
                .append("type").append(",")
                .append("subtype").append(",")
                .append("time").append(",")
                .append("pinyin").append(",")
                .append("content").append(",")
                .append("account").append(")").append(" VALUES(")
                .append("?,?,?,?,?,?").append(");");

        try {
            db = XoneDBOpenHelper.getInstance(appContext).getWritableDatabase();
            // The delete and all inserts share one transaction (the provider writes through the
            // same database on this thread), so a failing row rolls the whole batch back.
            db.beginTransaction();
            // Rows written by this method carry 2 in the type column and SUBTYPE_INITIAL as
            // subtype, so deleting type 2 removes the previous batch before the new one is
            // inserted.
            clearByType(SUBTYPE_HEADER);
            statement = db.compileStatement(sql.toString());

            for (final String contact : strings) {
                statement.bindLong(1, SUBTYPE_HEADER);
                statement.bindLong(2, SUBTYPE_INITIAL);
                // Every row in one call gets the clock time of its own insert; loadHistory orders
                // by this column descending.
                statement.bindLong(3, System.currentTimeMillis());
                bindNullableString(statement, 4, String.valueOf(PinyinConverter.getInstance().getFirstLetter(appContext,
                        contact.charAt(0))));
                bindNullableString(statement, 5, contact);
                bindNullableString(statement, 6, UserDao.getInstance().getCurrentUserId());
                statement.execute();
            }
            // Reached only if every row executed; on any exception the catch logs it and
            // endTransaction in finally rolls back the delete and all inserts, and no change
            // notification is sent.
            db.setTransactionSuccessful();
            appContext.getContentResolver().notifyChange(DisscussContract.CONTENT_URI, null);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            // Both null checks cover the case where getWritableDatabase or compileStatement threw
            // before the variable was assigned; the statement is closed before the transaction
            // ends.
            if (statement != null) {
                statement.close();
            }
            if (db != null) {
                db.endTransaction();
            }
        }
    }

    /**
     * needClear chooses the row format. True appends header-style rows (SUBTYPE_FULL, bucket "@")
     * without deleting anything. False first deletes the account's SUBTYPE_SOURCE_LONG source rows
     * and then writes one indexed row per source. A null or empty list leaves the table unchanged.
     */
    public static void saveSources(List<Source> list, boolean needClear)
    {
        if (list != null && list.size() != 0) {
            SQLiteDatabase db = null;
            SQLiteStatement statement = null;
    
            StringBuilder sql = new StringBuilder().append(" INSERT OR REPLACE INTO ")
                    .append("disscuss").append("(")
                    .append("type").append(",")
                    .append("subtype").append(",")
                    .append("time").append(",")
                    .append("pinyin").append(",")
                    .append("content").append(",")
                    .append("json").append(",")
                    .append("account").append(")").append(" VALUES(")
                    .append("?,?,?,?,?,?,?").append(");");
    
            try {
                db = XoneDBOpenHelper.getInstance(appContext).getWritableDatabase();
                db.beginTransaction();
                // Only the indexed form replaces its earlier set here; the header form adds rows
                // without any delete.
                if (!needClear) {
                    clearByTypeAndSubtype(TYPE_SOURCE, SUBTYPE_SOURCE_LONG);
                }
                statement = db.compileStatement(sql.toString());
    
                Gson gson = new Gson();
                
                for (final Source item : list) {
                    statement.bindLong(1, TYPE_SOURCE);
                    statement.bindLong(2, SUBTYPE_SOURCE_LONG);
                    // The source's own clickTime becomes the sort key, so loadHistory returns
                    // sources ordered by click time rather than by insertion order.
                    statement.bindLong(3, item.clickTime);
                    // Example: a source named "News" saved with needClear true is stored as
                    // content "News " (with the trailing space) under bucket "@". With needClear
                    // false it is stored as "News" under the letter of its first character.
                    if (needClear) {
                        statement.bindLong(2, SUBTYPE_FULL);
                        bindNullableString(statement, 4, "@");
                        bindNullableString(statement, 5, item.sourceName + " ");
                    }
                    else {
                        statement.bindLong(2, SUBTYPE_SOURCE_LONG);
                        // An empty sourceName makes charAt(0) throw, which rolls back the whole
                        // batch, including the delete of the old long-source rows.
                        bindNullableString(statement, 4, String.valueOf(PinyinConverter.getInstance().getFirstLetter(appContext,
                                item.sourceName.charAt(0))));
                        bindNullableString(statement, 5, item.sourceName);
                    }
                    // The whole object is serialized so loadHistory can rebuild it; the other
                    // columns serve only ordering, grouping and display.
                    bindNullableString(statement, 6, gson.toJson(item));
                    bindNullableString(statement, 7, UserDao.getInstance().getCurrentUserId());
                    statement.execute();
                }
                db.setTransactionSuccessful();
                appContext.getContentResolver().notifyChange(DisscussContract.CONTENT_URI, null);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            finally {
                if (statement != null) {
                    statement.close();
                }
                if (db != null) {
                    db.endTransaction();
                }
            }
        }
    } 

    /**
     * type is stored unchanged, so the caller chooses the group the users land in. header true
     * appends SUBTYPE_FULL rows with bucket "@". header false first deletes that group's
     * SUBTYPE_HEADER rows and then writes indexed rows.
     */
    public static void saveUsers(List<User> list, boolean header, int type) {
        // With header false, an empty or null list still deletes the group's indexed rows, so
        // saving an empty list empties the group; with header true nothing changes.
        if (list == null || list.size() == 0) {
            if (!header) {
                clearByTypeAndSubtype(type, SUBTYPE_HEADER);
            }
            return;
        }

        SQLiteDatabase db = null;
        SQLiteStatement statement = null;

        StringBuilder sql = new StringBuilder().append(" INSERT OR REPLACE INTO ")
                .append("disscuss").append("(")
                .append("type").append(",")
                .append("subtype").append(",")
                .append("time").append(",")
                .append("pinyin").append(",")
                .append("content").append(",")
                .append("json").append(",")
                .append("account").append(")").append(" VALUES(")
                .append("?,?,?,?,?,?,?").append(");");

        try {
            db = XoneDBOpenHelper.getInstance(appContext).getWritableDatabase();
            db.beginTransaction();
            if (!header) {
                clearByTypeAndSubtype(type, SUBTYPE_HEADER);
            }
            statement = db.compileStatement(sql.toString());

            Gson gson = new Gson();
            
            for (final User item : list) {
                statement.bindLong(1, type);
                // Type and time are bound before the branch; subtype, bucket and content are bound
                // inside it. Example: header true and nickname "Tom" give subtype 3, pinyin "@"
                // and content "Tom ".
                statement.bindLong(3, item.clickTime);
                if (header) {
                    statement.bindLong(2, SUBTYPE_FULL);
                    bindNullableString(statement, 4, "@");
                    bindNullableString(statement, 5, item.nickname + " ");
                }
                else {
                    statement.bindLong(2, SUBTYPE_HEADER);
                    // A null or empty nickname throws here and rolls back the batch, including the
                    // delete of the group's previous indexed rows.
                    bindNullableString(statement, 4, String.valueOf(PinyinConverter.getInstance().getFirstLetter(appContext, item.nickname.charAt(0))));
                    bindNullableString(statement, 5, item.nickname);
                }
                bindNullableString(statement, 6, gson.toJson(item));
                bindNullableString(statement, 7, UserDao.getInstance().getCurrentUserId());
                statement.execute();
            }
            db.setTransactionSuccessful();
            appContext.getContentResolver().notifyChange(DisscussContract.CONTENT_URI, null);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            if (statement != null) {
                statement.close();
            }
            if (db != null) {
                db.endTransaction();
            }
        }
    }

    /**
     * Returns model objects of one type for the current account, newest time first; the list is
     * never null and stays empty when the provider returns no cursor.
     */
    public static List<Object> loadHistory(int type){
        List<Object> result = new ArrayList<Object>();
        StringBuilder selection = new StringBuilder();
        // type is appended as a literal number while the account goes through a bound argument;
        // for subjects the provider receives "type=3 AND account=?".
        selection.append("type").append("=").append(type).append(" AND ").append("account").append("=?");
        String[] selectionArgs = {
                String.valueOf(UserDao.getInstance().getCurrentUserId())
        };
        Cursor c = appContext.getContentResolver().query(DisscussContract.CONTENT_URI, COLUMNS,
                selection.toString(), selectionArgs, "time DESC");
        if (c != null) {
            while (c.moveToNext()) {
                String json = c.getString(c.getColumnIndex("json"));
                // Types 0 and 4 parse as User, 1 as Source and 3 as Subject. Any other type, such
                // as the type-2 rows written by saveIndexedStrings, matches no case, so the rows
                // are read but the list stays empty.
                switch (type){
                case TYPE_USER:
                case SUBTYPE_ALT:
                    result.add(User.fromJson(json));
                    break;
                case TYPE_SOURCE:
                    result.add(Source.fromJson(json));
                    break;
                case TYPE_SUBJECT:
                    result.add(Subject.fromJson(json));
                    break;
                }
            }
            c.close();
        }
        return result;
    }

    /**
     * Unlike saveUsers, a null or empty list deletes every subject row of the account,
     * header-style and indexed alike. Otherwise header true appends rows without a delete and
     * header false replaces the indexed rows.
     */
    public static void saveSubjects(List<Subject> list, boolean header) {
        if (list == null || list.size() == 0) {
            clearByType(TYPE_SUBJECT);
            return;
        }

        SQLiteDatabase db = null;
        SQLiteStatement statement = null;

        StringBuilder sql = new StringBuilder().append(" INSERT OR REPLACE INTO ")
                .append("disscuss").append("(")
                .append("type").append(",")
                .append("subtype").append(",")
                .append("time").append(",")
                .append("pinyin").append(",")
                .append("content").append(",")
                .append("json").append(",")
                .append("account").append(")").append(" VALUES(")
                .append("?,?,?,?,?,?,?").append(");");

        try {
            db = XoneDBOpenHelper.getInstance(appContext).getWritableDatabase();
            db.beginTransaction();
            if (!header) {
                clearByTypeAndSubtype(TYPE_SUBJECT, SUBTYPE_HEADER);
            }
            statement = db.compileStatement(sql.toString());

            Gson gson = new Gson();
            
            for (final Subject item : list) {
                statement.bindLong(1, TYPE_SUBJECT);
                statement.bindLong(3, item.clickTime);
                if (header) {
                    statement.bindLong(2, SUBTYPE_FULL);
                    bindNullableString(statement, 4, "@");
                    bindNullableString(statement, 5, item.subjectName + " ");
                }
                else {
                    String pinyin = String.valueOf(PinyinConverter.getInstance().getFirstLetter(appContext, item.subjectName.charAt(0)));
                    // A letter made only of digits is filed under bucket "@", the same bucket as
                    // header-style rows. Both branches use subtype SUBTYPE_HEADER; only the bucket
                    // differs.
                    if (TextUtils.isDigitsOnly(pinyin)){
                        statement.bindLong(2, SUBTYPE_HEADER);
                        bindNullableString(statement, 4, "@");
                        bindNullableString(statement, 5, item.subjectName);
                    }
                    else {
                        statement.bindLong(2, SUBTYPE_HEADER);
                        bindNullableString(statement, 4, pinyin);
                        bindNullableString(statement, 5, item.subjectName);
                    }
                }
                // Serialized so loadHistory(TYPE_SUBJECT) can rebuild the Subject; a failure here
                // also rolls back the delete done before the loop.
                bindNullableString(statement, 6, gson.toJson(item));
                bindNullableString(statement, 7, UserDao.getInstance().getCurrentUserId());
                statement.execute();
            }
            db.setTransactionSuccessful();
            appContext.getContentResolver().notifyChange(DisscussContract.CONTENT_URI, null);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            if (statement != null) {
                statement.close();
            }
            if (db != null) {
                db.endTransaction();
            }
        }
    }
}
