package com.netease.xone.view.pagerindicator;

import android.support.v4.view.ViewPager;

/**
 * <p>A PageIndicator is responsible to show an visual indicator on the total views
 * number and the current visible view position. The PageIndicator should always
 * work with an ViewPager.</p>
 * <p>
 * <p></p>The ViewPager's adapter should be changed only through calls to {@link
 * #setViewPager(ViewPager)} or {@link #bindViewPager(ViewPager, int)}.</p>
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {

    /**
     * Bind the indicator to a ViewPager.
     *
     * @param view The ViewPager that we should binded to.
     */
    public void setViewPager(ViewPager view);

    /**
     * Bind the indicator to a ViewPager.
     *
     * @param view The ViewPager that we should binded to.
     * @param initialPosition The ViewPager's initial current position.
     */
    public void bindViewPager(ViewPager view, int initialPosition);
    
    /**
     * <p>Set the current page of both the ViewPager and indicator.</p> <p>This
     * <strong>must</strong> be used if you need to set the page before the
     * views are drawn on screen (e.g., default start page).</p>
     *
     * @param item The new current item to be set.
     */
    public void setCurrentItem(int item);

    /**
     * Notifying the PageIndicator that the view count of the ViewPager might
     * have changed.
     */
    public void notifyDataSetChanged();

    /**
     * Add another {@link ViewPager.OnPageChangeListener} to be notified on events
     * happened on the ViewPager bound to this PageIndicator.
     *
     * @param listener The listener to be added.
     */
    public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener);

}
