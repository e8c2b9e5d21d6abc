package db;

import android.net.Uri;

/**
 * Table and URI of the feed cache (AppInfoStore).
 */
public final class AppInfoContract {

    public static final String TABLE_NAME = "appinfo";

    /**
     * The path is the table name, so renaming the table changes this URI.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://" + XoneDBOpenHelper.AUTHORITY + "/" + TABLE_NAME);

    private AppInfoContract() {
    }
}
