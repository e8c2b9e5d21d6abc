package com.netease.xone.widget;

import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * On dismiss, empties the content view group and clears the host's reference, so a new popup must
 * be created next time.
 */
class PopupDismissListener
  implements PopupWindow.OnDismissListener
{
  final PopupHolder owner;

  PopupDismissListener(PopupHolder paramPopupHolder)
  {
    owner = paramPopupHolder;
  }

  @Override
  public void onDismiss()
  {
    if ((owner.host.popupWindow.getContentView() instanceof ViewGroup))
      ((ViewGroup)owner.host.popupWindow.getContentView()).removeAllViews();
    owner.host.popupWindow = null;
  }
}
