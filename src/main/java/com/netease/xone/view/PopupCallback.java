/*
 * Callback with a single no-argument notification method.
 */
package com.netease.xone.view;

public interface PopupCallback {
    public abstract void onCallback();
}
