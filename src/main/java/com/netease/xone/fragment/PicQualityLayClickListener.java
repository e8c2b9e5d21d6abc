/*
 * Forwards a click anywhere on its row to PicQualityFragment.picQualityCheck via performClick, so
 * the row toggles that checkbox.
 */
package com.netease.xone.fragment;

import android.view.View;

class PicQualityLayClickListener
  implements View.OnClickListener
{
  final PicQualityFragment outer;

  PicQualityLayClickListener(PicQualityFragment fragment)
  {
    outer = fragment;
  }

  @Override
  public void onClick(View view)
  {
    this.outer.picQualityCheck.performClick();
  }
}
