/*
 * Names the preference table, its belongto, key and value columns and the content URI that
 * FrameProvider routes to that table; PreferenceUtil builds its selections and values from these
 * names.
 */
package com.netease.framework.db;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * preference表的列名和URI
 *
 */
public final class PreferenceColumns implements BaseColumns {

    // url: content:// + AUTHORITY + "/" + TABLE_NAME
    public static final String TABLE_NAME = "preference";

    /**
     * 属于哪一个属性页面
     */
    public static String BELONG_TO = "belongto";

    /**
     * key
     */
    public static String KEY = "key";

    /**
     * value
     */
    public static String VALUE = "value";

    public static final Uri CONTENT_URI = Uri.parse("content://" + FrameDbHelper.AUTHORITY
            + "/" + TABLE_NAME);


    private PreferenceColumns() {

    }

}
