/*
 * Menu item whose click starts a fixed Intent from the item's context instead of calling a
 * listener, so the superclass gets a null listener. contains reports false, after printing the
 * stack trace, when no activity can handle the Intent.
 */
package com.netease.xone.widget;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * 带事件的Menu Item
 *
 */
public class IntentClickItem extends ImageButtonItem{

    private final Intent intent;
    
    public IntentClickItem(Context context, Intent intent, int iconRes) {
        super(context, null, iconRes);
        this.intent = intent;
    }

    @Override
    public boolean contains(View v) {
        Context ctx = this.getContext();
        try {
            if(ctx != null){
                getContext().startActivity(intent);
            }
            return true;
        }catch(ActivityNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }
    
}
