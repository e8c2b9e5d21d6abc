/*
 * Builds and shows AlertDialogs through two parallel builder chains: createBuilder takes literal
 * strings, createResBuilder takes resource ids, and each layer adds title and message, then icon,
 * then custom view and buttons. A value of zero or less (the overloads pass -1) or a null string
 * leaves that piece out. When a ButtonCallback is given, one helper instance becomes the click
 * listener for both buttons and carries the request id and custom view; its onClick passes them
 * on, clears its references and dismisses the dialog. showWithBackKey also installs
 * BackKeyListener on the shown dialog.
 */
package com.netease.framework.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class AlertDialogHelper implements DialogInterface.OnClickListener {

    /**
     * Set at construction and cleared in onClick after the first click.
     */
    ButtonCallback callback;

    /**
     * Caller-chosen id passed back to the callback so one callback can tell several dialogs apart.
     */
    int requestId;

    /**
     * Custom content view handed to the callback; the builders set it only when both a view and a
     * callback exist.
     */
    View view;

    public AlertDialogHelper(int id, ButtonCallback callback) {
        requestId = id;
        this.callback = callback;
    }

    /**
     * 创建一个AlertDialog构造器
     */
    private static AlertDialog.Builder createBuilder(Context context,
            String title, String msg) {

        // Goes through DialogUtils, which swaps an ActivityBase context for the topmost activity
        // in its parent chain.
        AlertDialog.Builder builder = DialogUtils.createAlertBuilder(context);
        if (title != null) {
            builder.setTitle(title);
        }
        if (msg != null) {
            builder.setMessage(msg);
        }
        return builder;
    }

    private static AlertDialog.Builder createBuilder(Context context,
            String title, String msg, int iconId) {

        AlertDialog.Builder ab = createBuilder(context, title, msg);
        // Zero or negative means no icon, which is how the callers' -1 drops it.
        if (iconId > 0) {
            ab.setIcon(iconId);
        }
        return ab;
    }

    private static AlertDialog.Builder createBuilder(Context context,
            String title, String msg, int iconId, int id, View view,
            int positive, int negative, ButtonCallback callback) {

        AlertDialog.Builder ab = createBuilder(context, title, msg, iconId);
        AlertDialogHelper dh = null;
        // Without a callback no helper exists and the buttons get a null listener.
        if (callback != null) {
            dh = new AlertDialogHelper(id, callback);
        }
        // The view is attached even without a callback; it is only remembered for the callback
        // when one exists.
        if (view != null) {
            if (dh != null) {
                dh.view = view;
            }
            ab.setView(view);
        }
        // Button labels are string resource ids; the same helper handles both buttons and the
        // callback tells them apart by its which argument.
        if (positive > 0) {
            ab.setPositiveButton(positive, dh);
        }
        if (negative > 0) {
            ab.setNegativeButton(negative, dh);
        }

        return ab;
    }

    public static AlertDialog show(Context context, int id, int title,
            int msg, int iconId, int positive, int negative, ButtonCallback callback) {

        return createResBuilder(context, title, msg, iconId, id, null,
                positive, negative, callback).show();
    }

    public static void show(Context context, int id, int title,
            int msg, int iconId, int positive, ButtonCallback callback) {

        // Passing -1 as the negative label leaves only the positive button.
        createResBuilder(context, title, msg, iconId, id, null,
                positive, -1, callback).show();
    }

    public static AlertDialog show(Context context, int id, int title,
            int msg, int iconId, View view, int positive, int negative,
            ButtonCallback callback) {

        return createResBuilder(context, title, msg, iconId, id, view,
                positive, negative, callback).show();
    }

    public static AlertDialog show(Context context, int id, int title,
            int msg, int iconId, View view, int positive, ButtonCallback callback) {

        return createResBuilder(context, title, msg, iconId, id, view,
                positive, -1, callback).show();
    }

    // direct show methods
    public static void show(Context context, int title, int msg, int iconId,
            int positive) {
        // Request id -1 and a null callback mean no helper is made, so clicks reach no callback.
        createResBuilder(context, title, msg, iconId, -1, null, positive, -1,
                null).show();
    }

    public static void show(Context context, int title, int msg, int iconId,
            int positive, int negative) {
        createResBuilder(context, title, msg, iconId, -1, null, positive,
                negative, null).show();
    }

    public static void show(Context context, int title, int msg, int iconId) {
        createResBuilder(context, title, msg, iconId, -1, null, -1, -1, null)
                .show();
    }

    public static void show(Context context, int msg, int positive,
            ButtonCallback callback) {
        // Title and icon are -1, giving a message-only dialog with one button.
        createResBuilder(context, -1, msg, -1, -1, null, positive, -1, callback).show();
    }

    public static void show(Context context, int title, int msg) {
        createResBuilder(context, title, msg, -1, -1, null, -1, -1, null).show();
    }

    public static void show(Context context, String title, String msg,
            int iconId, int positive) {
        // The String overload routes to createBuilder, where only a null title or message is
        // skipped.
        createBuilder(context, title, msg, iconId, -1, null, positive, -1, null)
                .show();
    }

    private static AlertDialog.Builder createResBuilder(Context context,
            int title, int msg) {
        AlertDialog.Builder builder = DialogUtils.createAlertBuilder(context);
        // Resource ids are positive, so 0 or the -1 the overloads pass skips the title or message.
        if (title > 0) {
            builder.setTitle(title);
        }
        if (msg > 0) {
            builder.setMessage(msg);
        }

        return builder;
    }

    private static AlertDialog.Builder createResBuilder(Context context,
            int title, int msg, int iconId) {

        AlertDialog.Builder ab = createResBuilder(context, title, msg);
        if (iconId > 0) {
            ab.setIcon(iconId);
        }

        return ab;
    }

    private static AlertDialog.Builder createResBuilder(Context context,
            int title, int msg, int iconId, int id, View view, int positive,
            int negative, ButtonCallback callback) {

        // Mirrors the string chain step for step, differing only in that title and message are
        // resource ids.
        AlertDialog.Builder ab = createResBuilder(context, title, msg, iconId);
        AlertDialogHelper dh = null;
        if (callback != null) {
            dh = new AlertDialogHelper(id, callback);
        }
        if (view != null) {
            if (dh != null) {
                dh.view = view;
            }
            ab.setView(view);
        }
        if (positive > 0) {
            ab.setPositiveButton(positive, dh);
        }
        if (negative > 0) {
            ab.setNegativeButton(negative, dh);
        }

        return ab;
    }

    public static AlertDialog showWithBackKey(Context context, int id,
            int title, int msg, int iconId, int positive, int negative,
            ButtonCallback callback) {

        AlertDialog ad = createResBuilder(context, title, msg, iconId, id,
                null, positive, negative, callback).show();
        // Installed on the dialog returned by show(); see BackKeyListener for its effect on the
        // back key.
        ad.setOnKeyListener(new BackKeyListener());
        return ad;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (callback != null) {
            callback.onResult(dialog, which, requestId, view);
        }
        // Dropping both references makes a repeated onClick skip the callback and only dismiss.
        callback = null;
        view = null;
        dialog.dismiss();
    }
}
