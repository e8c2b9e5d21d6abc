package com.netease.xone.fragment;

import android.view.View;

/**
 * Makes the whole push row toggle the master push switch.
 */
class PushSwitchLayClickListener
  implements View.OnClickListener
{
  final PushSettingFragment outer;

  PushSwitchLayClickListener(PushSettingFragment paramPushSettingFragment)
  {
    outer = paramPushSettingFragment;
  }

  @Override
  public void onClick(View paramView)
  {
    this.outer.pushCheck.performClick();
  }
}
