/*
 * Reads, appends and clears plain strings in the collector table through the content resolver, so
 * FrameProvider runs the SQL behind CollectorColumns.CONTENT_URI. getCollectors returns each row's
 * value in query order, or an empty list when the query gives no cursor.
 */
package com.netease.framework.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.LinkedList;
import java.util.List;

/**
 * 本地只保存一些简单的字符串。
 */
public class CollectorStore {

    /**
     * @param context
     * @return all collectors
     */
    public static List<String> getCollectors(Context context) {
        Cursor cursor = context.getContentResolver().query(CollectorColumns.CONTENT_URI,
                null, null, null, null);
        List<String> results = new LinkedList<String>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String value = cursor.getString(cursor.getColumnIndex(CollectorColumns.COLUMN_NAME));
                results.add(value);
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return results;
    }

    /**
     * add a new collector
     *
     * @param context
     * @param collector
     */
    public static void addCollector(Context context, String collector) {
        ContentValues values = new ContentValues();
        values.put(CollectorColumns.COLUMN_NAME, collector);
        // Repeated values are kept: the table only has an autoincrement _id and a text column, so
        // each call adds a new row.
        context.getContentResolver().insert(CollectorColumns.CONTENT_URI, values);
    }

    /**
     * clear all collectors
     * @param context
     */
    public static int clearCollectors(Context context) {
        // A null selection deletes every row; the returned count is what FrameProvider reports,
        // and only a count above zero makes it send a change notification.
        return context.getContentResolver().delete(CollectorColumns.CONTENT_URI, null, null);
    }
}
