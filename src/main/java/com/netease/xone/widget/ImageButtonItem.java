/*
 * Menu item shown as an ImageButton built lazily from iconRes; clicks still go through
 * BaseClickItem's listener. getHeaderView creates the button once and returns the same one
 * afterwards. getContentView returns it too, but gives null before the first getHeaderView call
 * and after dismiss, which also drops the context.
 */
package com.netease.xone.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;

/**
 * 用Image显示
 *
 */
public class ImageButtonItem extends BaseClickItem{
    
    private ImageButton button;

    private final int iconRes;
    
    private Context context;
    
    public ImageButtonItem(Context context, View.OnClickListener actionListener, int iconRes) {
        super(actionListener);
        this.context = context;
        this.iconRes = iconRes;
    }
    
    @Override
    public void dismiss() {
        super.dismiss();
        context = null;
        button = null;
    }
    
    @Override
    public View getHeaderView() {
        if(button != null){
            return button;
        }else {
            ImageButton ibt = new ImageButton(context);
            ibt.setImageResource(iconRes);
            // Clearing the background leaves only the icon; setBackground needs API 16 or higher.
            ibt.setBackground(null);
            button = ibt;
            return button;
        }
    }

    @Override
    public View getContentView() {
        return button;
    }

    /**
     * @return the context
     */
    public Context getContext() {
        return context;
    }
}
