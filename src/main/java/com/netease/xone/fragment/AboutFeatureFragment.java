/*
 * Shows the about-feature screen: it sets the activity title, inflates the layout and fills the
 * version heading with the app's version name formatted into a string resource.
 */
package com.netease.xone.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.xone.R;

import app.util.AppUtils;

public class AboutFeatureFragment extends BaseFragment
{
  /**
   * Leaving this screen only pops the fragment back stack.
   */
  @Override
  protected void finishWithKeyboardHidden()
  {
    getFragmentManager().popBackStack();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    setHasOptionsMenu(true);
    getActivity().setTitle(R.string.about_function);
    View view = inflater.inflate(R.layout.fragment_about_feature, container, false);
    ((TextView)view.findViewById(R.id.version_title)).setText(getString(R.string.feature_title, new Object[] { AppUtils.getVersionName(getActivity()) }));
    return view;
  }
}
