/*
 * Caches feed items, praises, forwards and comments as Gson JSON in the appinfo table, each row
 * scoped to the current user's id and tagged with a numeric group, a sort type, an infoid, an
 * infoid_ex and a reserved1 value. Simple reads, single-key updates and deletes go through the
 * content resolver at AppInfoContract.CONTENT_URI. Batch inserts and JSON-patching updates instead
 * open the writable database directly, run one compiled statement per row inside a transaction,
 * and then call notifyChange themselves so resolver observers still learn of the change. Patching
 * methods follow a read-modify-write cycle: queryByInfoId loads the matching rows, the JSON is
 * decoded and one field is changed, and the row is written back under the same account, group,
 * sort type and ids it was read with. Every member is static, and all of them share APP_CONTEXT
 * and the column order in COLUMNS.
 */
package db.appinfo;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import app.BaseApplication;
import app.util.MethodTrace;

import com.google.gson.Gson;
import com.netease.log.Logger;

import db.AppInfoContract;
import db.XoneDBOpenHelper;

import java.util.ArrayList;
import java.util.List;

import protocol.meta.AppInfo;
import protocol.meta.AppPk;
import protocol.meta.AppVote;
import protocol.meta.InfoComment;
import protocol.meta.InfoForward;
import protocol.meta.InfoPraise;

public class AppInfoStore {
	
	public static final String LOG_TAG = AppInfoStore.class.getSimpleName();

	/**
	 * Group and sort codes are stored as plain integers in the infogroup and sorttype columns and
	 * compared by value, so constants that share a number select the same rows.
	 */
	public static final int GROUP_ONE = 1;

	public static final int SORT_ONE = 1;
	public static final int SORT_TWO = 2;
	
	

    public static final int GROUP_ZERO = 0;

	public static final int SORT_ZERO = 0;
	   

    /**
     * These hold the same values as GROUP_ONE and SORT_TWO, so rows written under either name
     * cannot be told apart.
     */
    public static final int GROUP_ONE_ALT = 1;
    public static final int SORT_TWO_ALT = 2;
	
	  
    public static final int GROUP_THREE = 3;
	public static final int GROUP_FOUR = 4;
	public static final int GROUP_FIVE = 5;
	public static final int GROUP_SIX = 6;
	public static final int GROUP_SEVEN = 7;
	public static final int GROUP_EIGHT = 8;
	
	
	public static final int GROUP_NINE = 9;
	public static final int GROUP_TEN = 10;
	public static final int GROUP_ELEVEN = 11;
	public static final int GROUP_TWELVE = 12;
	public static final int GROUP_THIRTEEN = 13;
	public static final int GROUP_FOURTEEN = 14;


	/**
	 * GROUP_102 is the group that deleteBySortType always deletes from.
	 */
	public static final int GROUP_100 = 100;
	public static final int GROUP_101 = 101;
	public static final int GROUP_102 = 102;
	public static final int GROUP_103 = 103;
    public static final int GROUP_104 = 104;

	public static final int TYPE_ZERO = 0;
	public static final int TYPE_ONE = 1;
	public static final int TYPE_TWO = 2;
	public static final int TYPE_THREE = 3;
	public static final int TYPE_FOUR = 4;
	public static final int TYPE_FIVE = 5;
	public static final int TYPE_SIX = 6;

	/**
	 * This is the projection for every resolver query here. Readers fetch fields by position (2 is
	 * infogroup, 3 is sorttype, 5 is json), so reordering or inserting entries shifts those
	 * indexes and breaks getInfo, the list queries and the update loops. The infoid_ex and
	 * reserved1 columns are written but not projected.
	 */
	public static String[] COLUMNS = new String[] {
		"_id",
		"account",
		"infogroup",
		"sorttype",
		"time",
		"json",
		"infoid"};
	
	/**
	 * Evaluated once when the class loads, so BaseApplication.getInstance() must already return
	 * the running application before any member here is first touched.
	 */
	public static Context APP_CONTEXT = BaseApplication.getInstance().getApplicationContext();

	/**
	 * Returns an unsorted cursor over the current account's rows in one group, and the caller owns
	 * the cursor and must close it. The group number is written straight into the SQL text, while
	 * the account goes in as a bound argument.
	 */
	public static Cursor queryByGroup(long infoGroup) {
		StringBuilder sb = new StringBuilder();
		sb.append("infogroup").append("=").append(infoGroup)
				.append(" AND ").append("account").append("=?");
		String[] args = new String[] {String.valueOf(UserDao.getInstance().getCurrentUserId())};
		return APP_CONTEXT.getContentResolver().query(AppInfoContract.CONTENT_URI, COLUMNS, sb.toString(), args, null);
	}
	
	/**
	 * Matches the current account's rows by infoid when isIdKey is true, or by infoid_ex
	 * otherwise, newest _id first. Because insertInfos puts a type 10 row's wrapped id in
	 * infoid_ex, the false form finds such wrappers as well as plain rows. String.valueOf turns a
	 * null infoId into the text "null", which is then compared as text rather than as SQL NULL.
	 */
	public static Cursor queryByInfoId(String infoId, boolean isIdKey) {
		StringBuilder sb = new StringBuilder();
		if(isIdKey) {
		    sb.append("infoid").append("=? AND ");
		}else {
            sb.append("infoid_ex").append("=? AND ");
		}
        sb.append("account").append("=?");
        String[] args = new String[] {String.valueOf(infoId), String.valueOf(UserDao.getInstance().getCurrentUserId())};
        
		return APP_CONTEXT.getContentResolver().query(AppInfoContract.CONTENT_URI, COLUMNS, sb.toString(), args, "_id DESC");
	}
	

	
	/**
	 * Decodes only the first row of the _id DESC cursor, so when the same infoid is cached in
	 * several groups the most recently inserted copy wins. It returns null when no row matches,
	 * and also when the json column is null, because Gson maps null input to null.
	 */
	public static AppInfo getInfo(String infoId) {
	    AppInfo appInfo = null;
	    
	    Cursor cursor = null;
	    
	    try {
            cursor = queryByInfoId(infoId, true);
            if(cursor.moveToFirst()) {
                String json = cursor.getString(5);
                Gson gson = new Gson();
                appInfo = gson.fromJson(json, AppInfo.class);
            }
        } finally {
            if(cursor != null) {
                cursor.close();
            }
        }
        
        return appInfo;
	}
	
	/**
	 * Removes every cached row of the current account, in all groups and sort types.
	 */
	public static void deleteAccountInfos() {
		StringBuilder sb = new StringBuilder();
		sb.append("account").append("=?");
		String[] args = new String[] {String.valueOf(UserDao.getInstance().getCurrentUserId())};
		
		APP_CONTEXT.getContentResolver().delete(AppInfoContract.CONTENT_URI, sb.toString(), args);
	}
	
	/**
	 * Passing a null infoId makes the delegate skip the infoid filter, so this clears the whole
	 * group and sort type for the current account.
	 */
	public static void deleteByGroupAndSortType(long infoGroup, long sortType) {
		deleteByGroupSortAndInfoId(infoGroup, sortType, null);
	}
	
	/**
	 * Group and sort type are concatenated into the SQL as numbers. The account and the optional
	 * infoId are collected into args in the same order as their placeholders, so the SQL and the
	 * list must grow together.
	 */
	public static void deleteByGroupSortAndInfoId(long infoGroup, long sortType, String infoId) {
		Logger.d(LOG_TAG, MethodTrace.getCurrentMethodName() + " infoGroup=" + infoGroup + " sortType=" + sortType + " infoId=" + infoId + " time=" + System.currentTimeMillis());
		
		StringBuilder sb = new StringBuilder();
		List<String> args = new ArrayList<String>();
		sb.append("infogroup").append("=").append(infoGroup)
			.append(" AND ").append("sorttype").append("=").append(sortType)
			.append(" AND ").append("account").append("=?");
		args.add(String.valueOf(UserDao.getInstance().getCurrentUserId()));
		
		// An empty string counts like null here and widens the delete to the whole group and sort
		// type.
		if (!TextUtils.isEmpty(infoId)) {
			sb.append(" AND ").append("infoid").append("=?");
			args.add(infoId);
		}
		
      	APP_CONTEXT.getContentResolver().delete(AppInfoContract.CONTENT_URI, sb.toString(), args.toArray(new String[args.size()]));    
	}
	
	/**
	 * reserved1 holds the detail id that insertPraises, insertForwards and insertComments write,
	 * so this clears the praise, forward or comment rows of one detail item. Each null or empty id
	 * filter is dropped, which widens the delete.
	 */
	public static void deleteByGroupSortInfoAndDetail(long infoGroup, long sortType, String infoId, String infoDetailId) {
		Logger.d(LOG_TAG, MethodTrace.getCurrentMethodName() + " infoGroup=" + infoGroup + " sortType=" + sortType + " infoId=" + infoId + " infoDetailId=" + infoDetailId + " time=" + System.currentTimeMillis());
		
		StringBuilder sb = new StringBuilder();
		List<String> args = new ArrayList<String>();
		sb.append("infogroup").append("=").append(infoGroup)
			.append(" AND ").append("sorttype").append("=").append(sortType)
			.append(" AND ").append("account").append("=?");
		args.add(String.valueOf(UserDao.getInstance().getCurrentUserId()));
		
		if (!TextUtils.isEmpty(infoId)) {
			sb.append(" AND ").append("infoid").append("=?");
			args.add(infoId);
		}
		
		if (!TextUtils.isEmpty(infoDetailId)) {
			sb.append(" AND ").append("reserved1").append("=?");
			args.add(infoDetailId);
		}
		
      	APP_CONTEXT.getContentResolver().delete(AppInfoContract.CONTENT_URI, sb.toString(), args.toArray(new String[args.size()]));    
	}
	
	/**
	 * Writes one row per AppInfo in a single transaction, so either all rows commit or none do. If
	 * any step throws, the exception is printed and endTransaction rolls back everything, because
	 * setTransactionSuccessful was never reached. INSERT OR REPLACE replaces an existing row only
	 * when one of the table's unique constraints is hit, and those constraints come from the table
	 * schema.
	 */
	public static void insertInfos(long infoGroup, long sortType, List<AppInfo> list) {
		Logger.d(LOG_TAG, MethodTrace.getCurrentMethodName() + " infoGroup=" + infoGroup + " sortType=" + sortType + " time=" + System.currentTimeMillis());
		
		// Null or empty input returns before the database is opened, so no notifyChange is sent.
		if (list == null || list.size() == 0) {
			return;
		}
		
		StringBuilder sb = new StringBuilder();
		sb.append(" INSERT OR REPLACE INTO ");
		sb.append("appinfo");
		sb.append("(");
		
		sb.append("account").append(",");
		sb.append("infogroup").append(",");
		sb.append("sorttype").append(",");
		sb.append("time").append(",");
	    sb.append("json").append(",");
	    sb.append("infoid").append(",");
	    sb.append("infoid_ex");
	    
		sb.append(")");

		sb.append(" VALUES");
		sb.append("(");

		sb.append("?,?,?,?,?,?,?");

      	sb.append(");");
      	
      	SQLiteStatement statement = null;
      	SQLiteDatabase data = null;
      	try {
      		// The transaction runs directly on the database rather than through the resolver,
      		// which is why notifyChange is called by hand after the commit.
      		data = XoneDBOpenHelper.getInstance(APP_CONTEXT).getWritableDatabase();
      		data.beginTransaction();
      		statement = data.compileStatement(sb.toString());
      		int size = list.size();
      		AppInfo p;
      		Gson gson = new Gson();
      		// The compiled statement keeps its bindings between executes, so all seven
      		// placeholders are rebound for each row to avoid carrying over the previous row's
      		// values.
      		for (int i = 0; i < size; ++i) {
      			p = list.get(i);
          		// The account id is read again for each row, and bindNullableString stores SQL
          		// NULL if it is null.
          		bindNullableString(statement, 1, UserDao.getInstance().getCurrentUserId());
          		statement.bindLong(2, infoGroup);
          		statement.bindLong(3, sortType);
          		statement.bindLong(4, p.getTime());
          		bindNullableString(statement, 5, gson.toJson(p));
          		bindNullableString(statement, 6, p.getInfoId());
          		// for info type 10 the extra id is the wrapped info's id
          		if (10 == p.getInfoType() && p.getInfo() != null) {
          			bindNullableString(statement, 7, p.getInfo().getInfoId());
          		} else {
          			// Every other row stores its own infoid in infoid_ex as well.
          			bindNullableString(statement, 7, p.getInfoId());
          		}
          		statement.execute();
      		}
      		
      		data.setTransactionSuccessful();
      		// Sent only after a successful commit, because a failure jumps to the catch block
      		// first.
      		APP_CONTEXT.getContentResolver().notifyChange(AppInfoContract.CONTENT_URI, null);
      	} catch (Exception e) {
      		e.printStackTrace();
      	} finally {
      		if (statement != null) {
      			statement.close();
      		}
      		
      		// endTransaction commits if setTransactionSuccessful ran and rolls back otherwise. It
      		// also runs when compileStatement fails, since beginTransaction came first.
      		if (data != null) {
      			data.endTransaction();
      		}
      	}		
	}
	
	/**
	 * Stores praises for one detail item. The infoid column gets the praising user's id, or NULL
	 * when the praise has no user, and reserved1 gets infoDetailId so
	 * deleteByGroupSortInfoAndDetail can clear the praises by detail. Transaction, rollback and
	 * notify behaviour match insertInfos.
	 */
	public static void insertPraises(long infoGroup, long sortType, String infoDetailId, List<InfoPraise> list) {
		Logger.d(LOG_TAG, MethodTrace.getCurrentMethodName() + " infoGroup=" + infoGroup + " sortType=" + sortType + " infoDetailId=" + infoDetailId + " time=" + System.currentTimeMillis());
		
		if (list == null || list.size() == 0) {
			return;
		}
		
		StringBuilder sb = new StringBuilder();
		sb.append(" INSERT OR REPLACE INTO ");
		sb.append("appinfo");
		sb.append("(");
		
		sb.append("account").append(",");
		sb.append("infogroup").append(",");
		sb.append("sorttype").append(",");
		sb.append("time").append(",");
	    sb.append("json").append(",");
	    sb.append("infoid").append(",");
	    sb.append("reserved1");
	    
		sb.append(")");

		sb.append(" VALUES");
		sb.append("(");

		sb.append("?,?,?,?,?,?,?");

      	sb.append(");");
      	
      	SQLiteStatement statement = null;
      	SQLiteDatabase data = null;
      	try {
      		data = XoneDBOpenHelper.getInstance(APP_CONTEXT).getWritableDatabase();
      		data.beginTransaction();
      		statement = data.compileStatement(sb.toString());
      		int size = list.size();
      		InfoPraise p;
      		Gson gson = new Gson();
      		for (int i = 0; i < size; ++i) {
      			p = list.get(i);
          		bindNullableString(statement, 1, UserDao.getInstance().getCurrentUserId());
          		statement.bindLong(2, infoGroup);
          		statement.bindLong(3, sortType);
          		statement.bindLong(4, p.getTime());
          		bindNullableString(statement, 5, gson.toJson(p));
          		bindNullableString(statement, 6, p.getUser() != null ? p.getUser().getUserId() : null);
          		
          		bindNullableString(statement, 7, infoDetailId);
          		statement.execute();
      		}
            data.setTransactionSuccessful();
            APP_CONTEXT.getContentResolver().notifyChange(AppInfoContract.CONTENT_URI, null);
      	} catch (Exception e) {
      		e.printStackTrace();
      	} finally {
      		if (statement != null) {
      			statement.close();
      		}
      		
      		if (data != null) {
      			data.endTransaction();
      		}
      	}		
	}
	
	/**
	 * Uses the same layout as insertPraises, except that infoid holds the forward's own info id.
	 */
	public static void insertForwards(long infoGroup, long sortType, String infoDetailId, List<InfoForward> list) {
		Logger.d(LOG_TAG, MethodTrace.getCurrentMethodName() + " infoGroup=" + infoGroup + " sortType=" + sortType + " infoDetailId=" + infoDetailId + " time=" + System.currentTimeMillis());
		
		if (list == null || list.size() == 0) {
			return;
		}
		
		StringBuilder sb = new StringBuilder();
		sb.append(" INSERT OR REPLACE INTO ");
		sb.append("appinfo");
		sb.append("(");
		
		sb.append("account").append(",");
		sb.append("infogroup").append(",");
		sb.append("sorttype").append(",");
		sb.append("time").append(",");
	    sb.append("json").append(",");
	    sb.append("infoid").append(",");
	    sb.append("reserved1");
	    
		sb.append(")");

		sb.append(" VALUES");
		sb.append("(");

		sb.append("?,?,?,?,?,?,?");

      	sb.append(");");
      	
      	SQLiteStatement statement = null;
      	SQLiteDatabase data = null;
      	try {
      		data = XoneDBOpenHelper.getInstance(APP_CONTEXT).getWritableDatabase();
      		data.beginTransaction();
      		statement = data.compileStatement(sb.toString());
      		int size = list.size();
      		InfoForward p;
      		Gson gson = new Gson();
      		for (int i = 0; i < size; ++i) {
      			p = list.get(i);
          		bindNullableString(statement, 1, UserDao.getInstance().getCurrentUserId());
          		statement.bindLong(2, infoGroup);
          		statement.bindLong(3, sortType);
          		statement.bindLong(4, p.getTime());
          		bindNullableString(statement, 5, gson.toJson(p));
          		bindNullableString(statement, 6, p.getInfoId());

          		bindNullableString(statement, 7, infoDetailId);
          		statement.execute();
      		}
            data.setTransactionSuccessful();
            APP_CONTEXT.getContentResolver().notifyChange(AppInfoContract.CONTENT_URI, null);
      	} catch (Exception e) {
      		e.printStackTrace();
      	} finally {
      		if (statement != null) {
      			statement.close();
      		}
      		
      		if (data != null) {
      			data.endTransaction();
      		}
      	}		
	}
	
	/**
	 * Uses the same layout as insertPraises, except that infoid holds commentId, which is the
	 * value deleteComment later matches.
	 */
	public static void insertComments(long infoGroup, long sortType, String infoDetailId, List<InfoComment> list) {
		Logger.d(LOG_TAG, MethodTrace.getCurrentMethodName() + " infoGroup=" + infoGroup + " sortType=" + sortType + " infoDetailId=" + infoDetailId + " time=" + System.currentTimeMillis());
		
		if (list == null || list.size() == 0) {
			return;
		}
		
		StringBuilder sb = new StringBuilder();
		sb.append(" INSERT OR REPLACE INTO ");
		sb.append("appinfo");
		sb.append("(");
		
		sb.append("account").append(",");
		sb.append("infogroup").append(",");
		sb.append("sorttype").append(",");
		sb.append("time").append(",");
	    sb.append("json").append(",");
	    sb.append("infoid").append(",");
	    sb.append("reserved1");
	    
		sb.append(")");

		sb.append(" VALUES");
		sb.append("(");

		sb.append("?,?,?,?,?,?,?");

      	sb.append(");");
      	
      	SQLiteStatement statement = null;
      	SQLiteDatabase data = null;
      	try {
      		data = XoneDBOpenHelper.getInstance(APP_CONTEXT).getWritableDatabase();
      		data.beginTransaction();
      		statement = data.compileStatement(sb.toString());
      		int size = list.size();
      		InfoComment p;
      		Gson gson = new Gson();
      		for (int i = 0; i < size; ++i) {
      			p = list.get(i);
          		bindNullableString(statement, 1, UserDao.getInstance().getCurrentUserId());
          		statement.bindLong(2, infoGroup);
          		statement.bindLong(3, sortType);
          		statement.bindLong(4, p.getTime());
          		bindNullableString(statement, 5, gson.toJson(p));
          		bindNullableString(statement, 6, p.commentId);
          		
          		bindNullableString(statement, 7, infoDetailId);
          		
          		statement.execute();
      		}
            data.setTransactionSuccessful();
            APP_CONTEXT.getContentResolver().notifyChange(AppInfoContract.CONTENT_URI, null);
      	} catch (Exception e) {
      		e.printStackTrace();
      	} finally {
      		if (statement != null) {
      			statement.close();
      		}
      		
      		if (data != null) {
      			data.endTransaction();
      		}
      	}		
	}
	
	/**
	 * Stores each AppInfo with the time taken from the praise at the same index, so praises must
	 * have at least as many entries as infos. A shorter or null praises list throws inside the
	 * try, which is printed and rolls back the whole batch. Only six columns are written, so this
	 * statement does not set infoid_ex or reserved1.
	 */
	public static void insertInfosWithPraises(long infoGroup, long sortType, List<AppInfo> infos, List<InfoPraise> praises) {
		Logger.d(LOG_TAG, MethodTrace.getCurrentMethodName() + " infoGroup=" + infoGroup + " sortType=" + sortType + " time=" + System.currentTimeMillis());
		
		if (infos == null || infos.size() == 0) {
			return;
		}
		
		StringBuilder sb = new StringBuilder();
		sb.append(" INSERT OR REPLACE INTO ");
		sb.append("appinfo");
		sb.append("(");
		
		sb.append("account").append(",");
		sb.append("infogroup").append(",");
		sb.append("sorttype").append(",");
		sb.append("time").append(",");
	    sb.append("json").append(",");
	    sb.append("infoid");
	    
		sb.append(")");

		sb.append(" VALUES");
		sb.append("(");

		sb.append("?,?,?,?,?,?");

      	sb.append(");");
      	
      	SQLiteStatement statement = null;
      	SQLiteDatabase data = null;
      	try {
      		data = XoneDBOpenHelper.getInstance(APP_CONTEXT).getWritableDatabase();
      		data.beginTransaction();
      		statement = data.compileStatement(sb.toString());
      		int size = infos.size();
      		AppInfo p;
      		InfoPraise ip;
      		Gson gson = new Gson();
      		for (int i = 0; i < size; ++i) {
      			p = infos.get(i);
      			// Infos and praises are paired by position only, and ip is used just for its time.
      			ip = praises.get(i);
          		bindNullableString(statement, 1, UserDao.getInstance().getCurrentUserId());
          		statement.bindLong(2, infoGroup);
          		statement.bindLong(3, sortType);
          		statement.bindLong(4, ip.getTime());
          		bindNullableString(statement, 5, gson.toJson(p));
          		bindNullableString(statement, 6, p.getInfoId());
          		statement.execute();
      		}
      		
            data.setTransactionSuccessful();
            APP_CONTEXT.getContentResolver().notifyChange(AppInfoContract.CONTENT_URI, null);
      	} catch (Exception e) {
      		e.printStackTrace();
      	} finally {
      		if (statement != null) {
      			statement.close();
      		}
      		
      		if (data != null) {
      			data.endTransaction();
      		}
      	}		
	}
	
	/**
	 * SQLiteStatement.bindString rejects null with an IllegalArgumentException, so null values are
	 * routed to bindNull instead.
	 */
	public static void bindNullableString(SQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }
	
	/**
	 * Always targets GROUP_102. sortType must parse as a long, or Long.valueOf throws
	 * NumberFormatException before anything is deleted, and a null or empty infoId clears the
	 * whole sort type.
	 */
	public static void deleteBySortType(String sortType, String infoId) {
		deleteByGroupSortAndInfoId(GROUP_102, Long.valueOf(sortType), infoId);
	}
	
	/**
	 * Replaces the AppPk inside cached rows found by infoid_ex. It uses the row's own pk if it has
	 * one and its resId matches, and otherwise the wrapped info's pk under the same check. Unlike
	 * the insert methods, exceptions here are not caught, so they reach the caller after the
	 * finally block rolls back.
	 */
	public static void updatePk(String infoIdEx, AppPk pk) {
		Logger.d(LOG_TAG, MethodTrace.getCurrentMethodName() + " infoIdEx=" + infoIdEx + " time=" + System.currentTimeMillis());
		
		// A null pk returns before the database is opened.
		if (pk == null) {
			return;
		}

		Cursor cursor = null;
        StringBuilder sb = new StringBuilder();
        sb.append(" UPDATE ");
        sb.append("appinfo");
        sb.append(" SET ");
        sb.append("json").append("=?");
        // The WHERE repeats every key of the row just read (infoid_ex, account, group, sort type
        // and infoid), so each execute rewrites only the decoded copy, even when one infoid_ex
        // appears in several groups.
        sb.append(" WHERE ").append("infoid_ex").append("=?");
        sb.append(" AND ").append("account").append("=?");
        sb.append(" AND ").append("infogroup").append("=?");
        sb.append(" AND ").append("sorttype").append("=?");
        sb.append(" AND ").append("infoid").append("=?");
        
        SQLiteStatement statement = null;
        SQLiteDatabase data = null;
        try {
            data = XoneDBOpenHelper.getInstance(APP_CONTEXT).getWritableDatabase();
            data.beginTransaction();
            statement = data.compileStatement(sb.toString());
            
            // The cursor comes from the resolver, while the statement runs on the helper's
            // database inside the transaction opened above.
            cursor = queryByInfoId(infoIdEx, false);
            
            // Returning here still runs the finally block, which closes the cursor and ends the
            // empty transaction without notifying observers.
            if (!cursor.moveToFirst()) {
                return;
            }
            
            Gson gson = new Gson();
            
            do {
                // These indexes follow COLUMNS: 2 is infogroup, 3 is sorttype and 5 is json.
                long infoGroup = cursor.getLong(2);
                long sortType = cursor.getLong(3);

                AppInfo p = gson.fromJson(cursor.getString(5), AppInfo.class);
                
                // A row that has its own pk is never checked against its wrapped info, even when
                // the resIds differ.
                if (p.getPk() != null) {
                	if (p.getPk().getResId().equals(pk.getResId())) {
                        p.setPk(pk);
                	}
				} else if (p.getInfo() != null) {
					AppInfo info = p.getInfo();
					if (info.getPk() != null && info.getPk().getResId().equals(pk.getResId())) {
					    info.setPk(pk);
					}
				}
                
                // Every matched row is written back whether it changed or not. The bindings follow
                // placeholder order: json, infoid_ex, account, group, sort type, infoid.
                bindNullableString(statement, 1, gson.toJson(p));
                bindNullableString(statement, 2, infoIdEx);
                bindNullableString(statement, 3, UserDao.getInstance().getCurrentUserId());
                statement.bindLong(4, infoGroup);
                statement.bindLong(5, sortType);
                bindNullableString(statement, 6, p.getInfoId());
                statement.execute();
            } while(cursor.moveToNext());
            
            data.setTransactionSuccessful();
            APP_CONTEXT.getContentResolver().notifyChange(AppInfoContract.CONTENT_URI, null);
        } finally {
            if(cursor != null) {
                cursor.close();
            }
            
            if (statement != null) {
                statement.close();
            }
            
            if (data != null) {
                data.endTransaction();
            }
        }		
	}

    /**
     * Follows the same read-modify-write cycle as updatePk, applied to the AppVote. Rows whose
     * vote resId differs are rewritten with their JSON unchanged.
     */
    public static void updateVote(String infoIdEx, AppVote vote) {
        Logger.d(LOG_TAG, MethodTrace.getCurrentMethodName() + " infoIdEx=" + infoIdEx + " time=" + System.currentTimeMillis());
        
        if(vote == null) {
            return;
        }

        Cursor cursor = null;
        StringBuilder sb = new StringBuilder();
        sb.append(" UPDATE ");
        sb.append("appinfo");
        sb.append(" SET ");
        sb.append("json").append("=?");
        sb.append(" WHERE ").append("infoid_ex").append("=?");
        sb.append(" AND ").append("account").append("=?");
        sb.append(" AND ").append("infogroup").append("=?");
        sb.append(" AND ").append("sorttype").append("=?");
        sb.append(" AND ").append("infoid").append("=?");

        SQLiteStatement statement = null;
        SQLiteDatabase data = null;
        try {
            data = XoneDBOpenHelper.getInstance(APP_CONTEXT).getWritableDatabase();
            data.beginTransaction();
            statement = data.compileStatement(sb.toString());

            cursor = queryByInfoId(infoIdEx, false);

            if (!cursor.moveToFirst()) {
                return;
            }

            Gson gson = new Gson();

            do {
                long infoGroup = cursor.getLong(2);
                long sortType = cursor.getLong(3);

                AppInfo p = gson.fromJson(cursor.getString(5), AppInfo.class);
                
                // As with pk, the wrapped info is checked only when the row has no vote of its
                // own.
                if(p.getVote() != null) {
                    if(p.getVote().getResId().equals(vote.getResId())) {
                        p.setVote(vote);
                    }
                }else if(p.getInfo() != null) {
                    AppInfo info = p.getInfo();
                    if(info.getVote() != null && info.getVote().getResId().equals(vote.getResId())) {
                        info.setVote(vote);
                    }
                }
                
                bindNullableString(statement, 1, gson.toJson(p));
                bindNullableString(statement, 2, infoIdEx);
                bindNullableString(statement, 3, UserDao.getInstance().getCurrentUserId());
                statement.bindLong(4, infoGroup);
                statement.bindLong(5, sortType);
                bindNullableString(statement, 6, p.getInfoId());
                statement.execute();
            } while (cursor.moveToNext());

            data.setTransactionSuccessful();
            APP_CONTEXT.getContentResolver().notifyChange(AppInfoContract.CONTENT_URI, null);
        } finally {
            if (cursor != null) {
                cursor.close();
            }

            if (statement != null) {
                statement.close();
            }

            if (data != null) {
                data.endTransaction();
            }
        }
    }
	
    /**
     * Runs two separate transactions. The first sets the flag on the wrapped info of rows whose
     * infoid_ex is infoId, and the second sets it on the top-level item of rows whose infoid is
     * infoId. A failure in the second pass leaves the first pass committed.
     */
    public static void updateReservedLiveBoth(String infoId, boolean reservedLive) {
        updateReservedLive(infoId, reservedLive, true);
        updateReservedLive(infoId, reservedLive, false);
    }
    
	/**
	 * When isInfoIdEx is true the statement has six placeholders (json, infoid_ex, infoid,
	 * account, group, sort type), and otherwise five (json, infoid, account, group, sort type).
	 * The binding branch below must mirror whichever layout is built here.
	 */
	public static void updateReservedLive(String infoId, boolean reservedLive, boolean isInfoIdEx) {
		Logger.d(LOG_TAG, MethodTrace.getCurrentMethodName() + " infoId=" + infoId + " reservedLive=" + reservedLive + " time=" + System.currentTimeMillis());
		
		Cursor cursor = null;
        StringBuilder sb = new StringBuilder();
        sb.append(" UPDATE ");
        sb.append("appinfo");
        sb.append(" SET ");
        sb.append("json").append("=?");
        if(isInfoIdEx) {
            sb.append(" WHERE ").append("infoid_ex").append("=?");
            sb.append(" AND ").append("infoid").append("=?");
        }else {
            sb.append(" WHERE ").append("infoid").append("=?");
        }
        sb.append(" AND ").append("account").append("=?");
        sb.append(" AND ").append("infogroup").append("=?");
        sb.append(" AND ").append("sorttype").append("=?");
        
        SQLiteStatement statement = null;
        SQLiteDatabase data = null;
        try {
            data = XoneDBOpenHelper.getInstance(APP_CONTEXT).getWritableDatabase();
            data.beginTransaction();
            statement = data.compileStatement(sb.toString());
            Gson gson = new Gson();
            if(isInfoIdEx) {
                cursor = queryByInfoId(infoId, false);
            }else {
                cursor = queryByInfoId(infoId, true);
            }
            // setTransactionSuccessful and notifyChange sit inside this branch, so an empty cursor
            // ends the transaction without a commit or a notification.
            if(cursor.moveToFirst()) {
                do {
                    long infoGroup = cursor.getLong(2);
                    long sortType = cursor.getLong(3);
                    
                    AppInfo p = gson.fromJson(cursor.getString(5), AppInfo.class);
                    // On the infoid_ex pass only the wrapped info changes. Rows without one, such
                    // as plain rows whose infoid_ex equals their own id, are rewritten unchanged.
                    if(isInfoIdEx) {
                        if(p.getInfo() != null) {
                            p.getInfo().reservedLive = reservedLive;
                        }
                    }else {
                        p.reservedLive = reservedLive;
                    }
                    bindNullableString(statement, 1, gson.toJson(p));
                    if(isInfoIdEx) {
                        bindNullableString(statement, 2, infoId);
                        // The row's infoid is taken from the decoded JSON, matching how
                        // insertInfos fills that column from getInfoId.
                        bindNullableString(statement, 3, p.getInfoId());
                        bindNullableString(statement, 4, UserDao.getInstance().getCurrentUserId());
                        statement.bindLong(5, infoGroup);
                        statement.bindLong(6, sortType);
                    }else {
                        bindNullableString(statement, 2, infoId);
                        bindNullableString(statement, 3, UserDao.getInstance().getCurrentUserId());
                        statement.bindLong(4, infoGroup);
                        statement.bindLong(5, sortType);
                    }
                    statement.execute();
                }while(cursor.moveToNext());
                
                data.setTransactionSuccessful();
                APP_CONTEXT.getContentResolver().notifyChange(AppInfoContract.CONTENT_URI, null);
            }
        } finally {
            if(cursor != null) {
                cursor.close();
            }
            
            if (statement != null) {
                statement.close();
            }
            
            if (data != null) {
                data.endTransaction();
            }
        }
	}
	
	/**
	 * Writes each item's JSON to every current-account row whose infoid matches, in all groups and
	 * sort types at once, and leaves time, group and the id columns as they were. Missing rows are
	 * not created, and any exception is printed and rolls the batch back.
	 */
	public static void updateInfos(List<AppInfo> infos) {
		Logger.d(LOG_TAG, MethodTrace.getCurrentMethodName() + " time=" + System.currentTimeMillis());
		
		if (infos == null || infos.size() == 0) {
			return;
		}
		
		StringBuilder sb = new StringBuilder();
		sb.append(" UPDATE ");
		sb.append("appinfo");
		
		sb.append(" SET ");
		
	    sb.append("json").append("=?");
	    
	    sb.append(" WHERE ").append("infoid").append("=?");
	    sb.append(" AND ").append("account").append("=?");
	    
      	SQLiteStatement statement = null;
      	SQLiteDatabase data = null;
      	try {
      		data = XoneDBOpenHelper.getInstance(APP_CONTEXT).getWritableDatabase();
      		data.beginTransaction();
      		statement = data.compileStatement(sb.toString());
      		int size = infos.size();
      		AppInfo p;
      		Gson gson = new Gson();
      		for (int i = 0; i < size; ++i) {
      			p = infos.get(i);
      			bindNullableString(statement, 1, gson.toJson(p));
      			bindNullableString(statement, 2, p.getInfoId());
          		bindNullableString(statement, 3, UserDao.getInstance().getCurrentUserId());
          		statement.execute();
      		}
      		
            data.setTransactionSuccessful();
            APP_CONTEXT.getContentResolver().notifyChange(AppInfoContract.CONTENT_URI, null);
      	} catch (Exception e) {
      		e.printStackTrace();
      	} finally {
      		if (statement != null) {
      			statement.close();
      		}
      		
      		if (data != null) {
      			data.endTransaction();
      		}
      	}		
	}
	
	/**
	 * The new JSON replaces json in every current-account row with this infoid, across all groups.
	 * Unlike updateInfos, this method makes no explicit notifyChange call. A null info throws
	 * NullPointerException at getInfoId.
	 */
	public static void updateInfo(AppInfo info) {
		Logger.d(LOG_TAG, MethodTrace.getCurrentMethodName() + " time=" + System.currentTimeMillis());
		
		StringBuilder sb = new StringBuilder();
		Gson gson = new Gson();
		
		ContentValues cv = new ContentValues();
		cv.put("json", gson.toJson(info));
		sb.append("infoid").append("=?").append(" AND ").append("account").append("=?");
		String[] args = new String[] {String.valueOf(info.getInfoId()), String.valueOf(UserDao.getInstance().getCurrentUserId())};
		
		APP_CONTEXT.getContentResolver().update(AppInfoContract.CONTENT_URI, cv, sb.toString(), args);
	}
	

	/**
	 * Decodes every current-account row whose infoid_ex equals infoId, newest _id first, including
	 * type 10 wrappers of that id. It returns an empty list, never null, when nothing matches.
	 */
	public static List<AppInfo> queryInfoListNotIdEx(String infoId) {
        List<AppInfo> list = new ArrayList<AppInfo>();
        
        Cursor cursor = null;
        
        Gson gson = new Gson();
        
        try {
            cursor = queryByInfoId(infoId, false);
            
            if(cursor.moveToFirst()) {
                do{
                    AppInfo appInfo = gson.fromJson(cursor.getString(5), AppInfo.class);
                    
                    list.add(appInfo);
                }while(cursor.moveToNext());
            }
        } finally {
            if(cursor != null) {
                cursor.close();
            }
        }
        
        return list;
    }
	
    /**
     * Works like queryInfoListNotIdEx but matches the infoid column, so it returns each cached
     * copy of the item itself across groups.
     */
    public static List<AppInfo> queryInfoList(String infoId) {
        List<AppInfo> list = new ArrayList<AppInfo>();
        
        Cursor cursor = null;
        
        Gson gson = new Gson();
        
        try {
            cursor = queryByInfoId(infoId, true);
            
            if(cursor.moveToFirst()) {
                do{
                    AppInfo appInfo = gson.fromJson(cursor.getString(5), AppInfo.class);
                    
                    list.add(appInfo);
                }while(cursor.moveToNext());
            }
        } finally {
            if(cursor != null) {
                cursor.close();
            }
        }
        
        return list;
    }
	
	/**
	 * Clears every sort type of one group for the current account.
	 */
	public static void deleteByGroup(long infoGroup) {
		Logger.d(LOG_TAG, MethodTrace.getCurrentMethodName() + " infoGroup=" + infoGroup + " time=" + System.currentTimeMillis());
		
		StringBuilder sb = new StringBuilder();
		sb.append("infogroup").append("=").append(infoGroup)
			.append(" AND ").append("account").append("=?");
		String[] args = new String[] {String.valueOf(UserDao.getInstance().getCurrentUserId())};
		
      	APP_CONTEXT.getContentResolver().delete(AppInfoContract.CONTENT_URI, sb.toString(), args);    
	}
	
	/**
	 * Reads the newest copy through getInfo, changes the praise flag and count, and writes the
	 * result back with updateInfo, which overwrites all copies of that infoid for the account.
	 * Nothing happens when no row matches.
	 */
	public static void setPraise(String infoId, boolean flag) {
		Logger.d(LOG_TAG, MethodTrace.getCurrentMethodName() + " flag=" + flag + " time=" + System.currentTimeMillis());
		
		AppInfo info = getInfo(infoId);
		
		if (info != null) {
			info.setPraiseFlag(flag);
			int praiseCount;
			// A null count is treated as 0.
			if (info.getPraiseCount() == null) {
				praiseCount = 0;
			} else {
				praiseCount = info.getPraiseCount();
			}
			
			if (flag) {
				// Starting from a null count, flag true stores 1.
				info.setPraiseCount(++praiseCount);
			} else {
				// The decrement is clamped at zero: from 3 it stores 2, and from 0 it computes -1
				// and stores 0.
				info.setPraiseCount(--praiseCount>=0 ? praiseCount:0);
			}
			
			updateInfo(info);
		}
	}
	
	/**
	 * Follows the same read-modify-write pattern as setPraise for the comment count, without
	 * touching any flag.
	 */
	public static void setCommentCount(String infoId, boolean flag) {
		Logger.d(LOG_TAG, MethodTrace.getCurrentMethodName() + " flag=" + flag + " time=" + System.currentTimeMillis());
		
		AppInfo info = getInfo(infoId);
		
		if (info != null) {
			int commentCount;
			if (info.getCommentCount() == null) {
				commentCount = 0;
			} else {
				commentCount = info.getCommentCount();
			}
			
			if (flag) {
				info.setCommentCount(++commentCount);
			} else {
				// Clamped at zero in the same way as setPraise.
				info.setCommentCount(--commentCount>=0 ? commentCount:0);
			}
			
			updateInfo(info);
		}
	}
	
	/**
	 * Follows the same pattern for the forward count.
	 */
	public static void setForwardCount(String infoId, boolean flag) {
		Logger.d(LOG_TAG, MethodTrace.getCurrentMethodName() + " flag=" + flag + " time=" + System.currentTimeMillis());
		
		AppInfo info = getInfo(infoId);
		
		if (info != null) {
			int forwardCount;
			if (info.getForwardCount() == null) {
				forwardCount = 0;
			} else {
				forwardCount = info.getForwardCount();
			}
			
			if (flag) {
				info.setForwardCount(++forwardCount);
			} else {
				info.setForwardCount(--forwardCount>=0 ? forwardCount:0);
			}
			
			updateInfo(info);
		}
	}

	/**
	 * There is no account filter, so rows with this infoid are deleted for every account and in
	 * every group.
	 */
	public static void deleteByInfoId(String infoId) {
		Logger.d(LOG_TAG, MethodTrace.getCurrentMethodName() + " infoId=" + infoId + " time=" + System.currentTimeMillis());
		
		StringBuilder sb = new StringBuilder();
		sb.append("infoid").append("=?");
		String[] args = new String[] {String.valueOf(infoId)};
		
      	APP_CONTEXT.getContentResolver().delete(AppInfoContract.CONTENT_URI, sb.toString(), args);    
	}

	/**
	 * Works like deleteByInfoId across all accounts, but keeps rows in GROUP_FOURTEEN, whose
	 * number is concatenated into the SQL.
	 */
	public static void deleteByInfoIdExceptGroup14(String infoId) {
	    Logger.d(LOG_TAG, MethodTrace.getCurrentMethodName() + " infoId=" + infoId + " time=" + System.currentTimeMillis());
        
        StringBuilder sb = new StringBuilder();
        sb.append("infoid").append("=?");
        sb.append(" AND ").append("infogroup").append("!=").append(GROUP_FOURTEEN);
        String[] args = new String[] {String.valueOf(infoId)};
        
        APP_CONTEXT.getContentResolver().delete(AppInfoContract.CONTENT_URI, sb.toString(), args);    
    }
    /**
     * insertComments stores commentId in infoid, so this removes those comment rows for the
     * current account. Any other row of that account whose infoid has the same value is removed
     * too.
     */
    public static void deleteComment(String commentId) {
        Logger.d(LOG_TAG, MethodTrace.getCurrentMethodName() + " commentId=" + commentId + " time=" + System.currentTimeMillis());
        
        StringBuilder sb = new StringBuilder();
        sb.append("infoid").append("=?").append(" AND ").append("account").append("=?");
        String[] args = new String[] {String.valueOf(commentId), String.valueOf(UserDao.getInstance().getCurrentUserId())};
        
        APP_CONTEXT.getContentResolver().delete(AppInfoContract.CONTENT_URI, sb.toString(), args);  
    }
}
