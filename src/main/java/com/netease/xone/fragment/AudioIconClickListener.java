/*
 * Click handler for the audio icon in the action bar. It logs the call, then casts the fragment's
 * activity to ActivityX1Base and asks it to toggle its status view.
 */
package com.netease.xone.fragment;

import android.view.View;

import com.netease.log.Logger;
import com.netease.xone.activity.ActivityX1Base;

import app.util.MethodTrace;

class AudioIconClickListener implements View.OnClickListener {

	final AudioPlayFragment outer;
	AudioIconClickListener(AudioPlayFragment outer) {
		this.outer = outer;
	}
	
	@Override
	public void onClick(View v) {
		Logger.log(AudioPlayFragment.TAG, MethodTrace.getCurrentMethodName());
		((ActivityX1Base) outer.getActivity()).toggleStatusView();
	}
	
}
