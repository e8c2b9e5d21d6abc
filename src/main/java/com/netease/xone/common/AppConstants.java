package com.netease.xone.common;

/**
 * This class encapsulates application specific constants that can be
 * shared throughout the application.
 */
public class AppConstants {
    /**
     * This flag is not final, so any code can switch it at runtime.
     */
    public static boolean IS_ENABLED = false;

    /**
     * Current version
     */
    public static final String PROTOCOL_VERSION = "2";

    /**
     * Client Platform
     */
    public static final String PLATFORM_ANDROID = "AndroidPhone";

    /**
     * Client Version for 2.2Later
     */
    public static final String VERSION_LATER = "2.2Later";

    /**
     * Maximum number of times to retry before giving up.
     */
    public static final int MAX_RETRY_COUNT = 20;

    /**
     * Normal interval between retries (in milliseconds).
     */
    public static final int RETRY_INTERVAL_MS = 5 * 60 * 1000;

    /**
     * Cache expiry time (in milliseconds).
     */
    public static final int CACHE_EXPIRE_MS = 5 * 60 * 1000;

    /**
     * Successful result code
     */
    public static final int RESULT_OK = 0x1001;

    /**
     * Transaction Failed
     */
    public static final int RESULT_TRANSACTION_FAIL = 0x1002;

    /**
     * Thumbnail width
     */
    public static final int THUMBNAIL_WIDTH = 800;

    /**
     * Thumbnail height
     */
    public static final int THUMBNAIL_HEIGHT = 1136;

    /**
     * Cache directory
     */
    public static final String CACHE_DIR = "/xone/.cache";

    /**
     * Screen density
     */
    public static final int SCREEN_DPI = 163;

    /**
     * Size of byte array for reading stream.
     */
    public static final int READ_BUFFER_SIZE = 4096;

    /**
     * Size of byte array for writing to disk.
     */
    public static final int WRITE_BUFFER_SIZE = 4096;

    /**
     * 0x1003 is 4099, next after RESULT_TRANSACTION_FAIL; the three action codes must stay
     * distinct from the result codes.
     */
    public static final int ACTION_CODE_3 = 0x1003;

    public static final int ACTION_CODE_4 = 0x1004;

    public static final int ACTION_CODE_5 = 0x1005;

    /**
     * Local path extra key.
     */
    public static final String EXTRA_PATH = "extra_path";

    /**
     * Operate type extra key.
     */
    public static final String EXTRA_OPERATE = "extra_operate";

    /** Duration extra key. */
    public static final String EXTRA_DURATION = "extra_duration";

    /**
     * account delete tag key
     */
    public static final String ACC_DELETE_TAG = "acc_delete_tag";

    /** Key for the total number of items */
    public static final String KEY_TOTAL = "total";

    /** Key for the total number of advice */
    public static final String KEY_ADVICE_COUNT = "adviceCount";

    /** Key for the total number of praise */
    public static final String KEY_PRAISE_COUNT = "praiseCount";

    /** Key for the total number of at me comment */
    public static final String KEY_ATME_COMMENT_COUNT = "atmeCommentCount";

    /** Key for the total number of at me discuss */
    public static final String KEY_ATME_DISCUSS_COUNT = "atmeDiscussCount";

    /** Key for the total number of followee */
    public static final String KEY_FOLLOWEE_COUNT = "followeeCount";

    /** Key for the total number of letter */
    public static final String KEY_LETTER_COUNT = "letterCount";

    /** Key for the total number of comment */
    public static final String KEY_COMMENT_COUNT = "commentCount";

    /** Key for the number of new fans */
    public static final String KEY_NEW_FANS_COUNT = "newFansCount";

    /** Key for the total number of dynamic */
    public static final String KEY_DYNAMIC_COUNT = "dynamicCount";

    /** Key for the total number of fans */
    public static final String KEY_TOTAL_FANS = "totalFans";

    /** The count of the new invited friends. */
    public static final String KEY_NEW_INVITE_COUNT = "newInviteCount";

}
