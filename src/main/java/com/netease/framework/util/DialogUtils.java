/*
 * Creates progress dialogs and alert builders, first passing the context through unwrapContext so
 * that a context which is an ActivityBase is replaced by the topmost activity in its getParent
 * chain; any other context is used unchanged. The showProgress overloads differ only in which
 * flags they set, defaulting to not cancelable with no cancel listener.
 */
package com.netease.framework.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.netease.framework.activity.ActivityBase;

/**
 *
 * { 对话框工具 }
 * 
 */
public class DialogUtils {

    public static ProgressDialog showProgress(Context context,
            CharSequence title, CharSequence message) {

        Context uc = unwrapContext(context);
        return ProgressDialog.show(uc, title, message, false);
    }

    public static ProgressDialog showProgress(Context context,
            CharSequence title, CharSequence message, boolean indeterminate) {

        Context uc = unwrapContext(context);
        // Not cancelable and no cancel listener.
        return ProgressDialog.show(uc, title, message, indeterminate, false,
                null);
    }

    public static ProgressDialog showProgress(Context context,
            CharSequence title, CharSequence message, boolean indeterminate,
            boolean cancelable) {

        Context uc = unwrapContext(context);
        return ProgressDialog.show(uc, title, message, indeterminate,
                cancelable, null);
    }

    public static ProgressDialog showProgress(Context context,
            CharSequence title, CharSequence message, boolean indeterminate,
            boolean cancelable, DialogInterface.OnCancelListener cancelListener) {

        Context uc = unwrapContext(context);
        return ProgressDialog.show(uc, title, message, indeterminate,
                cancelable, cancelListener);
    }

    public static Context unwrapContext(Context context) {
        // Only ActivityBase contexts are unwrapped; any other Activity keeps its own context even
        // if embedded.
        if (context instanceof ActivityBase) {
            Activity act = (Activity) context;
            Context ctx = act;

            // The loop keeps the last non-null activity: for an activity hosted in a parent whose
            // getParent is null, ctx ends as that parent.
            do {
                ctx = act;
                act = act.getParent();

                if (act == null) {
                    break;
                }

            } while (true);

            context = ctx;
        }

        return context;
    }

    public static AlertDialog.Builder createAlertBuilder(Context context) {

        Context uc = unwrapContext(context);
        return new AlertDialog.Builder(uc);
    }

    public static ProgressDialog createProgressDialog(Context context) {
        Context uc = unwrapContext(context);
        return new ProgressDialog(uc);
    }
}
