/*
 * Builds the main settings screen and routes each row's click through onClick, keyed on the view
 * id, to other activities, most of them ActivitySettingContainer pages 0 to 5. The refresh methods
 * fill rows from UserDao and SettingPrefs. initViews calls them once and SettingMainEventListener
 * calls them again on service events, which is why each guards against views that are not built
 * yet. Clearing the cache starts a timed progress animation driven by CacheProgressRunnable and
 * CacheDoneRunnable through the shared cacheProgressValue and cacheProgress.
 */
package com.netease.xone.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.netease.cache.Cleanup;
import com.netease.log.Logger;
import com.netease.xone.R;
import com.netease.xone.activity.ActivityAccountMgr;
import com.netease.xone.activity.ActivityLogin;
import com.netease.xone.activity.ActivitySettingContainer;
import com.netease.xone.activity.ActivityWBList;
import com.netease.xone.app.XoneApp;
import com.netease.xone.view.ProfileView;
import com.netease.xone.view.SettingItemView;

import app.util.AppUtils;
import db.appinfo.UserAccount;
import db.appinfo.UserDao;
import protocol.ProtocolCallbacks;
import protocol.XoneService;
import app.prefs.SettingPrefs;

public class SettingMainFragment extends BaseFragment implements
		View.OnClickListener, OnResultListener {
	private static final String TAG = "FragSettingMain";
	private ProtocolCallbacks eventListener = new SettingMainEventListener(this);
	private SettingItemView aboutItem;
	private TextView accountDescription;
	private TextView accountTitle;
	private Runnable cacheDoneRunnable = new CacheDoneRunnable(this);
	/**
	 * This field is package-private so CacheProgressRunnable can repost this same instance;
	 * cacheProgressValue is the shared counter it advances.
	 */
	Runnable cacheProgressRunnable = new CacheProgressRunnable(this);
	private TextView cacheProgressText;
	int cacheProgressValue;
	ProgressBar cacheProgress;
	/**
	 * Set by refreshAccountInfo; it decides whether the account row opens account management or
	 * login.
	 */
	private boolean loggedIn = false;
	private SettingItemView picQualityItem;
	private ProfileView profileAvatar;
	CheckBox readModeCheck;

	private void initViews(View parent) {
		((TextView) parent.findViewById(R.id.frag_setting_category_acc))
				.setText(R.string.setting_category_account);
		((TextView) parent.findViewById(R.id.frag_setting_category_read))
				.setText(R.string.setting_category_read);
		((TextView) parent.findViewById(R.id.frag_setting_category_notify))
				.setText(R.string.setting_category_notify);
		((TextView) parent.findViewById(R.id.frag_setting_category_other))
				.setText(R.string.setting_category_other);
		LinearLayout accountRow = (LinearLayout) parent
				.findViewById(R.id.frag_setting_item_acc);
		accountRow.setOnClickListener(this);
		accountTitle = ((TextView) accountRow
				.findViewById(R.id.setting_acc_title));
		accountDescription = ((TextView) accountRow
				.findViewById(R.id.setting_description));
		profileAvatar = ((ProfileView) accountRow
				.findViewById(R.id.profile_avatar));
		// refreshAccountInfo returns early while accountTitle is null, so it runs only after the
		// three account views are assigned; the same holds for picQualityItem and aboutItem below.
		refreshAccountInfo();
		picQualityItem = ((SettingItemView) parent
				.findViewById(R.id.frag_setting_item_picquality));
		picQualityItem.setTitle(getResources().getString(
				R.string.setting_item_picquality));
		picQualityItem.setOnClickListener(this);
		refreshPicQualityText();
		SettingItemView msgItem = (SettingItemView) parent
				.findViewById(R.id.frag_setting_item_msg);
		msgItem.setTitle(getResources().getString(
				R.string.setting_item_msg));
		msgItem.setOnClickListener(this);
		SettingItemView pushItem = (SettingItemView) parent
				.findViewById(R.id.frag_setting_item_push);
		pushItem.setTitle(getResources().getString(
				R.string.setting_item_push));
		pushItem.setOnClickListener(this);
		LinearLayout cacheRow = (LinearLayout) parent
				.findViewById(R.id.frag_setting_item_cache);
		cacheRow.setOnClickListener(this);
		cacheProgress = ((ProgressBar) cacheRow
				.findViewById(R.id.setting_cache_progress));
		cacheProgressText = ((TextView) cacheRow
				.findViewById(R.id.setting_cache_progress_text));
		SettingItemView shareItem = (SettingItemView) parent
				.findViewById(R.id.frag_setting_item_share);
		shareItem.setTitle(getResources().getString(
				R.string.setting_item_share));
		shareItem.setOnClickListener(this);
		SettingItemView feedbackItem = (SettingItemView) parent
				.findViewById(R.id.frag_setting_item_feedback);
		feedbackItem.setTitle(getResources().getString(
				R.string.setting_item_feedback));
		feedbackItem.setOnClickListener(this);
		aboutItem = ((SettingItemView) parent
				.findViewById(R.id.frag_setting_item_about));
		aboutItem.setTitle(getResources()
				.getString(R.string.setting_item_about));
		aboutItem.setOnClickListener(this);
		refreshAboutItem();
		SettingItemView recommendItem = (SettingItemView) parent
				.findViewById(R.id.frag_setting_item_recommend);
		recommendItem.setTitle(getResources().getString(
				R.string.setting_item_recommond));
		recommendItem.setOnClickListener(this);
		String str = AppUtils.getChannel(getActivity());
		// The recommend row is hidden for these three channel names and shown for every other
		// channel.
		if ((str.equals("wostore")) || (str.equals("91zs"))
				|| (str.equals("91market")))
			recommendItem.setVisibility(View.GONE);
		else
			recommendItem.setVisibility(View.VISIBLE);
		readModeCheck = ((CheckBox) parent
				.findViewById(R.id.setting_readmode_check));
		// The box is set from the stored value before its listener is attached, so this does not
		// rewrite the pref or change ImageLoader's policy.
		readModeCheck.setChecked(SettingPrefs.isReadModeText(getActivity()));
		readModeCheck
				.setOnCheckedChangeListener(new ReadModeCheckListener(this));
		// The row forwards taps to the checkbox, so all toggling is handled in one place by
		// ReadModeCheckListener.
		parent.findViewById(R.id.frag_setting_item_readmode)
				.setOnClickListener(new ReadModeClickListener(this));
	}

	/**
	 * Compares version names as numbers, part by part, so "1.10" counts as newer than "1.9".
	 */
	public static boolean hasNewVersion(Context context) {
		// A comparison result of zero or below returns false.
		if (AppUtils.compareVersion(SettingPrefs.getLatestVersion(context),
				AppUtils.getVersionName(context)) > 0)
			return true;
		return false;
	}

	final void refreshAccountInfo() {
		if (accountTitle == null)
			return;
		UserAccount user = UserDao.getInstance().getCurrentUser();
		// A user whose type is 5 is shown as logged out, the same as no user at all.
		if ((user != null) && (user.type != 5)) {
			loggedIn = true;
			accountTitle.setText(user.nickname);
			accountDescription.setText(AppUtils.getAccountTypeName(getActivity(),
					user.type));
			profileAvatar.setVisibility(View.VISIBLE);
			profileAvatar.updateAvatar(user.attr, user.avatar);
		} else {
			loggedIn = false;
			accountTitle.setText(getResources().getString(
					R.string.setting_item_acc_login));
			accountDescription.setText("");
			profileAvatar.setVisibility(View.GONE);
		}
	}

	/**
	 * Values strictly between 0 and 100 update the percentage text; 0, 100 or any value outside
	 * that range hides both text and bar and shows the done toast. In the animation, 20 shows the
	 * text, then each tick adds 5 until 100 ends it.
	 */
	final void updateCacheProgress(int progress) {
		if ((progress > 0) && (progress < 100)) {
			this.cacheProgressText.setText(getString(
					R.string.setting_cache_progress, new Object[] { Integer
							.valueOf(progress) }));
		} else {
			this.cacheProgressText.setVisibility(View.GONE);
			this.cacheProgress.setVisibility(View.GONE);
			showToast(R.string.setting_cache_done);
		}
	}

	private void refreshAboutItem() {
		if (aboutItem == null)
			return;
		if (hasNewVersion(getActivity()))
			aboutItem.setActionText(getString(R.string.about_new_version));
		else
			aboutItem.setActionText("");
	}

	final void refreshPicQualityText() {
		if (picQualityItem == null)
			return;
		// Maps the stored quality 0, 1 or 2 to high, normal or low; for any other value resId
		// stays 0 and the description is left unchanged.
		int resId = 0;
		switch (SettingPrefs.getPicQuality(getActivity())) {
		case 0:
			resId = R.string.picquality_set_high;
			break;
		case 1:
			resId = R.string.picquality_set_normal;
			break;
		case 2:
			resId = R.string.picquality_set_low;
			break;
		}
		if (resId > 0)
			picQualityItem.setDescription(getString(resId));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The listener is registered here and removed in onDestroy, so events reach the fragment
		// across view recreations; the refresh methods' null guards cover events that arrive
		// before the first view exists.
		XoneService.getInstance().addListener(eventListener);
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		Logger.debug(TAG, "onCreateView");
		setHasOptionsMenu(true);
		View view = inflater.inflate(
				R.layout.fragment_setting_main, container, false);
		initViews(view);
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		XoneService.getInstance().removeListener(eventListener);
	}

	@Override
	public void onFailure(int page) {
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.frag_setting_item_acc:
			if (loggedIn) {
				ActivityAccountMgr.start(getActivity());
			} else {
				ActivityLogin.start(getActivity(), true);
			}
			break;
		case R.id.frag_setting_item_picquality:
			ActivitySettingContainer.start(getActivity(), 0);
			break;
		case R.id.frag_setting_item_msg:
			// If checkLogin returns false, the click ends here with no fetch and no page opened.
			if (!XoneApp.getInstance().checkLogin(getActivity())) {
				return;
			}
			XoneService.getInstance().fetchSettings();
			ActivitySettingContainer.start(getActivity(), 1);
			break;
		case R.id.frag_setting_item_push:
			if (!XoneApp.getInstance().checkLogin(getActivity())) {
				return;
			}
			XoneService.getInstance().fetchSettings();
			ActivitySettingContainer.start(getActivity(), 2);
			break;
		// The cache is cleared in the background; the progress shown afterwards is only timed
		// animation.
		case R.id.frag_setting_item_cache:
			// The size is read before clean() runs, so the branch below depends on the cache as it
			// was before clearing.
			long cacheSize = Cleanup.getCacheSize();
			Cleanup.clean();
			// a small cache skips the progress animation
			if (cacheSize < 20L) {
				// The small-cache path shows only the bar, which CacheDoneRunnable hides with the
				// done toast 500 ms later.
				cacheProgress.setVisibility(View.VISIBLE);
				new Handler().postDelayed(cacheDoneRunnable, 500L);
			} else {
				cacheProgressText.setVisibility(View.VISIBLE);
				cacheProgress.setVisibility(View.VISIBLE);
				// The animation starts at 20 and ticks every 100 ms, adding 5 each time: 16 ticks
				// take the value to 100, about 1.6 s, and then updateCacheProgress hides both
				// views and shows the toast.
				cacheProgressValue = 20;
				updateCacheProgress(cacheProgressValue);
				new Handler().postDelayed(cacheProgressRunnable, 100L);
			}
			break;
		case R.id.frag_setting_item_share:
			ActivityWBList.start(getActivity());
			break;
		case R.id.frag_setting_item_feedback:
			ActivitySettingContainer.start(getActivity(), 3);
			break;
		case R.id.frag_setting_item_about:
			ActivitySettingContainer.start(getActivity(), 4);
			break;
		case R.id.frag_setting_item_recommend:
			ActivitySettingContainer.start(getActivity(), 5);
			break;
		}

	}

	@Override
	public void onSuccess(int page) {
		// Called through OnResultListener; page is ignored, and the action bar title is turned
		// back on and set to the main options tab string.
		getSherlockActivity().getSupportActionBar().setDisplayShowTitleEnabled(true);
		getActivity().setTitle(R.string.main_tab_option);
	}
}
