/*
 * Forwards a click anywhere on its settings row to PushSettingFragment.msgCheck via performClick,
 * so the row toggles that checkbox.
 */
package com.netease.xone.fragment;

import android.view.View;

class MsgCheckLayClickListener
  implements View.OnClickListener
{
  final PushSettingFragment outer;

  MsgCheckLayClickListener(PushSettingFragment fragment)
  {
    outer = fragment;
  }

  @Override
  public void onClick(View view)
  {
    this.outer.msgCheck.performClick();
  }
}
