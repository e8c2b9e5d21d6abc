package db;

import android.net.Uri;

/**
 * Table and URI of the private letter cache (LetterDao).
 */
public final class PrivateMsgContract {

    public static final String TABLE_NAME = "privatemsg";

    /**
     * The path is the table name, so renaming the table changes this URI.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://" + XoneDBOpenHelper.AUTHORITY + "/" + TABLE_NAME);

    private PrivateMsgContract() {
    }
}
