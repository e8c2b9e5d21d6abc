/*
 * Base for clickable menu items: contains hands the view to the stored click listener and reports
 * true, or reports false when no listener is set. dismiss drops the listener, so later contains
 * calls return false until setClickListener supplies a new one.
 */
package com.netease.xone.widget;

import android.view.View;

/**
 * 带执行动作的菜单Item基类
 *
 */
public abstract class BaseClickItem implements PanelView {

    private View.OnClickListener clickListener;
    
    public BaseClickItem(View.OnClickListener cl){
        clickListener = cl;
    }
    
    @Override
    public void dismiss() {
        clickListener = null;
    }
    
    @Override
    public boolean contains(View v) {
        if(clickListener != null){
            clickListener.onClick(v);
            return true;
        }else {
            return false;
        }
    }

    public void setClickListener(View.OnClickListener clickListener){
        this.clickListener = clickListener;
    }
    
}
