/*
 * Only page selection matters here: it stores the new position, retitles the browser and refreshes
 * the overlay for that image.
 */
package com.netease.xone.fragment;

import android.support.v4.view.ViewPager;

class ImagePageChangeListener implements ViewPager.OnPageChangeListener {
    
    final ImageBrowserFragment fragment;
    
    ImagePageChangeListener(ImageBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float offset, int pixelsOffset) {
    }

    @Override
    public void onPageSelected(int pos) {
    	// currentPosition must be set first, because updateTitle reads it for the counter.
    	fragment.currentPosition = pos;
        fragment.updateTitle();
        fragment.showImageInfo(fragment.images.get(pos));
    }

}
