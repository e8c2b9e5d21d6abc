/*
 * Carries a request's parameters, decoded bitmap, callback and disk entry from a worker to
 * ImageLoader and MainHandler. The copy constructor is shallow: bitmap, callback and entry are
 * shared.
 */
package com.netease.image;

import android.graphics.Bitmap;

import com.netease.b.model.StreamSink;

public class ImageTask {

	public String url;
	public int width;
	public int height;
	public int sampleSize;
	public ImageCacheMode mode;
	public Bitmap bitmap;
	public ImageCallback callback;
	public StreamSink cacheEntry;
	
	public ImageTask(){
		
	}
	
	public ImageTask(ImageTask rhs){
		url = rhs.url;
		width = rhs.width;
		height = rhs.height;
		sampleSize = rhs.sampleSize;
		mode = rhs.mode;
		bitmap = rhs.bitmap;
		callback = rhs.callback;
		cacheEntry = rhs.cacheEntry;
	}	
	
}
