/*
 * Presents the picture quality setting as a radio group plus a high-quality-on-wifi checkbox. Both
 * are initialized from SettingPrefs, and listener classes write any change back. Tapping the
 * checkbox row toggles the checkbox through PicQualityLayClickListener.
 */
package com.netease.xone.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.netease.xone.R;

import app.prefs.SettingPrefs;

public class PicQualityFragment extends BaseFragment
{
  private RadioGroup qualityGroup;
  CheckBox picQualityCheck;

  private void initViews(View view)
  {
    this.qualityGroup = ((RadioGroup)view.findViewById(R.id.pic_quality_group));
    ((RadioButton)view.findViewById(R.id.quality_high)).setText(Html.fromHtml(getString(R.string.picquality_set_high_tip)));
    ((RadioButton)view.findViewById(R.id.quality_low)).setText(Html.fromHtml(getString(R.string.picquality_set_low_tip)));
    this.picQualityCheck = ((CheckBox)view.findViewById(R.id.pic_quality_check));
    // The stored value is applied before the listener is attached, so initialization writes
    // nothing back.
    this.picQualityCheck.setChecked(SettingPrefs.isPicHighWhenWifi(getActivity()));
    this.picQualityCheck.setOnCheckedChangeListener(new PicQualityCheckListener(this));
    view.findViewById(R.id.pic_quality_lay).setOnClickListener(new PicQualityLayClickListener(this));
    // Stored quality 0, 1 and 2 select high, normal and low; any other value shows high.
    switch (SettingPrefs.getPicQuality(getActivity())){
    case 0:
      this.qualityGroup.check(R.id.quality_high);
      break;
    case 1:
      this.qualityGroup.check(R.id.quality_normal);
      break;
    case 2:
      this.qualityGroup.check(R.id.quality_low);
      break;
    default:
      this.qualityGroup.check(R.id.quality_high);
      break;
    }

    // Attached after check(), so the initial selection neither saves a value nor sends the
    // loop-back from PicQualityGroupListener.
    this.qualityGroup.setOnCheckedChangeListener(new PicQualityGroupListener(this));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    setHasOptionsMenu(true);
    getActivity().setTitle(R.string.setting_item_picquality);

    View view = inflater.inflate(R.layout.fragment_pic_quality, container, false);
    initViews(view);
    return view;
  }
}
