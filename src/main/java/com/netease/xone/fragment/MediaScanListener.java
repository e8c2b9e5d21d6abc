/*
 * Receives the completion of the media scan started after an image is saved, and does nothing with
 * the path or URI.
 */
package com.netease.xone.fragment;

import android.media.MediaScannerConnection;
import android.net.Uri;

class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {

	final ImageBrowserFragment fragment;
	
	MediaScanListener(ImageBrowserFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onScanCompleted(String path, Uri uri) {
	}

}
