/*
 * Click handler for the action button in the expandable list's empty view. It ignores the clicked
 * view and launches the discuss activity, using the bound list's context and a fixed argument.
 */
package com.netease.xone.widget.listview;

import android.view.View;

import com.netease.xone.activity.ActivityDiscuss;
import com.netease.xone.dataMgr.ParcelableArgument;

class DiscussClickListener implements View.OnClickListener {

  final LoadingExpandableListView listView;

  DiscussClickListener(LoadingExpandableListView listView) {
    this.listView = listView;
  }

  @Override
  public void onClick(View v) {
    ParcelableArgument argument = new ParcelableArgument(110);
    ActivityDiscuss.launch(listView.context, argument);
  }

}
