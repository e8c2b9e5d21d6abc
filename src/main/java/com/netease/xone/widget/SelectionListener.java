/*
 * Callback interface told the index of an item when it is selected.
 */
package com.netease.xone.widget;

public interface SelectionListener {
    void onSelected(int index);
}
