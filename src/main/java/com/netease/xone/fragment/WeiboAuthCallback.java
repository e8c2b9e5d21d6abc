/*
 * Listener for the Sina SSO authorization started in WbBindFragment.initViews. A completed
 * authorization becomes a Sina share bind through SinaBlogShare.publish, whose result arrives in
 * the fragment's shareCallback. Cancel and both error kinds close the activity; errors first show
 * their message.
 */
package com.netease.xone.fragment;

import android.os.Bundle;

import com.netease.share.publish.SinaBlogShare;
import com.weibo.sdk.android.WeiboAuthListener;
import com.weibo.sdk.android.WeiboDialogError;
import com.weibo.sdk.android.WeiboException;

// SSO authentication callback for Sina weibo

class WeiboAuthCallback implements WeiboAuthListener {

	final WbBindFragment fragment;

	WeiboAuthCallback(WbBindFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCancel() {
		fragment.getActivity().finish();
	}

	@Override
	public void onComplete(Bundle values) {
		String token = values.getString("access_token");

		String uidString = values.getString("uid");

		String expire_inString = values.getString("expires_in");

		// expires_in is in seconds and becomes an absolute time in milliseconds: for "7200",
		// expireTime = now + 7,200,000.
		long now = System.currentTimeMillis();
		long expireTime = now + (Long.parseLong(expire_inString) * 1000);
		// Passing shareCallback sends the Sina result down the same WbShareCallback path as web
		// binds.
		SinaBlogShare.publish(token, null, expireTime, uidString, null,
				fragment.shareCallback);
	}

	@Override
	public void onError(WeiboDialogError e) {
		fragment.showToast(e.getMessage());
		fragment.getActivity().finish();
	}

	@Override
	public void onWeiboException(WeiboException e) {
		fragment.showToast(e.getMessage());
		fragment.getActivity().finish();
	}
}
