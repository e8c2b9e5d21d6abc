/*
 * Emoticon action listener that ignores every item and text action; it stores the panel but never
 * reads it.
 */
package com.netease.xone.widget;

import android.view.View;

class EmptySelectionListener implements EmoticonActionListener {
    final DiscussInputPanel panel;
    
    EmptySelectionListener(final DiscussInputPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onItemAction(View view, String title, String id) {}

    @Override
    public void onTextAction(String text) {}
}
