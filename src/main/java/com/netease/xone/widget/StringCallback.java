/*
 * Callback that receives one selected string through onSelect.
 */
package com.netease.xone.widget;

public interface StringCallback {

    void onSelect(String content);
}
