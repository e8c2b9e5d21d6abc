/*
 * Drop-down popup listing the ActionBar's items from index getVisibleItemCount() up to
 * getItemCount(), each built by createItemView and stacked vertically. The constructor both builds
 * and shows the popup. A click on any entry runs the PanelView found in that view's tag, if there
 * is one, and then always closes the popup.
 */
package com.netease.xone.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

public class ActionBarPopup extends PopupWindow implements View.OnClickListener{
    
    private final ActionBar anchor;

    public ActionBarPopup(Context context ,ActionBar anchor){
        super(context);
        this.anchor = anchor;
        
        setAnimationStyle(0);
        setTouchable(true);
        setFocusable(true);
        
        LinearLayout frame = new LinearLayout(context);
        frame.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        frame.setOrientation(LinearLayout.VERTICAL);
        
        // When both counts are equal the loop adds nothing and the popup is empty.
        final int count = this.anchor.getVisibleItemCount();
        final int margin = this.anchor.getItemCount();
        for (int i = count; i<margin ;i++){
            View v = this.anchor.createItemView(this.anchor.getItem(i));
            v.setId(i);
            v.setOnClickListener(this);
            frame.addView(v);
        }
        
        setContentView(frame);
        // A measure spec of 0 is UNSPECIFIED, so the frame reports its natural size, which then
        // becomes the popup's size.
        frame.measure(0, 0);
        setHeight(frame.getMeasuredHeight());
        setWidth(frame.getMeasuredWidth());
        
        // The x offset right-aligns popup and anchor; for example, an anchor 720 px wide and a
        // frame 200 px wide give an offset of 520.
        showAsDropDown(anchor, anchor.getMeasuredWidth() - frame.getMeasuredWidth(), 0);
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if(tag instanceof PanelView){
            ((PanelView) tag).contains(v);
        }
        this.dismiss();
    }

}
