package com.netease.xone.widget;

import android.support.v4.view.ViewPager;

/**
 * Moves the emoticon pager's indicator to the page scrolled to.
 */
class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final ViewPagerEmoticon owner;

    PageChangeListener(ViewPagerEmoticon owner) {
        this.owner = owner;
    }

    @Override
    public void onPageSelected(int position) {
        // Only a settled page moves the indicator; partial scrolls leave it where it is.
        owner.indicator.setCurrentPosition(position);
    }
}
