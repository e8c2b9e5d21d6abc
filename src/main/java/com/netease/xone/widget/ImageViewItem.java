/*
 * Menu item shown as a plain ImageView built lazily from iconRes, on first getHeaderView, and
 * reused afterwards. getContentView returns that view, or null before it exists and after dismiss.
 * dismiss also clears the click listener and the context.
 */
package com.netease.xone.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/**
 * 用ImageView显示
 *
 */
public class ImageViewItem extends BaseClickItem{
    
    private ImageView imageView;

    private final int iconRes;
    
    private Context context;
    
    public ImageViewItem(Context context, View.OnClickListener actionListener, int iconRes) {
        super(actionListener);
        this.context = context;
        this.iconRes = iconRes;
    }
    
    @Override
    public void dismiss() {
        super.dismiss();
        context = null;
        imageView = null;
    }
    
    @Override
    public View getHeaderView() {
        if(imageView != null){
            return imageView;
        }else {
            ImageView iv = new ImageView(context);
            iv.setImageResource(iconRes);
            imageView = iv;
            return imageView;
        }
    }

    @Override
    public View getContentView() {
        return imageView;
    }

    /**
     * @return the context
     */
    public Context getContext() {
        return context;
    }

}
