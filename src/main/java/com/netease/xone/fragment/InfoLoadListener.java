/*
 * Turns the list view's pull-down refresh, initial load and load-more events into fragment calls.
 * Refresh and initial load restart the loader through loadAdapter and hide the tab badge on tabs 0
 * and 1, and load-more pages through loadMore.
 */
package com.netease.xone.fragment;

import com.handmark.pulltorefresh.library.PullRefreshActionListener;
import com.netease.log.Logger;
import com.netease.xone.R;
import com.netease.xone.dataMgr.SubjectAvatarCache;
import com.netease.xone.widget.tabview.MainTab;
import app.util.MethodTrace;
import app.util.TimeFormatter;
import app.prefs.SettingPrefs;
import protocol.XoneService;

class InfoLoadListener implements PullRefreshActionListener {

  final InfoFragment fragment;

  InfoLoadListener(InfoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onRefreshStart() {
    Logger.log(InfoFragment.TAG, MethodTrace.getCurrentMethodName());
    // When the avatar cache is empty, subject input tips are requested as well.
    if (SubjectAvatarCache.getInstance().size() == 0) {
      XoneService.getInstance().getSubjectInputTips();
    }
    if (fragment.selectedIndex == 0 || 1 == fragment.selectedIndex) {
      MainTab.hideBadge(0);
    }
    long before = SettingPrefs.getRefreshTime(fragment.getActivity());
    String RelativeTime = TimeFormatter.formatRelativeTime(fragment.getActivity(), before);
    String text = fragment.getString(R.string.info_refresh_time, RelativeTime);
    fragment.listView.getLoadingLayoutProxy().setSubLabel(text);
    fragment.loadAdapter(null);
    fragment.requestList(true);
  }

  @Override
  public void onLoadStart() {
    Logger.log(InfoFragment.TAG, MethodTrace.getCurrentMethodName());
    if (fragment.selectedIndex == 0 || 1 == fragment.selectedIndex) {
      MainTab.hideBadge(0);
    }
    fragment.loadAdapter(null);
    // While needsDbSync is set, the cursor load started above makes the id request itself, so a
    // request here would send it twice.
    if (!fragment.needsDbSync) {
      fragment.requestList(true);
    }
  }

  @Override
  public void onLoadMore() {
    Logger.log(InfoFragment.TAG, MethodTrace.getCurrentMethodName());
    fragment.loadMore();
  }
}
