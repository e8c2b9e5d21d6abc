/*
 * Swipe handler for the input bar's edit area: a swipe in either direction hides the soft keyboard
 * and returns false.
 */
package com.netease.xone.widget;

import com.netease.xone.view.SwipeHandler;

class GestureCallback implements SwipeHandler{

    final DiscussInputBar owner;
    
    GestureCallback(DiscussInputBar owner){
        this.owner = owner;
    }
    
    @Override
    public boolean onSwipeLeft(){
        owner.toggleKeyboard(false);
        return false;
    }
    @Override
    public boolean onSwipeRight(){
        owner.toggleKeyboard(false);
        return false;
    }
    
}
