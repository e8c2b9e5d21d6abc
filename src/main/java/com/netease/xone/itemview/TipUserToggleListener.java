/*
 * Toggles the owning ItemViewTipUser's checkBox when the view this listener is attached to is
 * clicked.
 */
package com.netease.xone.itemview;

import android.view.View;

class TipUserToggleListener implements View.OnClickListener {
    final ItemViewTipUser owner;

    TipUserToggleListener(ItemViewTipUser owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
    	owner.checkBox.toggle();
    }
}
