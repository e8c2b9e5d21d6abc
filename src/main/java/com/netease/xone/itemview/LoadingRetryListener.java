/*
 * Forwards a click on the retry text to the owning LoadingViewHolder's onRetry.
 */
package com.netease.xone.itemview;

import android.view.View;

class LoadingRetryListener implements View.OnClickListener {
    final LoadingViewHolder owner;

    LoadingRetryListener(LoadingViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
    	owner.onRetry();
    }
}
