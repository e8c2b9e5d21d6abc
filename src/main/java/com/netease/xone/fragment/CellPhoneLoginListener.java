/*
 * Opens the cell-phone login and registration activity from the login fragment's host activity
 * when its entry is tapped.
 */
package com.netease.xone.fragment;

import android.view.View;

import com.netease.xone.activity.ActivityCellPhoneLoginReg;

class CellPhoneLoginListener implements View.OnClickListener {
    final LoginFragment fragment;

    CellPhoneLoginListener(LoginFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ActivityCellPhoneLoginReg.start(fragment.getActivity());
    }
}
