package com.netease.xone.fragment;

import android.view.View;

/**
 * Makes the whole row toggle the checkbox.
 */
class PicQualityLayClickListener
  implements View.OnClickListener
{
  final PicQualityFragment outer;

  PicQualityLayClickListener(PicQualityFragment paramPicQualityFragment)
  {
    outer = paramPicQualityFragment;
  }

  @Override
  public void onClick(View paramView)
  {
    // performClick toggles the box and fires its change listener, just like tapping the box
    // itself.
    this.outer.picQualityCheck.performClick();
  }
}
