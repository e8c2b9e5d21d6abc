package com.netease.xone.fragment;

import android.view.View;

/**
 * Makes the whole dynamic row toggle its checkbox and its listener.
 */
class DynamicCheckLayClickListener
  implements View.OnClickListener
{
  final PushSettingFragment outer;

  DynamicCheckLayClickListener(PushSettingFragment fragment)
  {
    outer = fragment;
  }

  @Override
  public void onClick(View view)
  {
    this.outer.dynamicCheck.performClick();
  }
}
