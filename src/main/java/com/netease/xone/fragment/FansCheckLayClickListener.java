package com.netease.xone.fragment;

import android.view.View;

/**
 * Makes the whole fans row toggle its checkbox and its listener.
 */
class FansCheckLayClickListener
  implements View.OnClickListener
{
  final PushSettingFragment outer;

  FansCheckLayClickListener(PushSettingFragment fragment)
  {
    outer = fragment;
  }

  @Override
  public void onClick(View view)
  {
    this.outer.fansCheck.performClick();
  }
}
