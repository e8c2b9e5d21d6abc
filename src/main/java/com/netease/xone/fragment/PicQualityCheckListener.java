package com.netease.xone.fragment;

import android.widget.CompoundButton;

import app.prefs.SettingPrefs;

/**
 * Writes the checkbox state to the stored quality option.
 */
class PicQualityCheckListener
  implements CompoundButton.OnCheckedChangeListener
{
  final PicQualityFragment outer;

  PicQualityCheckListener(PicQualityFragment paramPicQualityFragment)
  {
    outer = paramPicQualityFragment;
  }

  @Override
  public void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean)
  {
    // Both branches store the checkbox value as it is.
    if (paramBoolean)
    {
      SettingPrefs.setPicHighWhenWifi(this.outer.getActivity(), true);
      return;
    }
    SettingPrefs.setPicHighWhenWifi(this.outer.getActivity(), false);
  }
}
