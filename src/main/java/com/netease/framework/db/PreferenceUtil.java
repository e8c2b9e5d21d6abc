/*
 * Stores typed settings as text rows in the preference table, each addressed by a key plus a
 * belongto group, all through the content resolver. Every put turns its value into a string and
 * goes through putString, which updates an existing row or inserts a new one. Every typed get
 * reads through getString and parses, returning the caller's default when the row is absent or its
 * text does not parse. A null group becomes default_belong in both lookups and inserts, so rows
 * written without a group are found again without one.
 */
package com.netease.framework.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

/**
 * 基于ContentProvider的键值存储。
 *
 */
public class PreferenceUtil {

    private static final String DEFAULT_BELONG = "default_belong";

    private static final String TRUE_VALUE = "true";

    private static final String FALSE_VALUE = "false";

    /**
     * Builds the WHERE clause shared by queries, updates and removals, with key and belongto bound
     * as ? placeholders rather than spliced into SQL. A null key throws NullPointerException
     * before any provider call.
     */
    private static String buildSelection(String key) {
        StringBuffer sb = new StringBuffer();
        if (key == null) {
            throw new NullPointerException("key can not be null...");
        }

        sb.append(PreferenceColumns.KEY).append(" = ? ");
        sb.append(" AND ").append(PreferenceColumns.BELONG_TO).append(" = ? ");
        return sb.toString();
    }

    // 与buildSelection中的占位符一一对应
    private static String[] buildSelectionArgs(String belongTo, String key) {
        // Keeps a null group matching putString's insert, which stores the same default_belong
        // value.
        if (belongTo == null) {
            belongTo = DEFAULT_BELONG;
        }
        return new String[] { key, belongTo };
    }

    /**
     * 删除preference
     *
     * @param context
     * @param belongTo
     * @param key
     */
    public static void remove(Context context, String belongTo, String key) {
        // Deletes only rows matching both key and group; removing a missing key deletes nothing
        // and triggers no notification.
        context.getContentResolver().delete(PreferenceColumns.CONTENT_URI,
                buildSelection(key), buildSelectionArgs(belongTo, key));
    }

    /**
     * 设置float值
     *
     * @param context
     * @param belongTo
     * @param key
     * @param value
     */
    public static void putFloat(Context context, String belongTo, String key, float value) {
        putString(context, belongTo, key, String.valueOf(value));
    }

    /**
     * 设置int值
     *
     * @param context
     * @param belongTo 所属位置，可以为空
     * @param key
     * @param value
     */
    public static void putInt(Context context, String belongTo, String key, int value) {
        putString(context, belongTo, key, String.valueOf(value));
    }

    /**
     * 设置long值
     *
     * @param context
     * @param belongTo 所属位置，可以为空
     * @param key
     * @param value
     */
    public static void putLong(Context context, String belongTo, String key, long value) {
        putString(context, belongTo, key, String.valueOf(value));
    }

    /**
     * 设置String值
     *
     * @param context
     * @param belongTo 所属位置，可以为空
     * @param key
     * @param value
     */
    public static void putString(Context context, String belongTo, String key, String value) {
        ContentValues values = new ContentValues();
        values.put(PreferenceColumns.VALUE, value);
        // This existence check chooses between update and insert; without it a second put for the
        // same key and group would add another row, because the table has no unique constraint on
        // them.
        Cursor cursor = queryPreference(context, belongTo, key);
        if (cursor != null && cursor.getCount() > 0) {
            context.getContentResolver().update(PreferenceColumns.CONTENT_URI, values,
                    buildSelection(key), buildSelectionArgs(belongTo, key));
        } else {
            // Key and group are written only on insert; the update path changes only the value.
            values.put(PreferenceColumns.KEY, key);
            if (belongTo == null) {
                values.put(PreferenceColumns.BELONG_TO, DEFAULT_BELONG);
            } else {
                values.put(PreferenceColumns.BELONG_TO, belongTo);
            }
            context.getContentResolver().insert(PreferenceColumns.CONTENT_URI, values);
        }
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * 设置boolean值
     *
     * @param context
     * @param belongTo 所属位置，可以为空
     * @param key
     * @param value
     */
    public static void putBoolean(Context context, String belongTo, String key, boolean value) {
        // Stored as the literal text true or false, the only two strings getBoolean recognises.
        String bools = value ? TRUE_VALUE : FALSE_VALUE;

        putString(context, belongTo, key, bools);
    }

    /**
     * 获取Float值
     *
     * @param context
     * @param belongTo 所属位置，可以为空
     * @param key
     * @param defaultValue
     */
    public static float getFloat(Context context, String belongTo, String key, float defaultValue) {
        String value = getString(context, belongTo, key, null);
        if (value != null) {
            try {
                // Text that does not parse, e.g. "abc" written with putString, leaves the default
                // in place; a stored "2.5" returns 2.5f.
                defaultValue = Float.parseFloat(value);
            } catch (NumberFormatException ne) {
            }
        }
        return defaultValue;
    }

    /**
     * 获取int值
     *
     * @param context
     * @param belongTo 所属位置，可以为空
     * @param key
     * @param defaultValue
     */
    public static int getInt(Context context, String belongTo, String key, int defaultValue) {
        String value = getString(context, belongTo, key, null);
        if (value != null) {
            try {
                // Also falls back to the default for text an int cannot hold, e.g. "3000000000"
                // from putLong or "1.5" from putFloat.
                defaultValue = Integer.parseInt(value);
            } catch (NumberFormatException ne) {
            }
        }
        return defaultValue;
    }

    /**
     * 获取long值
     *
     * @param context
     * @param belongTo 所属位置，可以为空
     * @param key
     * @param defaultValue
     */
    public static long getLong(Context context, String belongTo, String key, long defaultValue) {
        String value = getString(context, belongTo, key, null);
        if (value != null) {
            try {
                defaultValue = Long.parseLong(value);
            } catch (NumberFormatException ne) {
            }
        }
        return defaultValue;
    }

    private static Cursor queryPreference(Context context, String belongTo, String key) {
        String selection = buildSelection(key);
        return context.getContentResolver().query(PreferenceColumns.CONTENT_URI, null, selection,
                buildSelectionArgs(belongTo, key), null);
    }

    /**
     * 获取string值
     *
     * @param context
     * @param belongTo 所属位置，可以为空
     * @param key
     * @param defaultValue
     */
    public static String getString(Context context, String belongTo, String key,
            String defaultValue) {
        Cursor cursor = queryPreference(context, belongTo, key);
        // Reads only the first matching row; a null cursor or no rows returns the caller's default
        // unchanged, and a stored null value returns null.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            defaultValue = cursor.getString(cursor.getColumnIndex(PreferenceColumns.VALUE));
        }
        if (cursor != null) {
            cursor.close();
        }
        return defaultValue;
    }

    /**
     * 获取boolean值
     *
     * @param context
     * @param belongTo 所属位置，可以为空
     * @param key
     * @param defaultValue
     */
    public static boolean getBoolean(Context context, String belongTo, String key,
            boolean defaultValue) {
        String bools = getString(context, belongTo, key, null);
        if (bools != null) {
            // The comparison is exact and case-sensitive, so "TRUE" or "1" returns the default.
            if (bools.equals(TRUE_VALUE)) {
                defaultValue = true;
            } else if (bools.equals(FALSE_VALUE)) {
                defaultValue = false;
            }
        }
        return defaultValue;
    }

}
