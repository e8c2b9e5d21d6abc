package com.netease.xone.fragment;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * A download link is handed to an outside app.
 */
class BrowserDownloadListener implements DownloadListener {

	final BrowserFragment outer;

	BrowserDownloadListener(BrowserFragment outer) {
		this.outer = outer;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition,
			String mimetype, long contentLength) {
		// With no app for the URL, startActivity throws ActivityNotFoundException. Only the URL is
		// passed on.
		outer.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
