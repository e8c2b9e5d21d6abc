/*
 * Check listener that records the user at the tip item's position in its extras when checked, and
 * stores null at that position when unchecked. The position is read when the check changes, not
 * when the listener is built.
 */
package com.netease.xone.itemview;

import android.widget.CompoundButton;

import protocol.meta.User;

class UserCheckChangeListener implements CompoundButton.OnCheckedChangeListener {

    final ItemViewTipUser tipUser;
    final User user;

    UserCheckChangeListener(ItemViewTipUser tipUser, User user) {
        this.tipUser = tipUser;
        this.user = user;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            tipUser.extras.put(tipUser.position, user);
        } else {
            tipUser.extras.put(tipUser.position, null);
        }
    }

}
