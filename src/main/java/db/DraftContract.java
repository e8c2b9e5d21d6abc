package db;

import android.net.Uri;

/**
 * Table and URI of the drafts of posts (DraftDao).
 */
public final class DraftContract {

    public static final String TABLE_NAME = "draft";

    /**
     * The path is the table name, so renaming the table changes this URI.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://" + XoneDBOpenHelper.AUTHORITY + "/" + TABLE_NAME);

    private DraftContract() {
    }
}
