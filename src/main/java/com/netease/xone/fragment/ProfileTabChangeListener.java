/*
 * Handles a tab change coming from either tab bar, headerTab or floatTab. The change is refused
 * while the list's load state is 2 or 7. Otherwise the footer, subscription hint and background
 * are set for the new index, the other bar is moved to the same tab, and the section is switched
 * and reloaded from the start.
 */
package com.netease.xone.fragment;

import android.view.View;

import com.netease.xone.R;
import com.netease.xone.widget.tabview.OnTabChangeListener;

class ProfileTabChangeListener implements OnTabChangeListener {

    final ProfileFragment fragment;

    ProfileTabChangeListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTabChange(View sender, int index) {
        if (fragment.listView.getLoadState() == 2
                || fragment.listView.getLoadState() == 7) {
            // Returning false rejects the switch, so the sections cannot change during those load
            // states.
            return false;
        }
        // The footer is enabled only for section 0 on the user's own profile.
        if (fragment.isSelf && index == 0) {
            fragment.listView.setFooterEnabled(true);
        } else {
            fragment.listView.setFooterEnabled(false);
        }
        if (index == 1) {
            fragment.subscribeHintText.setVisibility(View.VISIBLE);
            fragment.tabContainer.setBackgroundColor(fragment.getResources().getColor(R.color.block_title_background_color));
        } else {
            fragment.subscribeHintText.setVisibility(View.GONE);
            fragment.tabContainer.setBackgroundColor(fragment.getResources().getColor(R.color.app_background));
        }
        // The other bar is moved to the same tab so that both bars always show the same selection.
        if (sender == fragment.floatTab) {
            fragment.headerTab.selectTab(index);
        } else if (sender == fragment.headerTab) {
            fragment.floatTab.selectTab(index);
        }
        fragment.sectionAdapter.switchTo(index);

        switch (index) {
        case 0:
        case 1:
        case 2:
        case 3:
        case 4:
            // Each index from 0 to 4 reloads from the start; any other index switches without a
            // reload.
            fragment.listView.resetAndLoad();
            break;
        }
        return true;
    }

    @Override
    public void onTabReselect(View sender, int index) {
    }

}
