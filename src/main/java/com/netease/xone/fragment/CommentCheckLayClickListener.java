/*
 * Forwards a click anywhere on its settings row to PushSettingFragment.commentCheck via
 * performClick, so the row toggles that checkbox.
 */
package com.netease.xone.fragment;

import android.view.View;

class CommentCheckLayClickListener
  implements View.OnClickListener
{
  final PushSettingFragment outer;

  CommentCheckLayClickListener(PushSettingFragment fragment)
  {
    outer = fragment;
  }

  @Override
  public void onClick(View view)
  {
    this.outer.commentCheck.performClick();
  }
}
