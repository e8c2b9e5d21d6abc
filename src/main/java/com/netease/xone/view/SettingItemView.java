/*
 * Settings row whose title, description and action TextViews are looked up from inflated XML
 * children in onFinishInflate. Until inflation finishes, the three setters do nothing. Description
 * and action hide themselves when given null or empty text.
 */
package com.netease.xone.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.xone.R;

public class SettingItemView extends LinearLayout {

	private TextView titleView;

	private TextView descriptionView;

	private TextView actionView;

	private LinearLayout container;

	private Context context;

	public SettingItemView(final Context context) {
		super(context);
		storeContext(context);
	}

	public SettingItemView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		storeContext(context);
	}

	public SettingItemView(final Context context, final AttributeSet attrs,
			final int defStyle) {
		super(context, attrs, defStyle);
		storeContext(context);
	}
	
	private void storeContext(final Context context) {
		this.context = context;
	}

	/**
	 * Unlike the other setters, an empty title is shown as is rather than hiding the view.
	 */
	public void setTitle(final String title) {
		if (titleView != null) {
			titleView.setText(title);
		}
	}
	
	public void setDescription(final String description) {
		if (descriptionView != null) {
			// Non-empty text is set and shown; null or empty text hides the view with GONE, so it
			// takes no space in the row.
			if (!TextUtils.isEmpty(description)) {
				descriptionView.setText(description);
				descriptionView.setVisibility(View.VISIBLE);
			} else {
				descriptionView.setVisibility(View.GONE);
			}
		}
	}

	public void setActionText(final String actionText) {
		if (actionView != null) {
			if (!TextUtils.isEmpty(actionText)) {
				actionView.setText(actionText);
				actionView.setVisibility(View.VISIBLE);
			} else {
				actionView.setVisibility(View.GONE);
			}
		}
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// get the view references
		titleView = (TextView) findViewById(R.id.setting_title);
		descriptionView = (TextView) findViewById(R.id.setting_description);
		actionView = (TextView) findViewById(R.id.setting_btn);
	}
}
