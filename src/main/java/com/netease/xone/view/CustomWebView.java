/*
 * Frame that stacks a web view under an error view and a loading view, and switches between them
 * with showLoading, showError and hideStatus. Each constructor builds all three through initViews.
 * The web view gets zoom, JavaScript and wide-viewport settings and sits underneath, since
 * children added later draw on top. handleClick shows the loading view and reloads the page.
 * destroyWebView releases the web view, after which getWebView returns null.
 */
package com.netease.xone.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.netease.xone.R;

public class CustomWebView extends FrameLayout {

	private View errorView;
	private View loadingView;
    private WebView webView;


	public CustomWebView(Context context) {
		super(context);
		initViews(context);
	}

	public CustomWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public CustomWebView(Context context, AttributeSet attrs,int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}


    private void initViews(Context context) {

        // Built from the application context, not from the context passed in.
        webView = new WebView(context.getApplicationContext());

        WebSettings settings = webView.getSettings();

        // support gesture zooming the web
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);

        // support JavaScript
        settings.setJavaScriptEnabled(true);

        // use the page's viewport meta tag
        settings.setUseWideViewPort(true);

        LayoutParams fllp =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(fllp);
        addView(webView);

        errorView = View.inflate(context, R.layout.view_load_complete, null);
        TextView tvErrorText = (TextView)errorView.findViewById(R.id.loading_text);
        tvErrorText.setText(R.string.error_no_network);
        TextView retryView = (TextView)errorView.findViewById(R.id.loading_text2);
        retryView.setVisibility(View.VISIBLE);
        retryView.setText(R.string.error_retry);
        retryView.setOnClickListener(new WebViewClickListener(this));
        LayoutParams lp =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
        // Both overlays fill the whole frame, so while visible they lie over the entire web view.
        lp.gravity = Gravity.CENTER_VERTICAL;
        addView(errorView, lp);
        // Both overlays start hidden, so only the web view shows until one of the show methods
        // runs.
        errorView.setVisibility(View.GONE);

        loadingView = View.inflate(context, R.layout.view_loading, null);
        ((TextView)loadingView.findViewById(R.id.loading_text)).setText(R.string.loading_default);
        LayoutParams lp2 =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
        lp2.gravity = Gravity.CENTER_VERTICAL;
        addView(loadingView, lp2);
        loadingView.setVisibility(View.GONE);

	}

    public WebView getWebView() {
        return webView;
    }
	
	public void showLoading() {
		loadingView.setVisibility(View.VISIBLE);
		errorView.setVisibility(View.GONE);
	}

	public void showError() {
		loadingView.setVisibility(View.GONE);
		errorView.setVisibility(View.VISIBLE);
	}

	public void hideStatus() {
		loadingView.setVisibility(View.GONE);
		errorView.setVisibility(View.GONE);
	}

    /**
     * Retry from the error view: shows the loading view and reloads the page.
     */
    void handleClick() {
        showLoading();
        webView.reload();
    }

    /**
     * free the memory for webView
     */
    public void destroyWebView() {
        // Clears visibility, child views and callbacks before destroy(). The field is set to null
        // even if it already was, so a second call does nothing more; the web view stays a child
        // of this frame.
        if (webView != null) {
            webView.setVisibility(View.GONE);
            webView.removeAllViews();
            webView.removeAllViewsInLayout();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.setDownloadListener(null);
            webView.destroy();
        }
        webView = null;
    }


}
