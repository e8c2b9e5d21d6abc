/*
 * Stores drafts of AppInfo objects in the draft table, one row per item, tied to the current user
 * from UserDao. saveDraft wraps a single item in a list and uses the same batch path as
 * saveDrafts. saveDrafts writes every row with one compiled INSERT OR REPLACE statement inside a
 * transaction, then notifies observers of the draft content URI. Deletion goes through the content
 * resolver and matches on infoid.
 */
package db.appinfo;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.google.gson.Gson;

import db.DraftContract;
import db.XoneDBOpenHelper;

import java.util.ArrayList;
import java.util.List;

import protocol.meta.AppInfo;

public class DraftDao extends AppInfoStore{

	public static final int DEFAULT_VALUE = 0;
	
	public static String[] COLUMNS = { "_id", "account", "infogroup", "sorttype", "time", "json", "infoid" };
	
	/**
	 * Puts the current user's id into the SQL text as a quoted literal, so user id 42 gives
	 * account='42'.
	 */
	public static String buildAccountSelection() {
		StringBuilder sb = new StringBuilder();
		sb.append("account").append("='").append(UserDao.getInstance().getCurrentUserId()).append("'");
		return sb.toString();
	}
	
	public static void saveDrafts(List<AppInfo> infos) {
		if (infos == null || infos.size() == 0) return;
		
		SQLiteDatabase db = null;
		SQLiteStatement st = null;
		
		StringBuilder sb = new StringBuilder();
		// The six placeholders map in order to account, infogroup, sorttype, time, json and
		// infoid, and SQLite assigns _id. Under INSERT OR REPLACE, a row that clashes with an
		// existing row on a unique constraint replaces that row.
		sb.append(" INSERT OR REPLACE INTO ").append("draft").append("(")
		  .append("account").append(",").append("infogroup").append(",").append("sorttype").append(",")
		  .append("time").append(",").append("json").append(",").append("infoid")
		  .append(")").append(" VALUES(")
		  .append("?,?,?,?,?,?")
		  .append(");");
		
		try {
			db = XoneDBOpenHelper.getInstance(APP_CONTEXT).getWritableDatabase();
	    	db.beginTransaction();
	    	st = db.compileStatement(sb.toString());
	    	AppInfo info = null;
	    	int count = infos.size();
	    	Gson gson = new Gson();
	    	// Null entries are skipped. The one compiled statement is reused, and each bind
	    	// overwrites the previous row's value at that index before execute runs.
	    	for (int i = 0; i < count; ++i) {
	    		info = infos.get(i);
	    		if (info == null) continue;
	    		
	    		bindNullableString(st, 1, UserDao.getInstance().getCurrentUserId());	
	    		// infogroup and sorttype are always written as DEFAULT_VALUE, which is 0.
	    		st.bindLong(2, DEFAULT_VALUE);
	    		st.bindLong(3, DEFAULT_VALUE);
	    		st.bindLong(4, info.getTime());
	    		// The whole AppInfo is serialized with Gson into the json column, so the row keeps
	    		// the full object and not only its time and infoid.
	    		bindNullableString(st, 5, gson.toJson(info));
	    		bindNullableString(st, 6, info.getInfoId());
				st.execute();
	    	}
	    	// Observers of CONTENT_URI are notified once per batch, not once per row.
	    	APP_CONTEXT.getContentResolver().notifyChange(DraftContract.CONTENT_URI, null);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (st != null) st.close();
			if (db != null) {
				db.setTransactionSuccessful();
				db.endTransaction();
			}
		}
	}
	
	public static void saveDraft(AppInfo info) {
		if (info == null) return;
		
		List<AppInfo> infos = new ArrayList<AppInfo>();
		infos.add(info);
		saveDrafts(infos);
	}
	
	public static void deleteByInfoId(String infoId) {
		StringBuilder sb = new StringBuilder();
		sb.append("infoid").append("=?");
		APP_CONTEXT.getContentResolver().delete(DraftContract.CONTENT_URI, sb.toString(), new String[] { infoId });
	}
}
