/*
 * Sends next-button clicks to the owner's submitPhone, which checks the typed number before moving
 * on.
 */
package com.netease.xone.fragment;

import android.view.View;

class PhoneNextClickListener implements View.OnClickListener {

    final InputPhoneFragment owner;

    PhoneNextClickListener(InputPhoneFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.submitPhone();
    }

}
