/*
 * Contract for a dismissible panel that exposes header and content views and reports whether it
 * contains a given view.
 */
package com.netease.xone.widget;

import android.view.View;

public abstract interface PanelView
{
  public abstract boolean contains(View view);

  public abstract void dismiss();

  public abstract View getContentView();

  public abstract View getHeaderView();
}
