package com.netease.xone.widget.listview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;

/**
 * Presents a flat {@link BaseAdapter} as an expandable adapter whose groups
 * have no children.
 */
public class ExpandableAdapterWrapper extends BaseExpandableListAdapter {

  /**
   * The base adapter.
   */
  private BaseAdapter adapter;

  /**
   * Instantiates the adapter wrapper.
   * 
   * @param adapter The base adapter.
   */
  public ExpandableAdapterWrapper(BaseAdapter adapter) {
    this.adapter = adapter;
  }

  /**
   * Gets the {@link BaseAdapter} of the wrapper.
   * 
   * @return The wrapped adapter.
   */
  public BaseAdapter getAdapter() {
    // Same as getWrappedAdapter; both return the wrapped instance.
    return adapter;
  }

  /**
   * Gets the base adapter in this adapter.
   * 
   * @return The wrapped {@link BaseAdapter}.
   */
  public BaseAdapter getWrappedAdapter() {
    return adapter;
  }

  /**
   * Every group reports zero children, so the child methods return placeholder values.
   */
  @Override
  public Object getChild(int groupPosition, int childPosition) {
    return null;
  }

  @Override
  public long getChildId(int groupPosition, int childPosition) {
    return 0;
  }

  @Override
  public View getChildView(int groupPosition, int childPosition,
      boolean isLastChild, View convertView, ViewGroup parent) {
    return null;
  }

  @Override
  public int getChildrenCount(int groupPosition) {
    return 0;
  }

  @Override
  public Object getGroup(int groupPosition) {
    return adapter.getItem(groupPosition);
  }

  @Override
  public int getGroupCount() {
    return adapter.getCount();
  }

  @Override
  public long getGroupId(int groupPosition) {
    return adapter.getItemId(groupPosition);
  }

  @Override
  public View getGroupView(int groupPosition, boolean isExpanded,
      View convertView, ViewGroup parent) {
    // convertView passes straight through, so the wrapped adapter handles recycling.
    return adapter.getView(groupPosition, convertView, parent);
  }

  @Override
  public boolean hasStableIds() {
    // Reports false whatever the wrapped adapter would report.
    return false;
  }

  @Override
  public boolean isChildSelectable(int groupPosition, int childPosition) {
    return false;
  }

}
