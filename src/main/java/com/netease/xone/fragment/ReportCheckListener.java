package com.netease.xone.fragment;

import android.widget.CheckBox;
import android.widget.CompoundButton;

class ReportCheckListener implements CompoundButton.OnCheckedChangeListener {

    final ReportFragment fragment;

    ReportCheckListener(ReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int index = (Integer) buttonView.getTag();
        // Only unchecking the selected box disables submit; the loop's own unchecks hit other
        // indexes.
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
            // Keeps the choices single: clearing the others calls back here with isChecked false.
            for (int i = 0; i < fragment.checkBoxes.size(); i++) {
                CheckBox cb = fragment.checkBoxes.get(i);
                if (i != index) {
                    cb.setChecked(false);
                }
            }
        }
    }

}
