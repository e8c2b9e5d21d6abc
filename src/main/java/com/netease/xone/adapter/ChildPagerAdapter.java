/*
 * Supplies emoticon pages, each an eight-column ViewPagerChild grid filled from the emoticon group
 * whose index matches the page. Both listeners are copied into a page when it is instantiated, so
 * they must be set before pages are built. destroyItem removes the page view from the container
 * again.
 */
package com.netease.xone.adapter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.netease.xone.dataMgr.EmoticonManager;
import com.netease.xone.widget.ViewPagerChild;
import com.netease.xone.widget.EmoticonActionListener;
import com.netease.xone.widget.EmoticonSelectListener;

public class ChildPagerAdapter extends PagerAdapter {
	
	private EmoticonSelectListener pageListener;
	private EmoticonActionListener itemListener;
	
	
	public void setPageListener(EmoticonSelectListener at) {
    	this.pageListener = at;
    }
	
	public void setItemListener(EmoticonActionListener at) {
		this.itemListener = at;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) { 
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		// Fixed page count, so instantiateItem asks EmoticonManager for groups 0, 1 and 2.
		return 3;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ViewPagerChild child = new ViewPagerChild(container.getContext());
		if (child != null){
			child.setFocusable(false);
			child.setGravity(Gravity.CENTER);
			child.setSelector(new ColorDrawable(Color.TRANSPARENT));
			child.setNumColumns(8);
			// The page position selects the group; position 1 shows emoticon group 1.
			child.setEmoticonMap(EmoticonManager.getEmoticonGroup(position));
			child.setEmoticonListener(this.pageListener);
			child.setSelectionListener(this.itemListener);
			// The page view itself is returned as the page key, which is why isViewFromObject can
			// compare by identity.
			container.addView(child,0);
		}
		return child;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
	
}
