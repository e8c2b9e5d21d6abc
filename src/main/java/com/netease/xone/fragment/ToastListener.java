/*
 * Contract for a host that displays a toast given a string resource ID.
 */
package com.netease.xone.fragment;

public interface ToastListener {

	public void showToast(int messageId);
}
