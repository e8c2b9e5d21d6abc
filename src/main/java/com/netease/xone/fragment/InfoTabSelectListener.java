/*
 * Forwards both selection and reselection of a tab to InfoDetailFragment.onActionClick with the
 * view and index, then clears the selected state of the owner's menuTab.
 */
package com.netease.xone.fragment;

import android.view.View;

import com.netease.xone.widget.tabview.OnTabSelectListener;

class InfoTabSelectListener implements OnTabSelectListener {

  final InfoDetailFragment owner;

  InfoTabSelectListener(InfoDetailFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onTabSelected(View v, int index) {
    owner.onActionClick(v, index);
    owner.menuTab.setSelected(false);
  }

  @Override
  public void onTabReselected(View v, int index) {
    owner.onActionClick(v, index);
    owner.menuTab.setSelected(false);
  }
}
