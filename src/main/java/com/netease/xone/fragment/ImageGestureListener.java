/*
 * Handles a single tap on an image page by toggling the browser's overlay state, showing or hiding
 * the action bar and the tip layout together.
 */
package com.netease.xone.fragment;

import android.text.TextUtils;
import android.view.View;

import com.netease.xone.itemview.RenderImageBrowser;

import protocol.meta.AppImage;

class ImageGestureListener implements RenderImageBrowser.MyGestureListener {
    
    final ImageBrowserFragment fragment;
    
    ImageGestureListener(ImageBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSingleTapUp() {
    	fragment.infoVisible = !fragment.infoVisible;
    	if (fragment.infoVisible) {
    		fragment.getSherlockActivity().getSupportActionBar().show();
    		AppImage image = fragment.images.get(fragment.viewPager.getCurrentItem());
    		// Uses the same visibility rule as showImageInfo: an image with neither a title nor a
    		// description keeps the tip hidden. The text itself was already set when the page was
    		// selected.
    		if (TextUtils.isEmpty(image.getTitle()) && TextUtils.isEmpty(image.getDesc())) {
    			fragment.tipLayout.setVisibility(View.GONE);
    		} else {
    			fragment.tipLayout.setVisibility(View.VISIBLE);
    		}
    	} else {
    		fragment.getSherlockActivity().getSupportActionBar().hide();
    		fragment.tipLayout.setVisibility(View.GONE);
    	}
    }

}
