/*
 * Base pager adapter that keeps an ordered list of items and asks the subclass to build the page
 * view for each position. instantiateItem adds the view from createView to the container and
 * returns that same view as the page key. isViewFromObject matches that key by identity, and
 * destroyItem removes it again. getCount follows the list size, so pages appear and disappear only
 * as items are added or removed.
 */
package com.netease.xone.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class ListPagerAdapter<T> extends PagerAdapter {

    // Data
    private List<T> items = new ArrayList<T>();

    // Methods    
    public abstract View createView(int position);

    public ListPagerAdapter()
    {    	
    }
    
    /**
     * Copies the elements into this adapter's own list, so later changes to the caller's list are
     * not seen here; a null list throws.
     */
    public ListPagerAdapter(List<T> thelistItems)
    {    	
    	items.addAll(thelistItems);
    }
    
    protected void addItem(T theitem) {

        if (theitem != null) {
            synchronized (items) {
                items.add(theitem);
            }
        }
    }

    protected void addItems(List<T> theitems) {

    	if (theitems == null)
    		return;
    	if (theitems.size() == 0)
            return;

        synchronized (items) {
            items.addAll(theitems);
        }
    }
    
    protected void addItemArray(T[] theitems) {

    	if (theitems == null)
    		return;
    	if (theitems.length == 0)
            return;

        synchronized (items) {
            for (int i = 0; i < theitems.length; i ++)
            	items.add(theitems[i]);
        }
    }

    public T getItem(int position) {
        return items.get(position);
    }
    
    /**
     * Out-of-range positions are ignored here, whereas getItem throws for them.
     */
    protected void removeItem(int position) {
    	if (position >= 0 && position < items.size()) {
    		items.remove(position);
    	}
    }
    
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = createView(position);
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view==object;
    }
}
