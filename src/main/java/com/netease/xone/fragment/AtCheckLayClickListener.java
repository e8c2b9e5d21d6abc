/*
 * Forwards a click anywhere on its settings row to PushSettingFragment.atCheck via performClick,
 * so the row toggles that checkbox.
 */
package com.netease.xone.fragment;

import android.view.View;

class AtCheckLayClickListener
  implements View.OnClickListener
{
  final PushSettingFragment outer;

  AtCheckLayClickListener(PushSettingFragment fragment)
  {
    outer = fragment;
  }

  @Override
  public void onClick(View view)
  {
    this.outer.atCheck.performClick();
  }
}
