/*
 * Holds the collector table name, its single text column name and the content URI that
 * FrameProvider matches to send requests to that table.
 */
package com.netease.framework.db;

import android.net.Uri;
import android.provider.BaseColumns;

public final class CollectorColumns implements BaseColumns {
    // url: content:// + AUTHORITY + "/" + TABLE_NAME
    public static final String TABLE_NAME = "collector";
    public static String COLUMN_NAME = "collector";

    public static final Uri CONTENT_URI = Uri.parse("content://" + FrameDbHelper.AUTHORITY
            + "/" + TABLE_NAME);

    private CollectorColumns() {

    }
}
