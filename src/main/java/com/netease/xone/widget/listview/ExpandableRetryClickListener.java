/*
 * Restarts loading of the bound expandable list when clicked. It is attached to the retry text of
 * the network-error view.
 */
package com.netease.xone.widget.listview;

import android.view.View;

class ExpandableRetryClickListener implements View.OnClickListener {

  final LoadingExpandableListView listView;

  ExpandableRetryClickListener(LoadingExpandableListView listView) {
    this.listView = listView;
  }

  @Override
  public void onClick(View v) {
    listView.startLoading();
  }

}
