/*
 * Forwards a click anywhere on its settings row to PushSettingFragment.pushCheck via performClick,
 * so the row toggles that checkbox.
 */
package com.netease.xone.fragment;

import android.view.View;

class PushSwitchLayClickListener
  implements View.OnClickListener
{
  final PushSettingFragment outer;

  PushSwitchLayClickListener(PushSettingFragment fragment)
  {
    outer = fragment;
  }

  @Override
  public void onClick(View view)
  {
    this.outer.pushCheck.performClick();
  }
}
