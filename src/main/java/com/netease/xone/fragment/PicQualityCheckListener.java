/*
 * Saves the high-quality-on-wifi checkbox state to SettingPrefs each time it changes; both
 * branches store the same value as isChecked.
 */
package com.netease.xone.fragment;

import android.widget.CompoundButton;

import app.prefs.SettingPrefs;

class PicQualityCheckListener
  implements CompoundButton.OnCheckedChangeListener
{
  final PicQualityFragment outer;

  PicQualityCheckListener(PicQualityFragment fragment)
  {
    outer = fragment;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
  {
    if (isChecked)
    {
      SettingPrefs.setPicHighWhenWifi(this.outer.getActivity(), true);
      return;
    }
    SettingPrefs.setPicHighWhenWifi(this.outer.getActivity(), false);
  }
}
