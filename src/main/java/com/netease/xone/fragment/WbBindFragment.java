/*
 * Screen that links a platform account, either to the signed-in user (loginType 0) or, for other
 * values, to sign in with it. onCreate reads the platform index and login type from the arguments
 * built by newInstance, and onCreateView starts authorization through ShareWebView, or through the
 * SSO handler for Sina. Results reach WbShareCallback or WeiboAuthCallback, which may call
 * doLogin; WbLoginListener then finishes the activity or, for an unregistered account, calls
 * showNicknameInput, after which WbBindSubmitListener drives submitNickname. The fields bind,
 * requestId, saveOnLogin, bindType and nicknameLayout are package-visible so these helper classes
 * can share that state.
 */
package com.netease.xone.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.share.ShareBind;
import com.netease.share.ShareCallback;
import com.netease.share.ShareManager;
import com.netease.share.ShareType;
import com.netease.share.bind.ShareWebView;
import com.netease.xone.R;
import com.weibo.sdk.android.Weibo;
import com.weibo.sdk.android.sso.SsoHandler;

import app.util.AppUtils;
import db.appinfo.UserDao;
import protocol.ProtocolCallbacks;
import protocol.XoneService;

public class WbBindFragment extends BaseFragment {

	private final String tag = "FragmentWBBind";

	/**
	 * 0 binds to the current account; any other value makes a successful bind start a login (see
	 * WbShareCallback). Read from the wb_login_type argument.
	 */
	int loginType;

	private ShareType weiboType;

	private EditText nicknameInput;

	private TextView submitButton;

	/**
	 * Platform bind from a successful authorization; it is used for login, registration and
	 * saving.
	 */
	ShareBind bind;

	private LinearLayout rootLayout;

	private boolean pending = false;

	private SsoHandler ssoHandler;

	private ShareWebView webView;

	FrameLayout nicknameLayout;

	/**
	 * Platform code sent with the login and registration calls. It is set in onCreate only when
	 * loginType is 1: Sina 2, Qqmblog 1, Renren 3; otherwise it stays 0.
	 */
	int bindType;
	
	/**
	 * ID of the latest login or registration request; WbLoginListener ignores replies that carry
	 * any other ID.
	 */
	int requestId;
	
	/**
	 * Set by submitNickname and cleared by doLogin; on login success WbLoginListener saves and
	 * shares the bind only while this is true.
	 */
	boolean saveOnLogin = false;

	/**
	 * Maps each of the five handled platforms to its display-name string, which onCreate uses as
	 * the activity title.
	 */
	private String getWeiboName(Context ctx, ShareType type) {

		int resId = 0;

		switch (type) {
		case Sina:
			resId = R.string.weibo_type_sina_name_text;
			break;
		case Qqmblog:
			resId = R.string.weibo_type_tencent_name_text;
			break;
		case Renren:
			resId = R.string.weibo_type_renren_name_text;
			break;
		case Netease:
			resId = R.string.weibo_type_netease_name_text;
			break;
		case Tencent:
			resId = R.string.weibo_type_qzone_name_text;
			break;
		}

		String platformName = ctx.getString(resId);
		return platformName;
	}

	/**
	 * WbShareCallback sets this to null on its first success, so any later success report is
	 * ignored.
	 */
	ShareCallback shareCallback = new WbShareCallback(this);

	ProtocolCallbacks loginCallback = new WbLoginListener(this);

	/**
	 * The listener is registered and requestId stored before the reply can arrive, so
	 * WbLoginListener can match it. saveOnLogin is reset so that a plain login does not save the
	 * bind.
	 */
	void doLogin(int loginType, String userId, String token) {
		saveOnLogin = false;
		showProgressDialog(getString(R.string.logining));
		XoneService.getInstance().addListener(loginCallback);
		requestId = XoneService.getInstance().login(loginType, userId, token);
	}

	private void initViews(View view) {

		webView = (ShareWebView) view.findViewById(R.id.ShareWebView);
		nicknameLayout = (FrameLayout) view.findViewById(R.id.set_nickname);
		nicknameInput = (EditText) view.findViewById(R.id.editNickNameInput);
		submitButton = (TextView) view.findViewById(R.id.Submit);
		// All three watcher callbacks are empty, so typing has no effect until submit.
		nicknameInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		submitButton.setOnClickListener(new WbBindSubmitListener(this));

		if (loginType == 0) { // 登录账号绑定微博
			ShareManager.getInstance().setCurrentUserId(
					UserDao.getInstance().getCurrentAccount());
		} else {
			// Any other loginType leaves the share library with no current user.
			ShareManager.getInstance().setCurrentUserId((String) null);
		}

		// Cookies are cleared before authorization so the web login does not reuse an earlier
		// session.
		clearCookies();
		if (weiboType != ShareType.Sina) { // sina微博 采用新浪SSO的方式来做
			webView.bind(weiboType, shareCallback);
		} else { // 采用 SSO方式
			// The web view is hidden because Sina authorizes through the SSO handler, whose result
			// reaches WeiboAuthCallback and is then published into shareCallback.
			webView.setVisibility(View.GONE);
			Weibo weibo = Weibo.getInstance("YOUR_SINA_APP_KEY",
					"http://app.example/oauth2callback");
			// Cancelling the Sina dialog finishes the activity.
			weibo.setDialogOnCancelListener(new WbBindCancelListener(this));
			ssoHandler = new SsoHandler(getActivity(), weibo);
			ssoHandler.authorize(new WeiboAuthCallback(this));
		}

	}

	/**
	 * Packs the arguments that onCreate reads. weiboTypeIndex is a ShareType value and must be
	 * above 0; otherwise onCreate finishes the activity.
	 */
	public static WbBindFragment newInstance(int loginType, int weiboTypeIndex) {
		WbBindFragment fragment = new WbBindFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("wb_login_type", loginType);
		bundle.putInt("wb_type", weiboTypeIndex);
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * CookieSyncManager.createInstance is called first, as older Android versions require before
	 * CookieManager is used; removeAllCookie then drops every WebView cookie of the app.
	 */
	private void clearCookies() {
		CookieSyncManager.createInstance(getActivity().getApplicationContext());
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.removeAllCookie();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setHasOptionsMenu(true);
		super.onCreate(savedInstanceState);

		// typeIndex stays 0 when either argument is missing, which leads to the finish branch
		// below.
		int typeIndex = 0;
		Bundle bundle = getArguments();
		if (bundle != null && bundle.containsKey("wb_login_type")
				&& bundle.containsKey("wb_type")) {
			loginType = bundle.getInt("wb_login_type");
			typeIndex = bundle.getInt("wb_type");
		}

		// An index of 0 or below shows a toast and finishes; weiboType then stays null, so
		// onCreate returns before getWeiboName's switch can use it.
		if (typeIndex > 0) {
			weiboType = ShareType.fromValue(typeIndex);
		} else {
			showToast(R.string.please_select_one_weibo_account_first);
			getActivity().finish();
			return;
		}

		String title = getWeiboName(getActivity(), weiboType);
		getActivity().setTitle(title);

		if (loginType == 1) {
			switch (weiboType) {
			case Sina:
				bindType = 2;
				break;
			case Qqmblog:
				bindType = 1;
				break;
			case Renren:
				bindType = 3;
				break;
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_wb_bind, container,
				false);
		// weiboType is null only when onCreate finished the activity early; then no views are
		// wired and no authorization starts.
		if (weiboType != null) {
			initViews(view);
		}
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregisters loginCallback in case a login or registration reply is still pending.
		XoneService.getInstance().removeListener(loginCallback);
	}

	/**
	 * Shows the nickname form once; calls made while it is already visible do nothing. The field
	 * is prefilled with the platform name from bind when one exists.
	 */
	final void showNicknameInput() {
		if (nicknameLayout.getVisibility() != View.VISIBLE) {
			nicknameLayout.setVisibility(View.VISIBLE);
			nicknameLayout.findViewById(R.id.nick_tips).setVisibility(
					View.VISIBLE);
			if (bind != null && bind.getName() != null) {
				nicknameInput.setText(bind.getName());
			}
			getActivity().setTitle(R.string.nicknamSet);
		}
	}

	/**
	 * Checks run in order: empty, below the minimum weighted length, above the maximum, special
	 * characters. The first failure picks the toast. Android resource IDs are positive, so msg
	 * staying -1 means every check passed. Example: a nickname shorter than nicknameMinLen shows
	 * nicknameLenUnreachFour and sends nothing.
	 */
	final void submitNickname() {
		// The flag is set before validation, so it stays true even when a check fails and nothing
		// is sent.
		saveOnLogin = true;
		String nickName = nicknameInput.getText().toString().trim();
		int msg = -1;
		if (TextUtils.isEmpty(nickName)) {
			msg = R.string.inputNicknamePrompt;
		} else if (AppUtils.getChineseWeightedLength(nickName) < getActivity().getResources()
				.getInteger(R.integer.nicknameMinLen)) {
			msg = R.string.nicknameLenUnreachFour;
		} else if (AppUtils.getChineseWeightedLength(nickName) > getActivity().getResources()
				.getInteger(R.integer.nicknameMaxLen)) {
			msg = R.string.nicknameLenOverCeiling;
		} else if (AppUtils.containsSpecialChar(nickName)) {
			msg = R.string.nicknameContainsSpecialChar;
		}

		if (msg > 0) {
			showToast(msg);
		} else {
			// Without a bind, nothing is sent and no message is shown.
			if (bind != null) {
				showProgressDialog(getString(R.string.registering));
				XoneService.getInstance().addListener(loginCallback);
				// requestId now holds the registration request, so WbLoginListener reacts only to
				// that reply.
				requestId = XoneService.getInstance().thirdPartyRegister(bind.getUserId(),
						bind.getAccessToken(), bindType, nickName,
						bind.getProfile());
			}
		}
	}

	/**
	 * Returns the handler created for Sina in initViews; it is null for other platforms and before
	 * onCreateView.
	 */
	public SsoHandler getSsoHandler() {
		return ssoHandler;
	}

}
