/*
 * Tracks a press on a ViewPagerChild grid. schedulePress posts this runnable 500 ms later; when it
 * runs, it highlights the child under the start point if the owner has a selection listener.
 * updatePressedView moves the highlight as the finger moves, handleLongClick reports the tag of
 * the child under a point, and cancelPress removes the pending run and clears the highlight.
 */
package com.netease.xone.widget;

import android.view.View;

class LongPressChecker
  implements Runnable
{
  private int startX;
  private int startY;
  private View pressedView;
  final ViewPagerChild owner;

  LongPressChecker(ViewPagerChild pagerChild)
  {
    owner = pagerChild;
  }

  public void cancelPress()
  {
    // Removing the callback first keeps a pending delayed run from highlighting a child after the
    // press has ended.
    owner.removeCallbacks(this);
    if (pressedView != null)
    {
      owner.clearSelection();
      pressedView.setPressed(false);
    }
    pressedView = null;
  }

  public void schedulePress(int x, int y)
  {
    startX = x;
    startY = y;
    owner.postDelayed(this, 500L);
  }

  public void updatePressedView(int x, int y)
  {
    if (owner.selectionListener != null)
    {
      int i = owner.pointToPosition(x, y);
      if (i != -1)
      {
        int j = owner.getFirstVisiblePosition();
        // pointToPosition gives an adapter position, and subtracting the first visible position
        // gives the child index. For example, position 12 with first visible 8 is child 4.
        View childView = owner.getChildAt(i - j);
        if (pressedView != childView)
        {
          owner.selectView(childView);
          if (pressedView != null)
            pressedView.setPressed(false);
          if (childView != null)
            childView.setPressed(true);
        }
        // Stored even when null, so hasPressedView reflects the most recent hit.
        pressedView = childView;
      }
    }
  }

  public boolean hasPressedView()
  {
    return pressedView != null;
  }

  public void handleLongClick(int x, int y)
  {
    View childView = pressedView;
    int i = owner.pointToPosition(x, y);
    if (i != -1)
    {
      int j = owner.getFirstVisiblePosition();
      childView = owner.getChildAt(i - j);
      if (childView != null)
      {
        // The child's tag must be a String; it is passed to the owner's onEmoticonSelected.
        String str = (String)childView.getTag();
        owner.onEmoticonSelected(str);
      }
    }
  }

  @Override
  public void run()
  {
    if (owner.selectionListener != null)
      updatePressedView(startX, startY);
  }
}
