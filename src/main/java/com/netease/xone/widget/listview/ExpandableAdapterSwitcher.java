package com.netease.xone.widget.listview;

import android.widget.BaseExpandableListAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;

import java.util.ArrayList;
import java.util.List;

/**
 * A adapter switcher for pull-to-refresh lists.
 * 
 */
public class ExpandableAdapterSwitcher {

  /**
   * A list of control states. One state fits a specific adapter.
   */
  private List<ExpandableListViewState> expandableStates;

  /**
   * A list of adapters to switch.
   */
  private List<BaseExpandableListAdapter> expandableAdapters;

  /**
   * List view to control.
   */
  private PullToRefreshExpandableListView expandableListView;

  /**
   * Currently selected adapter. -1 indicates no adapter has been selected.
   */
  private int selectedIndex = -1;

  /**
   * Think views in this value position are header views. Defaults to 1.
   */
  private int thresholdPosition = 1;

  /**
   * Instantiates the adapter switcher.
   * 
   * @param expandableListView The list view to control.
   */
  public ExpandableAdapterSwitcher(
      PullToRefreshExpandableListView expandableListView) {
    this.expandableListView = expandableListView;
    expandableAdapters = new ArrayList<BaseExpandableListAdapter>();
    expandableStates = new ArrayList<ExpandableListViewState>();
  }

  public int getSelectedIndex() {
    return selectedIndex;
  }

  /**
   * Sets the threshold position. Think views in this value position are header
   * views. Defaults to 1.
   * 
   * @param position The threshold position.
   */
  public void setThresholdPosition(int position) {
    thresholdPosition = position;
  }

  /**
   * Sets the initial mode of an added item. Defaults to 1.
   * 
   * @param index The index of the adapter to set.
   * @param mode The pull mode to set.
   */
  public void setItemMode(int index, int mode) {
    // Out-of-range indexes are ignored. The mode is overwritten when the switcher leaves this
    // adapter.
    if ((index >= 0) && (index < expandableStates.size())) {
      expandableStates.get(index).pullMode = mode;
    }
  }

  /**
   * Adds an adapter to the switcher.
   * 
   * @param adapter The adapter to add.
   */
  public void addAdapter(BaseExpandableListAdapter adapter) {
    expandableAdapters.add(adapter);
    expandableStates.add(new ExpandableListViewState(this));
  }

  /**
   * Adds an adapter to the switcher.
   * 
   * @param adapter The adapter to add.
   * @param title The title to show when the adapter is empty.
   */
  public void addAdapterWithTitle(BaseExpandableListAdapter adapter,
      String title) {
    expandableAdapters.add(adapter);
    ExpandableListViewState state = new ExpandableListViewState(this);
    state.emptyText = title;
    expandableStates.add(state);
  }

  /**
   * Gets the count of adapters added.
   * 
   * @return The count of adapters added.
   */
  public int getAdapterCount() {
    return expandableAdapters.size();
  }

  /**
   * Gets a adapter by index.
   * 
   * @param index The index to get.
   * @return The adapter by index. <code>null</code> if there is no adapter
   *         correspondent to the index.
   */
  public BaseExpandableListAdapter getAdapter(int index) {
    if ((index < 0) || (index >= getAdapterCount())) {
      return null;
    } else {
      return expandableAdapters.get(index);
    }
  }

  /**
   * Switches adapter for the list view, simultaneously remember current scroll
   * state for a adapter.
   * 
   * @param index The index of the adapter to switch to.
   */
  public void switchTo(int index) {
    // Sanity check.
    if ((index < 0) || (index >= getAdapterCount())) {
      return;
    }
    // Out-of-range indexes and null adapters leave the selection and the list untouched.
    if (expandableAdapters.get(index) == null) {
      return;
    }
    // Save position.
    if ((selectedIndex >= 0) &&
        (expandableStates.get(selectedIndex) != null)) {
      // At or above the threshold counts as the top. Only firstVisible is reset to 0, and
      // topOffset keeps its old value.
      if (expandableListView.getRefreshableView().getFirstVisiblePosition() <= thresholdPosition) {
        expandableStates.get(selectedIndex).firstVisible = 0;
      } else {
        expandableStates.get(selectedIndex).saveScrollPosition(
            expandableListView.getRefreshableView());
      }
      // Saved under the old index, before selectedIndex changes below.
      expandableStates.get(selectedIndex).savePullState(expandableListView);
    }
    selectedIndex = index;
    // Restore state.
    if ((expandableListView.getRefreshableView().getFirstVisiblePosition() >= thresholdPosition) &&
        (!((expandableListView.getRefreshableView().getFirstVisiblePosition() == thresholdPosition) && (expandableStates
            .get(selectedIndex).topOffset >= 0)))) {
      // Reached when the list is scrolled past the threshold, or sits exactly on it while the new
      // adapter's saved offset is negative.
      expandableListView.getRefreshableView().setAdapter(
          expandableAdapters.get(selectedIndex));
      ExpandableListViewState savedState = expandableStates
          .get(selectedIndex);
      // A saved position at or above the threshold is clamped. With threshold 1 and saved 0, item
      // 1 is restored at offset -1, one pixel above the top.
      if (savedState.firstVisible <= thresholdPosition) {
        savedState.firstVisible = thresholdPosition;
        savedState.topOffset = -1;
      }
      savedState.restoreScrollPosition(expandableListView.getRefreshableView());
    } else {
      // Otherwise the current scroll position is captured before the swap and reapplied after it,
      // so the header area stays where it is.
      ExpandableListViewState tmpNewState = new ExpandableListViewState(
          this);
      tmpNewState.saveScrollPosition(expandableListView.getRefreshableView());
      expandableListView.getRefreshableView().setAdapter(
          expandableAdapters.get(selectedIndex));
      tmpNewState.restoreScrollPosition(expandableListView.getRefreshableView());
    }
    // Uses the new index's state, since selectedIndex was already updated above.
    expandableStates.get(selectedIndex).restorePullState(expandableListView);
  }

}
