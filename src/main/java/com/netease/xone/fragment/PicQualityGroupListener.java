/*
 * Saves the chosen picture quality as 0 for high, 1 for normal or 2 for low, then sends
 * XoneService a LoopBack of type 1.
 */
package com.netease.xone.fragment;

import android.widget.RadioGroup;

import com.netease.xone.R;

import app.prefs.SettingPrefs;
import protocol.XoneService;
import protocol.meta.LoopBack;

class PicQualityGroupListener
  implements RadioGroup.OnCheckedChangeListener
{
  final PicQualityFragment outer;

  PicQualityGroupListener(PicQualityFragment fragment)
  {
    outer = fragment;
  }

  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId)
  {
    switch (checkedId){
    case R.id.quality_high:
      SettingPrefs.setPicQuality(this.outer.getActivity(), 0);
      break;
    case R.id.quality_normal:
      SettingPrefs.setPicQuality(this.outer.getActivity(), 1);
      break;
    case R.id.quality_low:
      SettingPrefs.setPicQuality(this.outer.getActivity(), 2);
      break;
    // An unknown id saves nothing, but the LoopBack below is still sent.
    default:
      break;
    }

    LoopBack loopBack = new LoopBack();
    loopBack.mType = 1;
    XoneService.getInstance().sendLoopBack(loopBack);
  }
}
