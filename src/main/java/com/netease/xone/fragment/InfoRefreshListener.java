/*
 * Sets the pull-down header's sub-label to how long ago the list was last refreshed, using the
 * time stored in the settings preferences, whenever the pull reaches the pull-to-refresh or manual
 * refreshing state.
 */
package com.netease.xone.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.OnPullDownListener;
import com.handmark.pulltorefresh.library.OverscrollConfig;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.State;
import com.netease.log.Logger;
import com.netease.xone.R;
import app.util.MethodTrace;
import app.util.TimeFormatter;
import app.prefs.SettingPrefs;

class InfoRefreshListener implements OnPullDownListener<ListView> {

  final InfoFragment fragment;

  InfoRefreshListener(InfoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onPullEvent(PullToRefreshBase<ListView> refreshView, State state,
      OverscrollConfig direction) {
    Logger.log(InfoFragment.TAG, MethodTrace.getCurrentMethodName());
    // Other states leave the label as it is; InfoLoadListener sets the same text when a refresh
    // starts.
    switch (state) {
      case PULL_TO_REFRESH:
      case MANUAL_REFRESHING:
        long before = SettingPrefs.getRefreshTime(fragment.getActivity());
        String RelativeTime = TimeFormatter.formatRelativeTime(fragment.getActivity(), before);
        String text = fragment.getString(R.string.info_refresh_time, RelativeTime);
        fragment.listView.getLoadingLayoutProxy().setSubLabel(text);
        break;
    }
  }
}
