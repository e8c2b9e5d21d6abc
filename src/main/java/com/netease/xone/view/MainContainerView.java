/*
 * Hosts the main screen's tab pager. createPager builds a CustomViewPager with swiping disabled
 * over a TabPagerAdapter, createGroup builds a MainTab strip, and setupViews wires the two
 * together and reports page 0 to the OnResultListener. Later page changes update the tab
 * selection, notify the listener and send tracking events for pages 0 and 2. Scroll callbacks add
 * up pixel offsets, so a drag that ends idle on page 0 with no movement opens ActivityWelcome.
 * release detaches a SwitcherPagerAdapter if one is present and drops the pager, tab and listener
 * references.
 */
package com.netease.xone.view;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.ViewGroup;

import com.netease.log.Logger;
import com.netease.mobidroid.DATracker;
import com.netease.xone.common.TrackingEvents;
import com.netease.xone.activity.ActivityWelcome;
import com.netease.xone.adapter.SwitcherPagerAdapter;
import com.netease.xone.adapter.TabPagerAdapter;
import com.netease.xone.fragment.OnResultListener;
import com.netease.xone.widget.tabview.MainTab;

import db.appinfo.UserDao;
import app.util.AppUtils;
import app.util.MethodTrace;

public class MainContainerView extends ContainerView implements
		OnPageChangeListener {

	String tag = MainContainerView.class.getSimpleName();
	private int scrollDistance = 0;

	OnResultListener pageCallback;

	public MainContainerView(Context context, OnResultListener listener) {
		super(context);
		pageCallback = listener;
	}

	@Override
	protected ViewPager createPager(Object adapter) {
		Logger.debug(tag, MethodTrace.getCurrentMethodName() + " obj="
				+ (adapter == null ? "null" : adapter.toString()));
		ViewPager pager = null;
		Context context = getContext();
		PagerAdapter pagerAdapter = null;
		// Without a FragmentActivity, pagerAdapter stays null and the pager is created with no
		// adapter.
		if (context instanceof FragmentActivity) {
			FragmentActivity activity = (FragmentActivity) getContext();
			FragmentManager fragmentManager = activity.getSupportFragmentManager();
			if (adapter == null) {
				pagerAdapter = new TabPagerAdapter(fragmentManager, context);
			} else {
				// A supplied adapter must be a TabPagerAdapter; any other type makes this cast
				// throw ClassCastException.
				pagerAdapter = (TabPagerAdapter)adapter;
			}
		}
		pager = new CustomViewPager(context);
		pager.setAdapter(pagerAdapter);
		((CustomViewPager) pager).setPagingEnabled(false);
		return pager;
	}

	@Override
	protected void setupViews(ViewPager pager, ViewGroup tab) {
		Logger.debug(tag, MethodTrace.getCurrentMethodName());
		if (pager == null || tab == null) {
			return;
		}
		pager.setOnPageChangeListener(this);
		// Keeps up to five pages on each side of the current one alive offscreen, so they are not
		// rebuilt when tabs switch.
		pager.setOffscreenPageLimit(5);

		this.pager = pager;
		this.group = tab;
		((MainTab) group)
				.setOnTabChangeListener(new MainTabListener(this));
		if (pageCallback != null) {
			pageCallback.onSuccess(0);
		}
	}

	@Override
	protected ViewGroup createGroup(Object param) {
		Logger.debug(tag, MethodTrace.getCurrentMethodName() + " obj="
				+ (param == null ? "null" : param.toString()));
		return new MainTab(getContext());
	}

	public void release() {
		if (null != pager && null != pager.getAdapter()) {
			if (pager.getAdapter() instanceof SwitcherPagerAdapter) {
				((SwitcherPagerAdapter) pager.getAdapter()).detach();
			}
		}
		pager = null;
		group = null;
		pageCallback = null;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (ViewPager.SCROLL_STATE_IDLE == state) {
			// A drag that settles on page 0 with a scrollDistance of 0 opens the welcome screen.
			// For example, pulling past the first page's edge leaves the offset pixels at 0 and
			// triggers it.
			if (scrollDistance == 0 && pager.getCurrentItem() == 0) {
				ActivityWelcome.start(getContext(), 0);
			}
		} else if (ViewPager.SCROLL_STATE_DRAGGING == state) {
			// Each new drag restarts the sum that onPageScrolled accumulates.
			scrollDistance = 0;
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		scrollDistance += positionOffsetPixels;
	}

	@Override
	public void onPageSelected(int position) {
		Logger.debug(tag, MethodTrace.getCurrentMethodName() + " index=" + position);
		if (group instanceof MainTab) {
			((MainTab) group).selectTab(position);
		}
		if (pageCallback != null) {
			pageCallback.onSuccess(position);
		}

		// Only pages 0 and 2 send tracking events; other indexes are ignored.
		switch (position) {
		case 0:
			DATracker.getInstance().trackEvent(
					TrackingEvents.CLICK_HOME_VIEW,
					0,
					AppUtils.toTrackingValue(UserDao.getInstance().getCurrentUserId()));
			break;

		case 2:
			DATracker.getInstance().trackEvent(
					TrackingEvents.CLICK_SQUARE,
					0,
					AppUtils.toTrackingValue(UserDao.getInstance().getCurrentUserId()));
			break;
		}
	}
}
