/*
 * Receives the outcome of the headline request for HeadlineFragment and decides what the launch
 * screen shows. Responses are ignored unless their task id equals the fragment's pendingRequestId.
 * That id is then reset to -1, so a later timeout or duplicate is dropped. On data, the list is
 * cached in activity preferences under key_hr and one entry is shown. On failure without a
 * network, the cached list is used instead, while other failures show a dialog that closes the
 * activity. In both paths the guide opens first when the stored version compares lower than the
 * running one, and an empty list redirects to the main screen after 3 seconds.
 */
package com.netease.xone.fragment;

import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.netease.framework.util.AlertDialogHelper;
import com.netease.xone.R;
import com.netease.xone.activity.ActivityGuide;
import com.netease.xone.activity.ActivityLogin;
import com.netease.xone.app.XoneApp;

import app.prefs.SettingPrefs;
import com.netease.util.NetworkUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import protocol.ProtocolCallbacks;
import protocol.meta.HeadRecommend;
import app.util.AppUtils;
import protocol.ErrorCodeMapper;

class HeadlineRequestCallback extends ProtocolCallbacks {

	final HeadlineFragment fragment;

	HeadlineRequestCallback(HeadlineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(int taskId, int resultType, String objectId) {
		if (this.fragment.pendingRequestId == taskId) {
			this.fragment.pendingRequestId = -1;
			this.fragment.progressBar.clearAnimation();
			boolean isNetAvailble = NetworkUtil
					.isNetworkAvailable(this.fragment.getActivity());
			// result code 12292 skips the retry dialog
			if (!isNetAvailble
					|| resultType == ErrorCodeMapper.CODE_UPDATE_REQUIRED) {
				String newVersion = AppUtils.getVersionName(XoneApp
						.getInstance());
				String oldVersion = SettingPrefs
						.getVersion(XoneApp.getInstance());
				// Case-insensitive string comparison. A stored "1.0" against a running "1.1" gives
				// a negative value, so the guide starts and this activity closes.
				if (oldVersion.compareToIgnoreCase(newVersion) < 0) {
					ActivityGuide.start(this.fragment.getActivity());
					this.fragment.getActivity().finish();
				} else {
					List data = new ArrayList();
					SharedPreferences preferences = this.fragment.getActivity()
							.getPreferences(0);
					// Reads the list that onData saved. An empty string means nothing is cached
					// and leaves data as an empty list.
					String json = preferences.getString("key_hr", "");
					if (!TextUtils.isEmpty(json)) {
						Gson gson = new Gson();
						data = (List) gson.fromJson(json, (new HeadRecommendCacheType(
								this)).getType());
					}

					this.fragment.createImageView();
					if (data != null && data.size() > 0) {
						// Picks an entry from the clock. With time 1000001 and 3 items, 1000001 %
						// 3 = 2 selects index 2.
						int index = (int) Math.abs(System.currentTimeMillis()
								% (long) data.size());
						this.fragment.showRecommend((HeadRecommend) data
								.get(index));
					} else if (data != null && data.size() == 0) {
						(new Handler()).postDelayed(
								new MainRedirectAfterError(this), 3000L);
					} else {
						// Reached when Gson yields null, for example for a stored JSON null. The
						// logo is hidden and the default picture is shown centered.
						this.fragment.defaultLogoLayout.setVisibility(8);
						this.fragment.headlineImage
								.setScaleType(ImageView.ScaleType.CENTER);
						this.fragment.headlineImage
								.setImageResource(R.drawable.headline_default);
					}
				}
			} else {
				AlertDialogHelper.show(this.fragment.getActivity(),
						R.string.welcome_first_nonet, R.string.welcome_ok,
						new RetryDialogListener(this));
			}
		}

	}

	@Override
	public void onLoginRequired(int taskId, int resultType, String objectId) {
		// Sends the user to login with the result type, whatever the task id.
		ActivityLogin.startWithErrorCode(this.fragment.getActivity(), true,
				resultType);
	}

	@Override
	public void onData(int taskId, Object data) {
		if (this.fragment.pendingRequestId == taskId) {
			this.fragment.pendingRequestId = -1;
			List model = new ArrayList();
			Gson gson = new Gson();
			Type headRecommendListType = (new HeadRecommendListType(this))
					.getType();
			// Only a JsonElement is parsed, taking the list member of its object. Any other data
			// leaves an empty list, which is still cached and leads to the delayed redirect.
			if (data instanceof JsonElement) {
				JsonElement e = (JsonElement) data;
				model = (List) gson.fromJson(e.getAsJsonObject().get("list"),
						headRecommendListType);
			}

			SharedPreferences preferences = this.fragment.getActivity()
					.getPreferences(0);
			// Overwrites the cache on every accepted response, even one with an empty list. commit
			// writes synchronously before the screen decision below.
			preferences
					.edit()
					.putString("key_hr",
							gson.toJson(model, headRecommendListType)).commit();
			// The guide is shown on first use or after an upgrade; otherwise the fetched headline.
			if (SettingPrefs.isFirstUse(this.fragment.getActivity())) {
				ActivityGuide.start(this.fragment.getActivity());
				this.fragment.getActivity().finish();
			} else {
				String newVersion = AppUtils.getVersionName(XoneApp
						.getInstance());
				String oldVersion = SettingPrefs
						.getVersion(XoneApp.getInstance());
				if (oldVersion.compareToIgnoreCase(newVersion) < 0) {
					ActivityGuide.start(this.fragment.getActivity());
					this.fragment.getActivity().finish();
				} else {
					this.fragment.createImageView();
					if (model != null && model.size() > 0) {
						int index = (int) Math.abs(System.currentTimeMillis()
								% (long) model.size());
						this.fragment.showRecommend((HeadRecommend) model
								.get(index));
					} else if (model != null && model.size() == 0) {
						(new Handler()).postDelayed(
								new MainRedirectAfterLoad(this), 3000L);
					} else {
						this.fragment.defaultLogoLayout.setVisibility(8);
						this.fragment.headlineImage
								.setScaleType(ImageView.ScaleType.CENTER);
						this.fragment.headlineImage
								.setImageResource(R.drawable.headline_default);
					}
				}
			}
		}

	}
}
