/*
 * Receives one image request's lifecycle: URL choice on redirect, the request handle, validity
 * checks and the finished bitmap.
 */
package com.netease.image;

import android.graphics.Bitmap;

import com.netease.image.request.ImageRequest;

public interface ImageCallback {
	public String resolveUrl(String url, String redirectUrl);
	public void setRequest(ImageRequest request);
	public boolean isValid(int taskId);
	public boolean shouldSetBitmap(int taskId, Bitmap bitmap);
	public void onBitmapLoaded(int taskId, Bitmap bitmap);
}
