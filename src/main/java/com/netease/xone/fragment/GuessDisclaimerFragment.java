/*
 * Shows a disclaimer web page with the action bar hidden. Once the user taps agree, it records
 * that the guess feature has been used, opens ActivityGuess and closes itself. The page address
 * comes from the static url field, which is read when the view is built. DisclaimerWebViewClient
 * drives the loading, finished and error states of the CustomWebView.
 */
package com.netease.xone.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.netease.xone.R;
import com.netease.xone.activity.ActivityGuess;
import com.netease.xone.view.CustomWebView;

import app.prefs.SettingPrefs;

public class GuessDisclaimerFragment extends BaseFragment implements View.OnClickListener {

	public final String TAG = GuessDisclaimerFragment.class.getSimpleName();
	
	private WebViewClient webViewClient = new DisclaimerWebViewClient(this);
	
	CustomWebView webView;
	
	/**
	 * Static, so every instance shares it; it must be assigned before onCreateView runs, because
	 * initWebView loads it then.
	 */
	public static String url = "";
	
	private TextView agreeButton;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
		getSherlockActivity().getSupportActionBar().hide();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_guess_disclaimer, null);
		initWebView(view);
		
		return view;
	}
	
	private void initWebView(View parent){
		webView = (CustomWebView) parent.findViewById(R.id.webView1);
		agreeButton = (TextView) parent.findViewById(R.id.guess_disclaimer_agree);
		agreeButton.setOnClickListener(this);
		webView.getWebView().setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		// Clearing the cache, including its disk files, makes each opening fetch the page afresh.
		webView.getWebView().clearCache(true);
		webView.getWebView().setWebViewClient(webViewClient);
		webView.getWebView().getSettings().setBuiltInZoomControls(false);
		webView.getWebView().getSettings().setSupportZoom(false);
		loadUrl(url);
	}
	
	private void loadUrl(String url) {
		if (webView != null && webView.getWebView() != null) {
			webView.getWebView().loadUrl(url);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.guess_disclaimer_agree:
			// The first-use flag is cleared before leaving, so the preference keeps the agreement
			// once ActivityGuess is started.
			SettingPrefs.setFirstUseOfGuess(getActivity(), false);
			ActivityGuess.start(getActivity());
			finishWithKeyboardHidden();
			break;

		default:
			break;
		}
	}
	
	@Override
	public void onDestroy() {
		// Nulling webView makes any later DisclaimerWebViewClient callbacks skip their status
		// updates.
		webViewClient = null;
		webView = null;
		super.onDestroy();
	}
}
