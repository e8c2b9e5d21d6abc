/*
 * Plain holder that pairs a tab id with its title, linked to the ScrollTabActivityBase passed in.
 */
package com.netease.xone.activity;

	public class TabInfo{
	final ScrollTabActivityBase activity;
		
		public int tabId;
		public String tabTitle;
		
		public TabInfo(ScrollTabActivityBase activity,int tabId,String tabTitle){
			this.activity=activity;
			this.tabId = tabId;
			this.tabTitle = tabTitle;
		}
	}
