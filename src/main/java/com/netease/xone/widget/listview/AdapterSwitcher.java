package com.netease.xone.widget.listview;

import android.widget.BaseAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * A adapter switcher for pull-to-refresh lists.
 * 
 */
public class AdapterSwitcher {

  /**
   * A list of control states. One state fits a specific adapter.
   */
  private List<ListViewState> states;

  /**
   * A list of adapters to switch.
   */
  private List<BaseAdapter> adapters;

  /**
   * List view to control.
   */
  private PullToRefreshListView listView;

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
   * @param listView The list view to control.
   */
  public AdapterSwitcher(PullToRefreshListView listView) {
    this.listView = listView;
    adapters = new ArrayList<BaseAdapter>();
    states = new ArrayList<ListViewState>();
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
    if ((index >= 0) && (index < states.size())) {
      states.get(index).pullMode = mode;
    }
  }

  /**
   * Adds an adapter to the switcher.
   * 
   * @param adapter The adapter to add.
   */
  public void addAdapter(BaseAdapter adapter) {
    adapters.add(adapter);
    states.add(new ListViewState(this));
  }

  /**
   * Adds an adapter to the switcher.
   * 
   * @param adapter The adapter to add.
   * @param title The title to show when the adapter is empty.
   */
  public void addAdapterWithTitle(BaseAdapter adapter, String title) {
    adapters.add(adapter);
    ListViewState state = new ListViewState(this);
    state.emptyText = title;
    states.add(state);
  }

  /**
   * Gets a adapter by index.
   * 
   * @param index The index to get.
   * @return The adapter by index. <code>null</code> if there is no adapter
   *         correspondent to the index.
   */
  public BaseAdapter getAdapter(int index) {
    if ((index < 0) || (index >= getAdapterCount())) {
      return null;
    } else {
      return adapters.get(index);
    }
  }

  /**
   * Releases the switcher.
   */
  public void release() {
    // After this, both lists are null and no other method may be called.
    listView = null;
    adapters.clear();
    adapters = null;
    states.clear();
    states = null;
  }

  /**
   * Gets the count of adapters added.
   * 
   * @return The count of adapters added.
   */
  public int getAdapterCount() {
    return adapters.size();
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
    if (adapters.get(index) == null) {
      return;
    }
    // Save position.
    if ((selectedIndex >= 0) && (states.get(selectedIndex) != null)) {
      // At or above the threshold counts as the top. Only firstVisible is reset to 0, and
      // topOffset keeps its old value.
      if (listView.getRefreshableView().getFirstVisiblePosition() <= thresholdPosition) {
        states.get(selectedIndex).firstVisible = 0;
      } else {
        states.get(selectedIndex).saveScrollPosition(
            listView.getRefreshableView());
      }
      // Saved under the old index, before selectedIndex changes below.
      states.get(selectedIndex).savePullState(listView);
    }
    selectedIndex = index;
    // Restore state.
    if ((listView.getRefreshableView().getFirstVisiblePosition() >= thresholdPosition) &&
        (!((listView.getRefreshableView().getFirstVisiblePosition() == thresholdPosition) &&
        (states.get(selectedIndex).topOffset >= 0)))) {
      // Reached when the list is scrolled past the threshold, or sits exactly on it while the new
      // adapter's saved offset is negative.
      listView.setAdapter(adapters.get(selectedIndex));
      ListViewState savedState = states
          .get(selectedIndex);
      // A saved position at or above the threshold is clamped. With threshold 1 and saved 0, item
      // 1 is restored at offset -1, one pixel above the top.
      if (savedState.firstVisible <= thresholdPosition) {
        savedState.firstVisible = thresholdPosition;
        savedState.topOffset = -1;
      }
      savedState.restoreScrollPosition(listView.getRefreshableView());
    } else {
      // Otherwise the current scroll position is captured before the swap and reapplied after it,
      // so the header area stays where it is.
      ListViewState tmpNewState = new ListViewState(this);
      tmpNewState.saveScrollPosition(listView.getRefreshableView());
      listView.setAdapter(adapters.get(selectedIndex));
      tmpNewState.restoreScrollPosition(listView.getRefreshableView());
    }
    states.get(selectedIndex).restorePullState(listView);
  }

}
