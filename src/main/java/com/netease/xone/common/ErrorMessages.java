package com.netease.xone.common;

import app.BaseApplication;

import com.netease.xone.R;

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
        // A null result is only returned for RESULT_OK, so callers must check for null before
        // showing the message.
        int resId;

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
            case -58880:
                resId = R.string.parse_err;
                break;
            case 12291:
                resId = R.string.sever_err;
                break;
            case 25089:
                resId = R.string.content_notexist;
                break;
            case 25090:
                resId = R.string.illegal_content;
                break;
            case 24834:
                resId = R.string.nikename_exist;
                break;
            // Any code not listed here, including new server codes, falls back to the generic
            // unknown-error text.
            default:
                resId = R.string.unkown_err;
                break;
        }

        // Strings come from the application instance, so this needs BaseApplication to be created
        // before it is called.
        BaseApplication ctx = BaseApplication.getInstance();
        return ctx.getResources().getString(resId);
    }
}
