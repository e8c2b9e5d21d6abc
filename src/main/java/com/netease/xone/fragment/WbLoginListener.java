/*
 * Receives login results for WbBindFragment and acts only on replies whose requestId matches the
 * fragment's latest request. Success dismisses the progress dialog, unregisters the listener,
 * saves and reports the bind when saveOnLogin is set, and closes the activity. Failure either
 * opens the nickname form for an unregistered account or shows the error.
 */
package com.netease.xone.fragment;

import android.view.View;

import protocol.ProtocolCallbacks;
import protocol.XoneService;
import protocol.meta.User;

import com.netease.log.Logger;
import com.netease.share.store.ShareBindStore;

import db.appinfo.UserDao;
import protocol.ErrorCodeMapper;

class WbLoginListener extends ProtocolCallbacks {

	final WbBindFragment fragment;

	WbLoginListener(WbBindFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoginSuccess(int requestId, User user) {
		if (fragment.requestId == requestId) {
			Logger.debug("FragmentWBBind", "onLogin + " + user);
			fragment.dismissProgressDialog();
			XoneService.getInstance().removeListener(fragment.loginCallback);
			// saveOnLogin becomes true only in submitNickname, so a plain login never stores the
			// bind. The bind is saved under its own platform user ID but reported to the service
			// under the current account.
			if (fragment.saveOnLogin && fragment.bind != null) {
				ShareBindStore.saveBind(fragment.bind.getUserId(), fragment.bind);
				XoneService.getInstance().shareBinding(UserDao.getInstance().getCurrentAccount(), fragment.bind);
			}
			fragment.getActivity().finish();
		}
	}

	@Override
	public void onLoginFailed(int requestId, int resultCode,
			String resultString) {
		if (fragment.requestId == requestId) {
			fragment.dismissProgressDialog();
			// the account has no nickname yet
			if (ErrorCodeMapper.CODE_USER_NOT_REGISTERED == resultCode) {
				fragment.showNicknameInput();
			} else {
				fragment.showToast(resultString);
				// The activity stays open when the nickname form is already showing, so a failed
				// registration can be retried with another nickname.
				if (fragment.nicknameLayout.getVisibility() != View.VISIBLE) {
					fragment.getActivity().finish();
				}
			}
			// The listener is removed on every matched failure; submitNickname adds it again
			// before the next request.
			XoneService.getInstance().removeListener(fragment.loginCallback);
		}
	}

}
