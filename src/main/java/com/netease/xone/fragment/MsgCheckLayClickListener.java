package com.netease.xone.fragment;

import android.view.View;

/**
 * Makes the whole message row toggle its checkbox and its listener.
 */
class MsgCheckLayClickListener
  implements View.OnClickListener
{
  final PushSettingFragment outer;

  MsgCheckLayClickListener(PushSettingFragment paramPushSettingFragment)
  {
    outer = paramPushSettingFragment;
  }

  @Override
  public void onClick(View paramView)
  {
    this.outer.msgCheck.performClick();
  }
}
