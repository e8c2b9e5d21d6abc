package com.netease.xone.widget.listview;

import android.text.TextUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;

/**
 * A in-class state class to save state of pull-to-refresh list views.
 * 
 */
class ExpandableListViewState {

  /**
   * The adapter switcher that uses this state class.
   */
  final ExpandableAdapterSwitcher owner;

  /**
   * Saved top offset of the first visible item.
   */
  int topOffset;

  /**
   * Saved position of the first visible item.
   */
  int firstVisible;

  /**
   * Saved pulling mode. Defaults to 1.
   */
  int pullMode;

  /**
   * Saved pull flag.
   */
  boolean pullEnabled;

  String loadingText;

  String loadingMoreText;

  String errorText;

  String emptyText;

  String networkErrorText;

  /**
   * Instantiates a state owned by the given switcher.
   */
  ExpandableListViewState(ExpandableAdapterSwitcher switcher) {
    owner = switcher;
    // Default mode, kept until savePullState or setItemMode changes it.
    pullMode = 1;
  }

  /**
   * Saves scroll position of the given list view.
   * 
   * @param list The list view to save.
   */
  public void saveScrollPosition(ListView list) {
    if (list != null) {
      firstVisible = list.getFirstVisiblePosition();
      // Falls back to 0 when the list has no child views, for example while empty.
      topOffset = (list.getChildAt(0) != null) ? list.getChildAt(0)
          .getTop() : 0;
    }
  }

  /**
   * Saves pull state of the given list view.
   * 
   * @param list The list view to save.
   */
  public void savePullState(PullToRefreshExpandableListView list) {
    pullMode = list.getLoadState();
    pullEnabled = list.isHasMore();
  }

  public void applyTexts(LoadingExpandableListView listView) {
    // Null or empty texts are skipped, leaving the list's current text in place.
    if (!TextUtils.isEmpty(loadingText)) {
      listView.setLoadingText(loadingText);
    }
    if (!TextUtils.isEmpty(loadingMoreText)) {
      listView.setLoadingMoreText(loadingMoreText);
    }
    if (!TextUtils.isEmpty(errorText)) {
      listView.setErrorText(errorText);
    }
    if (!TextUtils.isEmpty(emptyText)) {
      listView.setEmptyText(emptyText);
    }
    if (!TextUtils.isEmpty(networkErrorText)) {
      listView.setNetworkErrorText(networkErrorText);
    }
  }

  /**
   * Restores scroll position of the given list view.
   * 
   * @param list The list view to restore.
   */
  public void restoreScrollPosition(ListView list) {
    if (list != null) {
      // A negative offset places the item's top above the list's top edge. For example, -1 places
      // it one pixel above.
      list.setSelectionFromTop(firstVisible, topOffset);
    }
  }

  /**
   * Restores pull state of the given list view.
   * 
   * @param list The list view to restore.
   */
  public void restorePullState(PullToRefreshExpandableListView list) {
    list.setHasMoreFlag(pullEnabled);
    // Texts are applied only for LoadingExpandableListView, between the two pull calls.
    if (list instanceof LoadingExpandableListView) {
      applyTexts((LoadingExpandableListView) list);
    }
    list.setLoadState(pullMode);
  }

}
