/*
 * Toggles the action bar's overflow menu on click. A showing menu is dismissed; otherwise a new
 * popup anchored to anchorBar replaces the old one and gets a dismiss listener. Any animation on
 * the overflow button is cleared first.
 */
package com.netease.xone.widget;

import android.view.View;

class ToggleMenuClickListener implements View.OnClickListener {
    final ActionBar bar;
    final ActionBar anchorBar;
    
    ToggleMenuClickListener(final ActionBar bar, final ActionBar anchorBar) {
        this.bar = bar;
        this.anchorBar = anchorBar;
    }

    @Override
    public void onClick(View v) {
        bar.overflowButton.setAnimation(null);
        // A null menu and one that exists but is not showing both take the create branch.
        if(bar.overflowMenu != null && bar.overflowMenu.isShowing()) {
            bar.overflowMenu.dismiss();
        } else {
            bar.overflowMenu = new ActionBarPopup(bar.getContext(), anchorBar);
            bar.overflowMenu.setOnDismissListener(new PopupDismissListener(this));
        }
        
    }
}
