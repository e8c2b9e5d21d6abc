/*
 * Contract for components that reload their content on demand through refresh().
 */
package com.netease.xone.fragment;

public interface Refreshable {

	public void refresh();
}
