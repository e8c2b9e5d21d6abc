/*
 * Single no-argument callback a caller invokes to signal an action.
 */
package com.netease.xone.view;

public interface ActionCallback {
    void onAction();
}
