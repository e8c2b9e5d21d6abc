/*
 * Keeps the tip source's extras in step with a check box: checking stores this Source under
 * tipSource.position, and unchecking stores null under the same position instead of removing the
 * entry.
 */
package com.netease.xone.itemview;

import android.widget.CompoundButton;

import protocol.meta.Source;

class ItemViewTipCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ItemViewTipSource tipSource;
    final Source source;

    ItemViewTipCheckListener(ItemViewTipSource tipSource, Source source) {
        this.tipSource = tipSource;
        this.source = source;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            tipSource.extras.put(tipSource.position, source);
        } else {
            tipSource.extras.put(tipSource.position, null);
        }
    }

}
