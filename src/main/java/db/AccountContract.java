package db;

import android.net.Uri;

/**
 * Table and URI of the remembered accounts (UserDao).
 */
public final class AccountContract {

    public static final String TABLE_NAME = "accounts";

    /**
     * The path is the table name, so renaming the table changes this URI.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://" + XoneDBOpenHelper.AUTHORITY + "/" + TABLE_NAME);

    private AccountContract() {
    }
}
