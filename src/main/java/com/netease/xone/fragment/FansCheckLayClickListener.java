package com.netease.xone.fragment;

import android.view.View;

/**
 * Makes the whole fans row toggle its checkbox and its listener.
 */
class FansCheckLayClickListener
  implements View.OnClickListener
{
  final PushSettingFragment outer;

  FansCheckLayClickListener(PushSettingFragment paramPushSettingFragment)
  {
    outer = paramPushSettingFragment;
  }

  @Override
  public void onClick(View paramView)
  {
    this.outer.fansCheck.performClick();
  }
}
