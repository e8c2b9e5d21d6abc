/*
 * Forwards submit-button clicks to CellphoneAccountFragment.submit, which does all the validation
 * and starts the request.
 */
package com.netease.xone.fragment;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final CellphoneAccountFragment fragment;

    SubmitClickListener(CellphoneAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.submit();
    }
}
