/*
 * Receives the result of a platform authorization for WbBindFragment, either from the web view or
 * from Sina SSO through WeiboAuthCallback. With loginType 0, a success binds to the current
 * account, reports it to the service and closes the activity with RESULT_OK. With any other
 * loginType, it keeps the bind and starts a login with it. Failures only show a message.
 */
package com.netease.xone.fragment;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.netease.share.ShareCallback;
import com.netease.share.ShareResponse;
import com.netease.xone.R;

import db.appinfo.UserDao;
import protocol.XoneService;
import protocol.meta.LoopBack;

class WbShareCallback extends ShareCallback {

	final WbBindFragment fragment;

	WbShareCallback(WbBindFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(int requestId, ShareResponse result) {
		// Logs the bind name only when the result holds a bind.
		Log.i("onShareSuccess", "result: "
				+ (result != null && result.getBind() != null ? result.getBind().getName() : null));
		// Clearing fragment.shareCallback on the first success makes any later success report do
		// nothing.
		if (fragment.shareCallback != null) {
			fragment.shareCallback = null;
			// Login path: the bind is kept for WbLoginListener, and doLogin uses bindType as the
			// login type. The activity stays open until the login reply arrives; without a bind,
			// nothing further happens.
			if (fragment.loginType != 0) {
				if (result != null && result.getBind() != null) {
					fragment.bind = result.getBind();
					fragment.doLogin(fragment.bindType, fragment.bind.getUserId(),
							fragment.bind.getAccessToken());
				}
				return;
			}
			fragment.showToast(R.string.user_setting_weibo_successfully_text);

			if (result != null && result.getBind() != null) {
				fragment.bind = result.getBind();
				XoneService.getInstance().shareBinding(
						UserDao.getInstance().getCurrentAccount(), fragment.bind);

				LoopBack loopBack1 = new LoopBack();
				loopBack1.mType = 13;
				loopBack1.mData = fragment.bind;
				XoneService.getInstance().sendLoopBack(loopBack1);
			}

			// RESULT_OK and finish run even when the result held no bind.
			fragment.getActivity().setResult(Activity.RESULT_OK);
			fragment.getActivity().finish();
		}
	}

	@Override
	public void onFailure(int requestId, ShareResponse result) {
		// The server's message takes priority. Otherwise the fallback text depends on whether this
		// was an account bind (loginType 0) or a login. The activity stays open in every case.
		if (result != null && !TextUtils.isEmpty(result.getMessage())) {
			fragment.showToast(result.getMessage());
		} else if (fragment.loginType == 0) {
			fragment.showToast(R.string.user_setting_weibo_failture_text);
		} else {
			fragment.showToast(R.string.weibo_login_error);
		}
	}

}
