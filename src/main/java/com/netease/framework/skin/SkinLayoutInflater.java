/*
 * LayoutInflater.Factory that creates each view itself, so that it can pass the view and its XML
 * attributes to SkinManager for skin tracking. A short class name is tried with each framework
 * package prefix in turn, while a dotted name is created as given. Menu item views are not
 * registered; instead a PostInflateCheck is posted for them. When applySkin is false, views are
 * created but not registered.
 */
package com.netease.framework.skin;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 处理皮肤切换对不同控件的影响
 *
 *
 *
 */
public class SkinLayoutInflater implements LayoutInflater.Factory {
    private Context context;

    private SkinManager skinManager;

    private boolean applySkin = true;

    private LayoutInflater inflater;
    /**
     * 短类名依次尝试的包名前缀
     */
    private static final String[] CLASS_PREFIXES = new String[] { "android.widget.", "android.view.", "android.webkit." };

    /**
     * init decides whether created views are registered with SkinManager.
     */
    public SkinLayoutInflater(Context context, boolean init) {
        this(context);
        this.applySkin = init;
    }

    public SkinLayoutInflater(Context context) {
        this.context = context;
        // The manager is the process-wide singleton, built from the application context.
        this.skinManager = SkinManager.getInstance(this.context.getApplicationContext());
    }

    /**
     * After release, onCreateView still creates views, but the null check skips registration.
     */
    public void release() {
        skinManager.getRegisteredViewCount();
        skinManager = null;
        this.inflater = null;
    }

    private Handler handler = null;

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        View view = null;

        // The inflater is taken from the context passed to each call, because createView is an
        // instance method on it.
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Take "TextView" as an example: the android.widget. attempt succeeds and the break ends
        // the loop. If the name is not found under any prefix, view stays null.
        for (String prefix : CLASS_PREFIXES) {
            try {
                if (-1 == name.indexOf('.')) {
                    view = inflater.createView(name, prefix, attrs);
                }

                else {
                    // A dotted name ignores the prefix, so each iteration repeats the same
                    // attempt.
                    view = inflater.createView(name, null, attrs);
                }
            } catch (InflateException e) {
                e.printStackTrace();
                // Rethrowing aborts the whole inflation instead of trying the next prefix.
                throw e;
            } catch (ClassNotFoundException e) {
                continue;
            }
            break;
        }

        if (view == null) {
            // Returning null makes LayoutInflater fall back to creating the view itself, and no
            // skin registration happens.
            return null;
        }

        if (name.equalsIgnoreCase("com.android.internal.view.menu.ListMenuItemView") ||
            name.equalsIgnoreCase("com.android.internal.view.menu.IconMenuItemView")) {
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                // The Handler is created on first use, bound to the looper of the thread running
                // inflation.
                if (handler == null) {
                    handler = new Handler();
                }

                // Posting defers the check until after the current inflation pass, when the menu
                // item's children have been added.
                handler.post(new PostInflateCheck(this, group));
            }
        }
        else {
            if (view instanceof TextView) {
            }

            // Both checks are needed: applySkin comes from the constructor, and skinManager
            // becomes null after release.
            if (applySkin) {
                if (skinManager != null) {
                    skinManager.registerView(view, attrs);
                }
            }
        }

        return view;
    }
}
