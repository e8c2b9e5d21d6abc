/*
 * Receives dialog button clicks with the button, caller's request id and custom view.
 */
package com.netease.framework.util;

import android.content.DialogInterface;
import android.view.View;

/**
 *
 * { AlertDialog的监听器 }
 * 
 */
public interface ButtonCallback {

    public void onResult(DialogInterface dialog, int which, int requestId,
            View view);
}
