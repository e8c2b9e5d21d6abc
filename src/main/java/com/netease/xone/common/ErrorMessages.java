/*
 * Turns a result code into user-facing text from string resources. A switch picks a resource id,
 * and unknown codes fall to the unknown-error string. The text is then loaded through the
 * BaseApplication instance. RESULT_OK alone returns null, before any resource lookup.
 */
package com.netease.xone.common;

import app.BaseApplication;

import com.netease.xone.R;
import protocol.ErrorCodeMapper;
import com.netease.task.ErrorCodes;

/**
 * Convert error code to error message
 */
public class ErrorMessages {
    /**
     * Convert error code to error message
     * 
     * @param errorCode
     *            Error code
     */
    public static String getErrorMessage(int errorCode) {
        int resId;

        // Case labels must be distinct compile-time constants, so the imported error codes cannot
        // share a value with each other or with the listed numbers.
        switch (errorCode) {
            case AppConstants.RESULT_OK:
                return null;
            case 8192:
                resId = R.string.network_error;
                break;
            case 8193:
                resId = R.string.network_error_common;
                break;
            case AppConstants.RESULT_TRANSACTION_FAIL:
                resId = R.string.transaction_fail;
                break;
            case ErrorCodes.CODE_INTERNAL:
                resId = R.string.parse_err;
                break;
            case ErrorCodeMapper.CODE_SERVER_ERROR:
                resId = R.string.sever_err;
                break;
            case ErrorCodeMapper.CODE_CONTENT_NOT_EXIST:
                resId = R.string.content_notexist;
                break;
            case ErrorCodeMapper.CODE_ILLEGAL_CONTENT:
                resId = R.string.illegal_content;
                break;
            case ErrorCodeMapper.CODE_NICKNAME_EXISTS:
                resId = R.string.nikename_exist;
                break;
            default:
                resId = R.string.unkown_err;
                break;
        }

        // Example: RESULT_TRANSACTION_FAIL reaches here with resId R.string.transaction_fail, and
        // that string's text is returned.
        BaseApplication ctx = BaseApplication.getInstance();
        return ctx.getResources().getString(resId);
    }
}
