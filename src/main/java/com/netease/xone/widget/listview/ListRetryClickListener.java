/*
 * Handles a tap on the network-error retry text by restarting loading on the bound list view.
 */
package com.netease.xone.widget.listview;

import android.view.View;

class ListRetryClickListener implements View.OnClickListener {

  final LoadingListView listView;

  ListRetryClickListener(LoadingListView listView) {
    this.listView = listView;
  }

  @Override
  public void onClick(View v) {
    listView.startLoading();
  }

}
