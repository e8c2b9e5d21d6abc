/*
 * View pager whose swiping can be switched off, and which lets nested pagers and galleries keep
 * horizontal drags. ViewPager asks canScroll whether a child under the touch can scroll. The
 * override answers for nested pagers and galleries, and the two touch methods stop drag handling
 * while paging is disabled.
 */
package com.netease.xone.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;

public class CustomViewPager extends ViewPager {
    
    private boolean nestedPagerScroll = true;
    private boolean galleryScroll = true;
    private boolean touchEnabled = true;
    
    public CustomViewPager(Context context) {
        this(context, null);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public void setNestedPagerScroll(boolean nested) {
        this.nestedPagerScroll = nested;
    }
    
    public void setGalleryScroll(boolean gallery) {
        this.galleryScroll = gallery;
    }
    
    public void setPagingEnabled(boolean enable) {
        this.touchEnabled = enable;
    }
    
    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y){
        // For a nested pager, dx < 0 is a drag toward later pages: at its last page the default
        // check decides, and otherwise the nested pager keeps the drag. For dx >= 0 the same holds
        // at page 0. For example, a nested pager on page 2 of 5 gets every drag. The nested pager
        // must have an adapter.
        if(v != this && v instanceof ViewPager && nestedPagerScroll){
            int currentItem = ((ViewPager)v).getCurrentItem();
            if(dx < 0){
                if(currentItem == ((ViewPager)v).getAdapter().getCount() - 1){
                    return super.canScroll(v, checkV, dx, x, y);
                }
            }else{
                if(currentItem == 0){
                    return super.canScroll(v, checkV, dx, x, y);
                }
            }
            return true;
        }
        else if(v instanceof Gallery && galleryScroll){
           return true;
        }
        return super.canScroll(v, checkV, dx, x, y);
    }
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Action 0 is ACTION_DOWN, which still reaches super when paging is off so the pager
        // records the touch-down; every other action is then not intercepted.
        return !(touchEnabled == false && ev.getAction() != 0) && super.onInterceptTouchEvent(ev);
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return touchEnabled ? super.onTouchEvent(event) :false;
    }
}
