package com.netease.xone.widget;

import android.view.View;

/**
 * Callbacks for emoticon pager item and text actions.
 */
public abstract interface EmoticonActionListener
{
  public abstract void onItemAction(View paramView, String paramString1, String paramString2);

  public abstract void onTextAction(String paramString);
}
