/*
 * Callback pair that reports whether the request identified by requestId succeeded or failed.
 */
package com.netease.xone.fragment;

public interface OnResultListener {

	public void onSuccess(int requestId);

	public void onFailure(int requestId);
}
