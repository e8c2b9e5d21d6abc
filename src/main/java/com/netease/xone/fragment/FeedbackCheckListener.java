package com.netease.xone.fragment;

import android.widget.CheckBox;
import android.widget.CompoundButton;

class FeedbackCheckListener implements CompoundButton.OnCheckedChangeListener {

    final InfoFeedbackFragment fragment;

    FeedbackCheckListener(InfoFeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int index = (Integer) buttonView.getTag();
        // Unchecking only disables submit if it is the selected box; unchecks caused by the loop
        // below have other indexes.
        if (!isChecked) {
            if (index == fragment.selectedIndex) {
                // disabled submission
                fragment.submitEnabled = false;
                fragment.getSherlockActivity().invalidateOptionsMenu();
            }
        } else {
            // submission enabled
            fragment.submitEnabled = true;
            fragment.getSherlockActivity().invalidateOptionsMenu();

            fragment.selectedIndex = index;
            // Keeps one choice: every other box is cleared, which calls back here with isChecked
            // false.
            for (int i = 0; i < fragment.checkBoxes.size(); i++) {
                CheckBox cb = fragment.checkBoxes.get(i);
                if (i != index) {
                    cb.setChecked(false);
                }
            }
        }
    }

}
