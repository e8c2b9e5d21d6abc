package db;

import android.net.Uri;

/**
 * Table and URI of the recent @-mentions, sources and subjects (RecentDao).
 */
public final class DisscussContract {

    public static final String TABLE_NAME = "disscuss";

    /**
     * The path is the table name, so renaming the table changes this URI.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://" + XoneDBOpenHelper.AUTHORITY + "/" + TABLE_NAME);

    private DisscussContract() {
    }
}
