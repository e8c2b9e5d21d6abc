/*
 * Click listener that finishes the ActivityMovieViewAd it was built with, whatever view was
 * clicked.
 */
package com.netease.xone.activity;

import android.view.View;

/* package */ class FinishClickListener implements View.OnClickListener {
    final ActivityMovieViewAd activity;

    /* package */ FinishClickListener(ActivityMovieViewAd activtity) {
        this.activity = activtity;
    }

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
