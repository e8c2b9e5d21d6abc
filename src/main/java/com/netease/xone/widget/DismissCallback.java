/*
 * Notified by CustomMessageDialog just before it dismisses, through its cancel button or the back
 * key.
 */
package com.netease.xone.widget;

public interface DismissCallback{

    void onDismiss();
}
