/*
 * Reads, writes and deletes private-message letters through the content resolver at
 * PrivateMsgContract's content URI. Every query and write is tied to the current user id from
 * UserDao. Rows are read into LetterRecord objects by their column position in COLUMNS.
 * getLetterVOs and getLatestLetter build on that read: they keep only records whose userId matches
 * and parse the stored letter JSON into LetterVO objects.
 */
package db.appinfo;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import app.BaseApplication;

import db.PrivateMsgContract;

import com.netease.xone.dataMgr.LetterRecord;

import java.util.ArrayList;
import java.util.List;

import protocol.meta.LetterVO;

public class LetterDao {
	public static final int TYPE_1 = 0x1;
	public static final int TYPE_2 = 0x2;
	public static final int TYPE_3 = 0x3;
	public static final int TYPE_4 = 0x4;
	public static final int TYPE_5 = 0x5;
	public static final int TYPE_6 = 0x6;
	public static final int TYPE_7 = 0x7;
	public static final int TYPE_8 = 0x8;
	public static final int TYPE_9 = 0x9;
	
	/**
	 * getLettersByAccount reads each field by its index in this array. Reordering or inserting a
	 * column shifts every getString and getInt call that follows it.
	 */
	public static String[] COLUMNS = { "_id", "account", "user", "userid", "letter", "letterid", "type", "record", "duration", "image" };

	/**
	 * This is captured once, when the class is first loaded, so BaseApplication's instance must
	 * already exist at that point.
	 */
	private static Context appContext = BaseApplication.getInstance().getApplicationContext();

	/**
	 * Returns null only when account is null. Otherwise it returns a list, which is empty when the
	 * cursor is null or has no rows. The selection is built from UserDao's current user id,
	 * compared both unquoted and quoted; account only decides between null and a list.
	 */
	public static List<LetterRecord> getLettersByAccount(String account) {
		if(account != null) {
			StringBuilder sb = new StringBuilder();
			List<LetterRecord> records = new ArrayList<LetterRecord>();
			sb.append("account").append("=").append(UserDao.getInstance().getCurrentUserId()).append(" AND ")
			  .append("account").append("='").append(UserDao.getInstance().getCurrentUserId()).append("'");
			Cursor cursor = appContext.getContentResolver().query(PrivateMsgContract.CONTENT_URI, COLUMNS, sb.toString(), null, null);
			
			if (cursor != null) {
				// On an empty cursor, isAfterLast is already true, so the loop body never runs.
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					LetterRecord record = new LetterRecord();
					record.accountId = cursor.getString(1);
					record.userJson = cursor.getString(2);
					record.userId = cursor.getString(3);
					record.letterJson = cursor.getString(4);
					// createTime is read from the letterid column. saveLetter fills that column
					// from createTime, and deleteLetter matches against it.
					record.createTime = cursor.getString(5);
					record.type = cursor.getInt(6);
					record.audio = cursor.getString(7);
					record.duration = cursor.getInt(8);
					record.picture = cursor.getString(9);
					records.add(record);
					cursor.moveToNext();
				}
				cursor.close();
			}
			return records;
		}
		return null;
	}

	/**
	 * Does nothing when createTime is 0 or negative. createTime is written into the SQL as a
	 * number, while userId and the current user id are bound as arguments.
	 */
	public static void deleteLetter(long createTime, String userId) {
		if(createTime > 0) {
			StringBuilder sb = new StringBuilder();
			sb.append("letterid").append("=").append(String.valueOf(createTime)).append(" AND ")
			  .append("userid").append("=?").append(" AND ")
			  .append("account").append("=?");
			
			appContext.getContentResolver().delete(PrivateMsgContract.CONTENT_URI, sb.toString(),
					new String[] { userId, UserDao.getInstance().getCurrentUserId() });
		}
	}

	public static void saveLetter(LetterRecord record) {
		// Records without a userId or accountId are dropped. The account column is then filled
		// from the current user id rather than from record.accountId.
		if(record == null || record.userId == null || record.accountId == null)
			return;
		
		ContentValues values = new ContentValues();
		values.put("account", UserDao.getInstance().getCurrentUserId());
		values.put("user", record.userJson);
		values.put("userid", record.userId);
		values.put("letter", record.letterJson);
		values.put("letterid", record.createTime);
		values.put("type", record.type);
		values.put("record", record.audio);
		values.put("duration", Long.valueOf(record.duration));
		values.put("image", record.picture);
		
		appContext.getContentResolver().insert(PrivateMsgContract.CONTENT_URI, values);
	}

	/**
	 * Returns null for a null userId or when the current account has no letters at all. Otherwise
	 * it returns, in cursor order, the parsed letters whose userId matches; this list is empty if
	 * none match. userId is also passed as the account argument of getLettersByAccount.
	 */
	public static List<LetterVO> getLetterVOs(String userId) {
		if(userId != null) {
			List<LetterRecord> records = getLettersByAccount(userId);
			if(records != null && records.size() != 0) {
				List<LetterVO> list = null;
				list = new ArrayList<LetterVO>();
				
				for (LetterRecord r : records) {
					if(r.userId.equals(userId)) {
						LetterVO vo = LetterVO.fromJson(r.letterJson);
						list.add(vo);
					}
				}
				
				return list;
			}
		}
		
		return null;
	}

	/**
	 * Scans all of the account's letters and keeps the one with the greatest getCreateTime(); on
	 * ties the earlier record wins. Like getLetterVOs, it keeps only letters whose userId matches.
	 */
	public static LetterVO getLatestLetter(String userId) {
		// Returns null for a null userId, for an account with no letters, or when no record
		// matches.
		if(userId != null) {
			List<LetterRecord> records = getLettersByAccount(userId);
			if(records != null && records.size() != 0) {
				LetterVO latest = null;
				for (LetterRecord r : records) {
					if(!userId.equals(r.userId))
						continue;
					if(latest == null) {
						latest = LetterVO.fromJson(r.letterJson);
					} else {
						LetterVO vo = LetterVO.fromJson(r.letterJson);
						latest = vo.getCreateTime() > latest.getCreateTime() ? vo : latest;
					}
				}
				
				return latest;
			}
		}
		
		return null;
	}
	
}
