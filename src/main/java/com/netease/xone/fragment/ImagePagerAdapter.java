/*
 * Builds one RenderImageBrowser page per AppImage. Every page shares the same gesture listener and
 * shows the image at its position in the list.
 */
package com.netease.xone.fragment;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.netease.xone.R;
import com.netease.xone.itemview.RenderImageBrowser;

import java.util.List;

import protocol.meta.AppImage;

public class ImagePagerAdapter extends PagerAdapter {
    private List<AppImage> images;
    private RenderImageBrowser.MyGestureListener gestureListener;
    
    /**
     * Read when each page is instantiated, so it must be set before the adapter creates pages;
     * pages already built keep their earlier setting.
     */
    private boolean showInfo = true;
    
    public ImagePagerAdapter(List<AppImage> images, RenderImageBrowser.MyGestureListener gestureListener) {
        this.images = images;
        this.gestureListener = gestureListener;
    }
    
    public void setShowInfo(boolean value) {
        showInfo = value;
    }
    
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
	}

	@Override
    public int getCount() {
        // A null list counts as zero pages rather than failing.
        return images != null ? images.size() : 0;
    }

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
        View view = View.inflate(container.getContext(),
        		R.layout.item_view_image_browser, null);
        RenderImageBrowser render = new RenderImageBrowser(view);
        render.setGestureListener(gestureListener);
        render.setTipEnabled(showInfo);
        render.showImage(container.getContext(), images.get(position));
        // The view is inserted at child index 0 and returned as the key that isViewFromObject
        // matches by identity.
        container.addView(view, 0);
        
        return view;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
        return view == object;
	}

}
