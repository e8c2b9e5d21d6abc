/*
 * Receives protocol service replies for the info list and updates the fragment's id list, paging
 * state and tip messages. Request replies are accepted only when their task id is still in the
 * fragment's pendingRequests. Delete, send and forward events change listIds whenever that list
 * exists.
 */
package com.netease.xone.fragment;

import com.netease.log.Logger;
import com.netease.xone.R;
import app.util.MethodTrace;
import app.prefs.SettingPrefs;

import java.util.LinkedList;
import java.util.List;

import protocol.ProtocolCallbacks;
import protocol.meta.AppInfo;
import protocol.request.InfoIdsResult;

class InfoProtocolListener extends ProtocolCallbacks {

  final InfoFragment fragment;

  InfoProtocolListener(InfoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onInfoDetailsLoaded(int taskId, Object obj) {
    // Boxing selects List.remove(Object), which matches the task id by value and reports whether
    // it was pending.
    if (fragment.pendingRequests.remove(Integer.valueOf(taskId))) {
      Logger.log(InfoFragment.TAG, MethodTrace.getCurrentMethodName() +
          " mListIds.size=" +
          fragment.listIds.size() + " mAdapter.getCount()=" +
          fragment.adapter.getCount());
      // Example: with 60 ids, a page started at 25 gives 50, which is below 60, so more remain; a
      // page started at 50 gives 75, so paging stops.
      if ((fragment.loadedOffset + 25) >= (fragment.listIds.size())) {
        fragment.listView.setHasMore(false);
      } else {
        fragment.listView.setHasMore(true);
      }
    }
  }

  @Override
  public void onInfoListFailed(int taskId, int code, String msg) {
    if (fragment.pendingRequests.remove(Integer.valueOf(taskId))) {
      Logger.log(InfoFragment.TAG, MethodTrace.getCurrentMethodName());
      fragment.listView.onRefreshComplete();
      String text;
      // Code 8193 selects the network-error view and message; any other code shows the generic
      // load failure.
      if (code == 8193) {
        fragment.listView.showNetworkError();
        text = fragment.getString(R.string.network_error_common);
      } else {
        text = fragment.getString(R.string.info_load_fail);
        fragment.listView.showLoadError();
      }
      fragment.tipView.showMessage(text);
    }
  }

  @Override
  public void onInfoDetailsFailed(int taskId, int code, String msg) {
    if (fragment.pendingRequests.remove(Integer.valueOf(taskId))) {
      String text;
      if (code == 8193) {
        text = fragment.getString(R.string.network_error_common);
      } else {
        text = fragment.getString(R.string.info_load_fail);
      }
      fragment.tipView.showMessage(text);
      fragment.listView.setHasMore(fragment.listView.isHasMore());
    }
  }

  @Override
  public void onInfoListLoaded(int taskId, Object obj) {
    if (fragment.pendingRequests.remove(Integer.valueOf(taskId))) {
      fragment.listView.onRefreshComplete();
      InfoIdsResult result = (InfoIdsResult) obj;
      // A fresh list replaces the old one, so the copy kept in pagesCache for comparison is not
      // altered; a null id list in the reply becomes an empty list.
      fragment.listIds = new LinkedList<String>();
      if (null != result.infoIds) {
        fragment.listIds.addAll(result.infoIds);
      }
      Logger.log(InfoFragment.TAG, MethodTrace.getCurrentMethodName()
          + " mListIds.size=" +
          fragment.listIds.size() + " mAdapter.getCount()=" + fragment.adapter.getCount());
      // Count the ids that were not in the previously loaded list of this tab.
      if (fragment.pagesCache.get(fragment.selectedIndex) != null && fragment.visibleToUser) {
        List<String> list = fragment.pagesCache.get(fragment.selectedIndex);
        // Example: a cached list [a, b, c] and a new list [d, a, b] give a count of 1.
        int newCount = 0;
        for (String id : fragment.listIds) {
          if (!list.contains(id)) {
            newCount++;
          }
        }
        String text;
        if (newCount == 0) {
          text = fragment.getString(R.string.info_unread_no);
        } else {
          text = fragment.getString(R.string.info_unread_count, newCount);
        }
        switch (result.code) {
          // Reply code -61408 shows the network error message instead of the count tip.
          case -61408:
            String msg = fragment.getString(R.string.network_error_common);
            fragment.tipView.showMessage(msg);
            break;
          default:
            fragment.tipView.showMessage(text);
            break;
        }
      }
      // The cache keeps this same list object, so later deletions and inserts on listIds also show
      // in it until a new reply replaces the list.
      fragment.pagesCache.put(fragment.selectedIndex, fragment.listIds);
      // More than 25 ids means the first page of 25 does not cover them all.
      if (fragment.listIds.size() == 0) {
        fragment.listView.showEmpty();
      } else if (fragment.listIds.size() > 25) {
        fragment.listView.setHasMore(true);
      } else {
        fragment.listView.setHasMore(false);
      }
      long time = System.currentTimeMillis();
      SettingPrefs.setRefreshTime(fragment.getActivity(), time);
    }
  }

  @Override
  public void onInfoDeleted(int taskId, Object obj) {
    if (obj != null && obj instanceof String) {
      String infoId = (String) obj;
      if (fragment.listIds != null) {
        fragment.listIds.remove(infoId);
        if (fragment.listIds.size() == 0) {
          fragment.listView.showEmpty();
        }
      }
    }
  }

  @Override
  public void onSendSuccess(int taskId, Object obj) {
    if (obj != null && obj instanceof AppInfo) {
      String infoId = ((AppInfo) obj).getInfoId();
      if (fragment.listIds != null) {
        // A sent entry goes to the front of the list; if it is the only id, there is nothing more
        // to page.
        fragment.listIds.addFirst(infoId);
        if (1 == fragment.listIds.size()) {
          fragment.listView.setHasMore(false);
        }
      }
    }
  }

  @Override
  public void onForwardSuccess(int taskId, Object obj) {
    if (obj != null && obj instanceof AppInfo) {
      String infoId = ((AppInfo) obj).getInfoId();
      if (fragment.listIds != null) {
        // A forwarded entry is handled the same way as a sent one: it goes first, and a single id
        // turns paging off.
        fragment.listIds.addFirst(infoId);
        if (1 == fragment.listIds.size()) {
          fragment.listView.setHasMore(false);
        }
      }
    }
  }
}
