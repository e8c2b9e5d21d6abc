/*
 * Keeps the guide's dot image on the selected page, and leaves the guide for ActivityMain when a
 * drag on the last page moves nothing.
 */
package com.netease.xone.fragment;

import android.support.v4.view.ViewPager;

import com.netease.xone.activity.ActivityMain;

class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
	
	final GuideFragment fragment;

	GuidePageChangeListener(GuideFragment fragment) {
		this.fragment = fragment;
		scrollOffset = 0;
	}

	private int scrollOffset;

	@Override
	public void onPageScrollStateChanged(int state) {
		if (state == ViewPager.SCROLL_STATE_IDLE) {
			// scrollOffset sums the pixel offsets since the last drag began. A zero sum while on
			// the last page means the drag scrolled nothing, as when swiping past the end, and
			// only then does the guide exit.
			if (scrollOffset == 0 && fragment.pager.getCurrentItem() == fragment.pager.getAdapter().getCount() - 1) {
				ActivityMain.start(fragment.getActivity());
				fragment.getActivity().finish();
			}
		} else if (state == ViewPager.SCROLL_STATE_DRAGGING) {
			scrollOffset = 0;
		}
	}

	@Override
	public void onPageScrolled(int position, float offset, int pixelsOffset) {
		scrollOffset += pixelsOffset;
	}

	@Override
	public void onPageSelected(int position) {
		fragment.dotImage.setImageResource(fragment.dotImageIds[position]);
	}
}
