package com.netease.xone.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.netease.util.NetworkUtil;
import com.netease.xone.R;
import com.netease.xone.view.CustomWebView;

import java.net.URLEncoder;

public class BrowserFragment extends BaseFragment implements View.OnClickListener {

	public final String TAG = BrowserFragment.class.getSimpleName();
	
	/**
	 * Package-visible so the two web clients can update its status display. It is null before
	 * bindViews and after onDestroy.
	 */
	CustomWebView webView;
	private ImageView backButton, forwardButton, reloadButton;
	
	/**
	 * Created once per fragment and attached to the inner WebView on every loadPage.
	 */
	private WebChromeClient chromeClient = new ProgressChromeClient(this);
	private WebViewClient webViewClient = new PageWebViewClient(this);
	private DownloadListener downloadListener = new BrowserDownloadListener(this);

	/**
	 * Use this factory, because onCreate reads the address from the argument key "extra_path" and
	 * needs it to be present.
	 */
	public static BrowserFragment newInstance(String path) {
		BrowserFragment f = new BrowserFragment();

		Bundle args = new Bundle();
		args.putString("extra_path", path);
		f.setArguments(args);

		return f;
	}

	/**
	 * Returns the display size as width*height in pixels, for example "1080*1920".
	 */
	public static String getScreenSize(Context context) {
		DisplayMetrics dm = new DisplayMetrics();
		((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getMetrics(dm);

		StringBuffer sb = new StringBuffer();
		sb.append(dm.widthPixels).append('*').append(dm.heightPixels);
		return sb.toString();
	}

	/**
	 * Set in onCreate, which runs before onCreateView, so the address is ready when bindViews
	 * calls loadPage.
	 */
	private String url;
	private void bindViews(View v) {

		if (v == null) {
			return;
		}

		backButton = (ImageView) v.findViewById(R.id.back);
		forwardButton = (ImageView) v.findViewById(R.id.forward);
		reloadButton = (ImageView) v.findViewById(R.id.reload);
		webView = (CustomWebView) v.findViewById(R.id.webview);

		backButton.setOnClickListener(this);
		forwardButton.setOnClickListener(this);
		reloadButton.setOnClickListener(this);

		loadPage(url);
	}
	
	public static boolean handleAdUrl(Context context, String url) {
		boolean adParsed = false;
		// Only addresses that start with the fixed ad-access prefix and have something after it
		// are handled. Everything else returns false without starting anything.
		if(context != null && url != null && url.startsWith("http://ads.example/ad/access") && url.length() > "http://ads.example/ad/access".length()) {
			StringBuffer sb=new StringBuffer();
			sb.append(url);
			// The appended query fields assume the address already carries a query part, because
			// the first one starts with '&'.
			sb.append("&os=").append(URLEncoder.encode("Android "+ NetworkUtil.getSystemVersion()));
			// An empty or null subscriber id is written as an empty value.
			sb.append("&isp=").append(TextUtils.isEmpty(getSimSubscriberId(context))?"":getSimSubscriberId(context));
			sb.append("&mac=").append(NetworkUtil.getMacAddress(context));
			sb.append("&model=").append(URLEncoder.encode(NetworkUtil.getDeviceType()));
			sb.append("&resolution=").append(getScreenSize(context));
			Uri uri=Uri.parse(sb.toString());
			Intent it=new Intent(Intent.ACTION_VIEW,uri);
			context.startActivity(it);
			adParsed = true;
		}
		return adParsed;
	}
	
	public static String getSimSubscriberId(Context context){
		TelephonyManager telephonyManager=(TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// Requires a device with telephony service. The result can be null, for example without a
		// SIM.
		return telephonyManager.getSubscriberId();
	}
	
	private void loadPage(String uri) {
		// Loading is skipped when the views are not bound yet.
		if (webView != null && webView.getWebView() != null) {
			webView.getWebView().setWebChromeClient(chromeClient);
			webView.getWebView().setWebViewClient(webViewClient);
			webView.getWebView().setDownloadListener(downloadListener);
			webView.getWebView().loadUrl(uri);
		}
	}

	/**
	 * Runs after each page start, finish or error so the buttons match the WebView's history. It
	 * returns early before the views exist or after they are destroyed.
	 */
	final void updateNavButtons() {
		if (webView == null) {
			return;
		}
		WebView innerWebView = webView.getWebView();
		// Set the nav buttons state:
		if (innerWebView == null) {
			return;
		}
		if (innerWebView.canGoBack()) {
			backButton.setClickable(true);
			backButton.setEnabled(true);
		} else {
			backButton.setClickable(false);
			backButton.setEnabled(false);
		}
		if (innerWebView.canGoForward()) {
			forwardButton.setClickable(true);
			forwardButton.setEnabled(true);
		} else {
			forwardButton.setClickable(false);
			forwardButton.setEnabled(false);
		}
	}
	
	/**
	 * Returns true only when the WebView had history and stepped back. A caller can use false to
	 * go on with its own back handling.
	 */
	public boolean goBack() {
		boolean goBack = false;
		if (webView != null) {
			WebView innerWebView = webView.getWebView();
			if (innerWebView != null && innerWebView.canGoBack()) {
				innerWebView.goBack();
				goBack = true;
			}
		}
		return goBack;
	}

	@Override
	public void onClick(View v) {
		// Assumes bindViews has already set webView. The buttons only exist after binding, so
		// clicks come after it.
		WebView webView = this.webView.getWebView();
		if (webView == null) {
			return;
		}
		switch (v.getId()) {
		case R.id.back:
			webView.goBack();
			break;
		case R.id.forward:
			webView.goForward();
			break;
		case R.id.reload:
			webView.reload();
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setHasOptionsMenu(true);

		url = getArguments().getString("extra_path");
		if (!URLUtil.isNetworkUrl(url) && !URLUtil.isValidUrl(url)) {
			url = "http://" + url;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent, so the layout's root layout parameters are not applied.
		View v = View.inflate(getActivity(), R.layout.fragment_browser, null);

		bindViews(v);

		return v;
	}

	@Override
	public void onDestroy() {

		// The view fields are nulled so the web clients' null checks skip further updates after
		// destruction.
		if (webView != null) {
			webView.destroyWebView();
		}
		webView = null;
		if (backButton != null) {
			backButton.setOnClickListener(null);
		}
		backButton = null;
		if (forwardButton != null) {
			forwardButton.setOnClickListener(null);
		}
		forwardButton = null;
		if (reloadButton != null) {
			reloadButton.setOnClickListener(null);
		}
		reloadButton = null;
		super.onDestroy();
		// The clients and listener are dropped after super.onDestroy.
		chromeClient = null;
		webViewClient = null;
		downloadListener = null;
	}
	
}
