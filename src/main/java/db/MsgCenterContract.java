package db;

import android.net.Uri;

/**
 * Table and URI of the message centre (push.MessageStore).
 */
public final class MsgCenterContract {

    public static final String TABLE_NAME = "msgcenter";

    /**
     * The path is the table name, so renaming the table changes this URI.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://" + XoneDBOpenHelper.AUTHORITY + "/" + TABLE_NAME);

    private MsgCenterContract() {
    }
}
