/*
 * Menu item wrapping a caller-supplied TextView, returned as both header and content view. dismiss
 * drops the click listener and the view, so both getters return null afterwards.
 */
package com.netease.xone.widget;

import android.view.View;
import android.widget.TextView;

/**
 * 带文本的菜单Item基类
 *
 */
public class TextViewItem extends BaseClickItem{

    private TextView textView;

    public TextViewItem(TextView textView, View.OnClickListener actionListener) {
        super(actionListener);
        this.textView = textView;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        this.textView = null;
    }
    
    @Override
    public View getHeaderView() {
        return textView;
    }

    @Override
    public View getContentView() {
        return textView;
    }

}
