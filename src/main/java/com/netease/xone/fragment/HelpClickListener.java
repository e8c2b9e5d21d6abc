/*
 * Opens the discussion screen when the search help text is tapped, passing the localized
 * help-discussion title inside a ParcelableArgument built with code 212.
 */
package com.netease.xone.fragment;

import android.view.View;

import com.netease.xone.R;
import com.netease.xone.activity.ActivityDiscuss;
import com.netease.xone.dataMgr.ParcelableArgument;

class HelpClickListener implements View.OnClickListener 
{
	@Override
	public void onClick(View v) 
	{
		// The title is resolved through the owner fragment, so the fragment has to be attached
		// when the click happens.
		String title = owner.getString(R.string.search_help_discuss);
        ParcelableArgument argument = new ParcelableArgument(212);
        argument.setValue(title);
        ActivityDiscuss.launch(owner.getActivity(), argument);
	}
	
	HelpClickListener(InfoSearchFragment owner)
	{
		this.owner = owner;
	}
	
	private final InfoSearchFragment owner;
}
