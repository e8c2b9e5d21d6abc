/*
 * Vertical layout that stacks an emoticon ViewPager above a page indicator, both built in code by
 * init. Page changes go to a PageChangeListener that is given this view. The emoticon and
 * selection listeners are only stored by their setters and are handed to the pager adapter in
 * onAttachedToWindow, so they must be set before attach to reach the pages. Showing the view
 * returns it to the first page.
 */
package com.netease.xone.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.netease.xone.R;
import com.netease.xone.adapter.ChildPagerAdapter;

public class ViewPagerEmoticon extends LinearLayout {
	
	private ChildPagerAdapter pagerAdapter;
	
	private EmoticonSelectListener emoticonListener;
	private EmoticonActionListener selectionListener;

	private ViewPager pager;
	BannerIndicator indicator;
	
	public ViewPagerEmoticon(Context context) {
		super(context);
		init();
	}
	
	public ViewPagerEmoticon(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	public void setEmoticonListener(EmoticonSelectListener listener) {
		emoticonListener = listener;
	}
	
	public void setSelectionListener(EmoticonActionListener listener) {
		selectionListener = listener;
	}

	private void init() {
		pagerAdapter = new ChildPagerAdapter();
		setOrientation(LinearLayout.VERTICAL);
		ViewPager pager = new ViewPager(getContext());
		pager.setAdapter(pagerAdapter);
		// The pager's height is a fixed dimension resource, and its width fills the parent.
		ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 
				getResources().getDimensionPixelSize(R.dimen.discuss_size_225));
		pager.setLayoutParams(params);
		addView(pager);
		this.pager = pager;
		View v = View.inflate(getContext(), R.layout.view_discuss_indicator, null);
		BannerIndicator indicator = (BannerIndicator)v;
		// Drops the inflated indicator's background.
		indicator.setBackgroundDrawable(null);
		// The page count is fixed at 3 here rather than taken from the adapter.
		indicator.setCount(3);
		indicator.setCurrentPosition(0);
		LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params2.gravity = Gravity.CENTER_HORIZONTAL;
		params2.topMargin = getResources().getDimensionPixelSize(R.dimen.discuss_size_20);
		indicator.setLayoutParams(params2);
		addView(indicator);
		this.indicator = indicator;
		pager.setOnPageChangeListener(new PageChangeListener(this));
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Listeners set after attach are not passed on until the view is attached again.
		if( this.pagerAdapter != null) {
			this.pagerAdapter.setPageListener(emoticonListener);
			this.pagerAdapter.setItemListener(selectionListener);
		}
	}
	
	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		// Each time the view is shown, it goes back to page 0 along with the indicator; hiding it
		// leaves the page as is.
		if( visibility == VISIBLE) {
			pager.setCurrentItem(0);
			indicator.setCurrentPosition(0);
		}
	}
	
}
