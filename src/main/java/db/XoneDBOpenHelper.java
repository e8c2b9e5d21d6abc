/*
 * Creates the app's SQLite database and upgrades it by starting over, through one shared instance.
 * onCreate runs every statement in CREATE, which makes one table per statement. onUpgrade drops
 * the tables named in TABLES and then calls onCreate, so any version change erases all stored
 * data. Tables with a UNIQUE ... ON CONFLICT REPLACE clause replace the old row when an insert
 * repeats the key; accounts and msgcenter have none, so repeated inserts add rows.
 */
package db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.netease.db.provider.DBOpenHelper;

/**
 * The app's database. The DAOs write through this helper directly and read and delete through
 * XoneDBProviderExport, which serves the same helper under {@link #AUTHORITY}. UserDao and
 * LetterDao read columns by position, so keep the column order of their tables.
 */
public class XoneDBOpenHelper extends DBOpenHelper {

    /**
     * Every contract builds its content URI from this authority.
     */
    public static final String AUTHORITY = "com.netease.xone.db";

    private static final String DATABASE_NAME = "xone.db";

    /**
     * Raising this value sends existing databases through onUpgrade, which wipes every table.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * Drives the drop in onUpgrade. A table created by CREATE but missing here would survive the
     * drop, and its plain CREATE TABLE would then fail.
     */
    static final String[] TABLES = {
        AppInfoContract.TABLE_NAME, DraftContract.TABLE_NAME, DisscussContract.TABLE_NAME,
        AccountContract.TABLE_NAME, MsgCenterContract.TABLE_NAME, PrivateMsgContract.TABLE_NAME
    };

    /**
     * reserved1 defaults to '' because SQLite treats NULLs as distinct in a UNIQUE constraint.
     * Rows that leave reserved1 out would otherwise never conflict, so repeated feed rows would
     * pile up instead of being replaced.
     */
    private static final String[] CREATE = {
        "CREATE TABLE " + AppInfoContract.TABLE_NAME + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
            + "account TEXT,infogroup INTEGER,sorttype INTEGER,time INTEGER,json TEXT,infoid TEXT,"
            + "infoid_ex TEXT,reserved1 TEXT DEFAULT '',"
            + "UNIQUE (account,infogroup,sorttype,infoid,reserved1) ON CONFLICT REPLACE)",
        "CREATE TABLE " + DraftContract.TABLE_NAME + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
            + "account TEXT,infogroup INTEGER,sorttype INTEGER,time INTEGER,json TEXT,infoid TEXT,"
            + "UNIQUE (account,infoid) ON CONFLICT REPLACE)",
        "CREATE TABLE " + DisscussContract.TABLE_NAME + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
            + "type INTEGER,subtype INTEGER,time INTEGER,pinyin TEXT,content TEXT,json TEXT,account TEXT,"
            + "UNIQUE (account,type,subtype,content) ON CONFLICT REPLACE)",
        "CREATE TABLE " + AccountContract.TABLE_NAME + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
            + "user_account TEXT,user_pwd TEXT,user_id TEXT,user_nickname TEXT,user_avatar TEXT,"
            + "user_type INTEGER,last_login INTEGER,update_time INTEGER,user_attr INTEGER)",
        "CREATE TABLE " + MsgCenterContract.TABLE_NAME + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
            + "account TEXT,msgid TEXT,push TEXT,message TEXT,type INTEGER,read INTEGER,"
            + "updated INTEGER,reserved1 TEXT)",
        "CREATE TABLE " + PrivateMsgContract.TABLE_NAME + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
            + "account TEXT,user TEXT,userid TEXT,letter TEXT,letterid TEXT,type INTEGER,record TEXT,"
            + "duration INTEGER,image TEXT,UNIQUE (account,userid,letterid) ON CONFLICT REPLACE)"
    };

    private static XoneDBOpenHelper instance = null;

    /**
     * Uses the application context, and synchronized keeps concurrent first calls to one instance.
     */
    public static synchronized XoneDBOpenHelper getInstance(Context context) {
        if (instance == null) {
            instance = new XoneDBOpenHelper(context.getApplicationContext());
        }
        return instance;
    }

    private XoneDBOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String sql : CREATE) {
            db.execSQL(sql);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops and recreates the tables whatever the old and new versions are.
        dropTables(db, TABLES);
        onCreate(db);
    }
}
