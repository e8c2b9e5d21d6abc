/*
 * When the owning bar's overflow popup closes, removes the children of its content view if that
 * view is a ViewGroup, then clears the bar's overflowMenu reference.
 */
package com.netease.xone.widget;

import android.view.ViewGroup;
import android.widget.PopupWindow;

class PopupDismissListener
  implements PopupWindow.OnDismissListener
{
  final ToggleMenuClickListener owner;

  PopupDismissListener(ToggleMenuClickListener toggleListener)
  {
    owner = toggleListener;
  }

  @Override
  public void onDismiss()
  {
    // overflowMenu is read before it is nulled, so it must still be set when this dismissal fires.
    if ((owner.bar.overflowMenu.getContentView() instanceof ViewGroup))
      ((ViewGroup)owner.bar.overflowMenu.getContentView()).removeAllViews();
    owner.bar.overflowMenu = null;
  }
}
