/*
 * Wraps two Android data paths: query turns parallel column, operator and value arrays into a
 * parameterised selection for a content resolver, and executeBatch compiles one SQLite statement
 * and runs it once per argument array, binding each value by its runtime type. closeQuietly and
 * bindStringOrNull are helpers that close a cursor and bind a possibly null string, and the static
 * methods share no state.
 */
package com.netease.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;

import com.netease.util.CacheChecks;

import java.util.Collection;

public abstract class SqlUtils {
	
	public static Cursor query(Context context, Uri uri,
			String[] projection, String[] matchColumns, String[] logicalOperators,
			String[] matchValues, String sortOrder) {
		// validate
		CacheChecks.checkNotNull(context);
		CacheChecks.checkNotNull(uri);
		Cursor c;
		if (null != matchColumns) {
			CacheChecks.checkNotNull(logicalOperators);
			CacheChecks.checkNotNull(matchValues);
			
			CacheChecks.checkRelation(matchColumns.length, "!=", logicalOperators.length);
			CacheChecks.checkRelation(matchColumns.length, "!=", matchValues.length);

			// Builds one placeholder clause per column, joined by AND; for example columns
			// {"age","name"} with operators {">","="} give "age > ? AND name = ?", and matchValues
			// fill the placeholders in that order.
			StringBuilder where = new StringBuilder();
			for (int i = 0; i < matchColumns.length; ++i) {
				if (i > 0) {
					where.append(" AND ");
				}
				where.append(matchColumns[i]).append(' ').append(logicalOperators[i]).append(' ').append('?');
			}
			c = context.getContentResolver().query(uri, projection, where.toString(), matchValues, sortOrder);
		} else {
			// Without match columns no selection or selection arguments are passed, so the
			// provider applies no filter.
			CacheChecks.checkNull(matchValues);
			c = context.getContentResolver().query(uri, projection, null, null, sortOrder);
		}
		return c;
	}
	

	public static void closeQuietly(Cursor cursor) {
		// A null cursor is skipped, and failures while closing are printed rather than thrown.
		if (null != cursor) {
			try {
				cursor.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Supports sqlite dictionary types: null, String( TEXT ), Byte,
	 * Short,Integer( all integer types are bound as LONG ), Long( INT ),
	 * float, double( REAL ), byte[] (BLOB); any other object is bound as its
	 * string form.
	 */
	public static void executeBatch(SQLiteDatabase db, String sql, Collection<Object[]> bindArgsCollection) {
		CacheChecks.checkNotNull(db);
		CacheChecks.checkNotNull(sql);
		CacheChecks.checkNotNull(bindArgsCollection);
		SQLiteStatement stmt = db.compileStatement(sql);
		if (null != stmt) {
			try {
				for (Object[] bindArgs : bindArgsCollection) {
					// Arguments are bound from last to first; SQLite placeholder indexes start at
					// 1, so array element i goes to placeholder i + 1.
					for (int i = bindArgs.length - 1; i > -1; --i) {
						if (null == bindArgs[i]) {
							bindStringOrNull(stmt, i + 1, null);
						} else {
							// Interning lets the == comparisons below match the interned string
							// literals; "[B" is the runtime class name of byte[].
							String className = bindArgs[i].getClass().getName().intern();
							if (className == "java.lang.String") {
								bindStringOrNull(stmt, i + 1, (String)bindArgs[i]);
							} else if (className == "java.lang.Byte") {
								stmt.bindLong(i + 1, ((Byte)bindArgs[i]).longValue());
							} else if (className == "java.lang.Short") {
								stmt.bindLong(i + 1, ((Short)bindArgs[i]).longValue());
							} else if (className == "java.lang.Integer") {
								stmt.bindLong(i + 1, ((Integer)bindArgs[i]).longValue());
							} else if (className == "java.lang.Long") {
								stmt.bindLong(i + 1, (Long)bindArgs[i]);
							} else if (className == "java.lang.Float") {
								stmt.bindDouble(i + 1, ((Float)bindArgs[i]).doubleValue());
							} else if (className == "java.lang.Double") {
								stmt.bindDouble(i + 1, (Double)bindArgs[i]);
							} else if (className == "[B") {
								stmt.bindBlob(i + 1, (byte[])bindArgs[i]);
							} else {
								// treat as string
								bindStringOrNull(stmt, i + 1, bindArgs[i].toString());
							}
						}
					}
					// one execution per fully bound row
					stmt.execute();
				}
			} catch (SQLException e) {
				// The exception is rethrown unchanged, and the finally block still closes the
				// statement before it propagates.
				throw e;
			} finally {
				try {
					stmt.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	private static void bindStringOrNull(SQLiteStatement stmt, int index, String s) {
		// Android's bindString rejects null, so a null string is bound as SQL NULL instead.
		if (s == null) {
		    stmt.bindNull(index);
		} else {
		    stmt.bindString(index, s);
		}
    }
}
