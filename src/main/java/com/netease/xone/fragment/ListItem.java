/*
 * Named entries whose group key decides which section PullRefreshListFragment files them under.
 */
package com.netease.xone.fragment;

public interface ListItem {
    public void setName(String name);
    
    public String getName();
    
    public String getGroupKey();
}
