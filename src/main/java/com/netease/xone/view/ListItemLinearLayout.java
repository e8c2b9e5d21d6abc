/*
 * Linear layout for the outer level of a list item whose setPressed does nothing, so pressing the
 * row never puts this layout into the pressed state.
 */
package com.netease.xone.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 线性布局，用作列表项的最外层布局。
 * 功能：最外层布局不显示按下状态
 */
public class ListItemLinearLayout  extends LinearLayout  {
    public ListItemLinearLayout(Context context) {
        super(context);
    }

    public ListItemLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Because super is not called, this call also never passes the pressed state on to the
     * children.
     */
    @Override
    public void setPressed(boolean pressed)  {
       //not change background
	}
}
