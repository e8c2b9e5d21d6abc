package com.netease.xone.fragment;

import android.view.View;

/**
 * Makes the whole @-mention row toggle its checkbox.
 */
class AtCheckLayClickListener
  implements View.OnClickListener
{
  final PushSettingFragment outer;

  AtCheckLayClickListener(PushSettingFragment paramPushSettingFragment)
  {
    outer = paramPushSettingFragment;
  }

  @Override
  public void onClick(View paramView)
  {
    this.outer.atCheck.performClick();
  }
}
