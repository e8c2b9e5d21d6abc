/*
 * Callback for an action on an emoticon item, given its view, title and id, or for an action on
 * plain text.
 */
package com.netease.xone.widget;

import android.view.View;

public abstract interface EmoticonActionListener
{
  public abstract void onItemAction(View view, String title, String id);

  public abstract void onTextAction(String text);
}
