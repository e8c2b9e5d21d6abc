/*
 * A LinearLayout that hosts a JavaScript-enabled WebView and a centered loading row with a spinner
 * and a text label, for running a share request's web authorization page. bind() asks ShareManager
 * for a request of the given type and attaches the listener. It installs ShareWebViewClient, loads
 * whatever URL the request returns, and leaves only the loading row visible. The client shows the
 * page when loading finishes and catches navigation to the request's scope URL. release() destroys
 * the WebView, so it ends this view's use.
 */
package com.netease.share.bind;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.netease.share.ShareManager;
import com.netease.share.ShareType;
import com.netease.share.request.ShareRequest;
import com.netease.task.TaskListener;

public class ShareWebView extends LinearLayout {
	
	/**
	 * Twenty seconds in milliseconds: 20*1000 = 20000.
	 */
	static final public int TIMEOUT = 20*1000;
	WebView webView;
	private LinearLayout loadingView;
	/**
	 * Built at field initialization, before the constructors call initViews; it keeps a
	 * back-reference to this view so it can read redirectUrl and shareHandler and switch
	 * visibility.
	 */
	WebViewClient webViewClient = new ShareWebViewClient(this);
	ShareRequest shareHandler;
	String redirectUrl;
	
	public ShareWebView(Context context) {
		super(context);
		initViews(context);
	}
	
	public ShareWebView(Context context,AttributeSet attr){
		super(context,attr);
		initViews(context);
	}
	
	private void initViews(Context context){
		webView = new WebView(context);
		// Both children use this fill-parent object; updateVisibility hides one with GONE so the
		// other gets the whole area.
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		webView.setLayoutParams(lp);
		addView(webView);
		
		loadingView = new LinearLayout(context);
		loadingView.setLayoutParams(lp);
		loadingView.setOrientation(HORIZONTAL);
		loadingView.setGravity(Gravity.CENTER);
		
		ProgressBar pb = new ProgressBar(context,null,android.R.attr.progressBarStyleSmall);
		// Shared by the spinner and the label, so the leftMargin set below applies to both.
		LayoutParams lp2 = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		pb.setLayoutParams(lp2);
		loadingView.addView(pb);
		
		TextView mTgTextView = new TextView(context);
		float density = context.getResources().getDisplayMetrics().density;
		// Converts 5dp to pixels with rounding, e.g. density 2.0 gives 10.5, truncated to 10.
		int _5dpi = (int)(5*density + 0.5f);
		lp2.leftMargin = _5dpi;
		mTgTextView.setLayoutParams(lp2);
		// setTextSize without a unit is in sp, so this value already includes density: 10*2.0+0.5
		// = 20.5 at density 2.0.
		mTgTextView.setTextSize(10*density+0.5f);
		mTgTextView.setText("正在载入...");
		loadingView.addView(mTgTextView);
		
		addView(loadingView);
		
		initWebView();
	}
	
	private Handler handler;
	
	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView(){
		// A no-argument Handler attaches to the calling thread's Looper; release() clears its
		// pending callbacks.
		handler =new Handler();
		webView.getSettings().setJavaScriptEnabled(true);
	}
	
	/**
	 * Destroys the WebView first, then drops the handler's queued work and the client and request
	 * references.
	 */
	public void release() {
	    webView.destroy();
	    if(handler!=null) {
    		handler.removeCallbacksAndMessages(null);
    		handler = null;
	    }
	    webViewClient = null;
	    shareHandler = null;
	}
	
	public void bind(ShareType type, TaskListener listener) {
	    ShareRequest request = ShareManager.createRequest(type);
	    request.setListener(listener);
	    this.shareHandler = request;
	    
	    // The request's scope is the prefix that ShareWebViewClient watches for as the end of the
	    // web flow.
	    redirectUrl = request.getScope();
	    webView.setWebViewClient(webViewClient);
	    // The request receives this view and returns the URL to open; on null, this method loads
	    // nothing.
	    String url = request.handleWebView(this);
	    if(url!=null) {
	        webView.loadUrl(url);
	    }
	    // Only the spinner shows until ShareWebViewClient.onPageFinished reverses it.
	    updateVisibility(true, false);
	}
	
	/**
	 * The two flags are independent; requesting focus on the shown page lets it take keyboard
	 * input at once.
	 */
	void updateVisibility(boolean showloading, boolean showContent) {
		if(showloading) {
			loadingView.setVisibility(View.VISIBLE);
		}else {
			loadingView.setVisibility(View.GONE);
		}
		if(showContent) {
		    webView.setVisibility(View.VISIBLE);
		    webView.requestFocus();
		}else {
		    webView.setVisibility(View.GONE);
		}
	}
}
