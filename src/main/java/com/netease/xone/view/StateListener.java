/*
 * Listener told when content emptiness changes and when it is shown or hidden.
 */
package com.netease.xone.view;

public interface StateListener {

    public void onStateChanged(boolean isEmpty);
    
    public void onActiveChanged(boolean isShow);
}
