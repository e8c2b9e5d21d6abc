/*
 * Callback interface told the new index whenever a watched index changes.
 */
package com.netease.xone.widget;

public interface IndexChangeListener {
     void onIndexChanged(int newIndex);
}
