/*
 * Supplies the guide pages, one inflated view_guide_item per drawable in guideImages, so the page
 * count equals that array's length.
 */
package com.netease.xone.fragment;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.netease.xone.R;

public class GuidePagerAdapter extends PagerAdapter {
	
	private int[] guideImages = new int[] {
            R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3
    };

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View)object);
	}

	@Override
	public int getCount() {
		return guideImages.length;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		
		View view = View.inflate(container.getContext(), R.layout.view_guide_item, null);
		ImageView imageView = (ImageView) view.findViewById(R.id.guide);
		imageView.setImageResource(guideImages[position]);
		// The inflated view is both added to the container and returned as the page key. That is
		// why isViewFromObject compares by identity and destroyItem removes the key itself.
		container.addView(view, 0);
		
		return view;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
