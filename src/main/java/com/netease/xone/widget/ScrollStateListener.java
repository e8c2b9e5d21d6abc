/*
 * Stores the latest scroll state of a ViewPagerChild list on its owner; scroll position callbacks
 * are ignored.
 */
package com.netease.xone.widget;

import android.widget.AbsListView;

class ScrollStateListener
  implements AbsListView.OnScrollListener
{
  final ViewPagerChild owner;

  ScrollStateListener(ViewPagerChild pagerChild)
  {
    owner = pagerChild;
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState)
  {
    // Values are AbsListView's scroll state constants: 0 idle, 1 touch scroll, 2 fling.
    owner.scrollState = scrollState;
    if ((scrollState == 0) && (owner.scrollState == 2)) {
    }
  }
}
