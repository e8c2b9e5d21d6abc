/*
 * Defines the local result codes and the type constants, and converts numeric server result codes
 * into local codes through a single static switch in mapCode().
 */
package protocol;

import com.netease.task.ErrorCodes;

public class ErrorCodeMapper implements ErrorCodes {
    /**
     * 12288 is 0x3000, which is the same number as TYPE_ERROR below. The session group that
     * follows runs from 0x3001 to 0x3007.
     */
    public static final int CODE_SUCCESS = 12288;

    public static final int CODE_SESSION_EXPIRED = 12289;
    public static final int CODE_NETWORK_ERROR2 = 12290;
    public static final int CODE_SERVER_ERROR = 12291;
    public static final int CODE_UPDATE_REQUIRED = 12292;
    public static final int CODE_DENIED = 12293;
    public static final int CODE_UNAUTHORIZED = 12294;
    public static final int CODE_UNKNOWN = 12295;

    /**
     * 24832 is 0x6100. The codes after it count up by one each, ending at 0x610C (24844).
     */
    public static final int CODE_RANGE_START = 24832;
    public static final int CODE_USER_NOT_REGISTERED = 24833;
    public static final int CODE_NICKNAME_EXISTS = 24834;
    public static final int CODE_PLAYBACK_STOP  = 24835;
    public static final int CODE_PLAYBACK_SEEK = 24836;
    public static final int CODE_ACCOUNT_LOCKED = 24837;
    public static final int CODE_PLAYBACK_PREV = 24838;
    public static final int CODE_RECORD_START = 24839;
    public static final int CODE_RECORD_STOP = 24840;
    public static final int CODE_CONFLICT = 24841;
    public static final int CODE_SYNC_STOP = 24842;
    public static final int CODE_DOWNLOAD_START = 24843;
    public static final int CODE_DOWNLOAD_STOP = 24844;

    /**
     * This group starts at 0x6200 (25088) and counts up by one to 25092.
     */
    public static final int CODE_ACCOUNT_ERROR = 25088;
    public static final int CODE_CONTENT_NOT_EXIST = 25089;
    public static final int CODE_ILLEGAL_CONTENT = 25090;
    public static final int CODE_UPLOAD_ERROR = 25091;
    public static final int CODE_EXTRA_ERROR = 25092;

    /**
     * TYPE_MASK is 0x2000 (8192), and TYPE_ERROR is 4096 | 8192 = 12288. So TYPE_ERROR and
     * CODE_SUCCESS hold the same number.
     */
    public static final int TYPE_BASE = 0x1000;
    public static final int TYPE_MASK = TYPE_BASE << 1;
    public static final int TYPE_ERROR = TYPE_BASE | TYPE_MASK;
    /**
     * 0x6000 is 24576, which lies below both the 0x6100 and 0x6200 code groups.
     */
    public static final int TYPE_EVENT = 0x6000;

    /**
     * SUB_TYPE_A and SUB_TYPE_B are 0x1001 and 0x1002. SUB_TYPE_C is 0x2000, the same value as
     * TYPE_MASK, and SUB_TYPE_D is 0x2001.
     */
    public static final int SUB_TYPE_A = TYPE_BASE + 1;
    public static final int SUB_TYPE_B = TYPE_BASE + 2;
    public static final int SUB_TYPE_C = TYPE_BASE << 1;
    public static final int SUB_TYPE_D = (TYPE_BASE << 1) + 1;

    /**
     * Maps a server result code to a local code; unknown codes are returned unchanged.
     */
    public static int mapCode(int serverCode){
        // Server codes fall into three local groups. 0 and 11 to 16 go to the 0x3000 group. 101 to
        // 112 go to the 0x6100 group in order. 201, 1001, 1002 and 3001 go to the 0x6200 group.
        // For example, 105 returns 24837 and 1002 returns 25090.
        switch (serverCode){
            case 0:{
                return CODE_SUCCESS;
            }

            case 11:{
                return CODE_SESSION_EXPIRED;
            }
            case 12:{
                return CODE_NETWORK_ERROR2;
            }
            case 13:{
                return CODE_SERVER_ERROR;
            }

            // 14 skips ahead to 12295, and 15 and 16 map back below it to 12292 and 12294, so this
            // band is not a straight offset from the server code.
            case 14:{
                return CODE_UNKNOWN;
            }
            case 15:{
                return CODE_UPDATE_REQUIRED;
            }
            case 16:{
                return CODE_UNAUTHORIZED;
            }

            case 101:{
                return CODE_USER_NOT_REGISTERED;
            }
            case 102:{
                return CODE_NICKNAME_EXISTS;
            }
            case 103:{
                return CODE_PLAYBACK_STOP;
            }
            case 104:{
                return CODE_PLAYBACK_SEEK;
            }
            case 105:{
                return CODE_ACCOUNT_LOCKED;
            }
            case 106:{
                return CODE_PLAYBACK_PREV;
            }
            case 107:{
                return CODE_RECORD_START;
            }
            case 108:{
                return CODE_RECORD_STOP;
            }
            case 109:{
                return CODE_CONFLICT;
            }
            case 110:{
                return CODE_SYNC_STOP;
            }
            case 111:{
                return CODE_DOWNLOAD_START;
            }
            case 112:{
                return CODE_DOWNLOAD_STOP;
            }
            case 201:{
                return CODE_EXTRA_ERROR;
            }
            case 1001:{
                return CODE_CONTENT_NOT_EXIST;
            }
            case 1002:{
                return CODE_ILLEGAL_CONTENT;
            }
            case 3001:{
                return CODE_UPLOAD_ERROR;
            }
            // A raw value that already lies in a local range, such as 24833, comes back unchanged
            // and looks the same as a mapped code. Negative codes also pass through unchanged.
            default:{
                return serverCode;
            }
        }
    }
}
