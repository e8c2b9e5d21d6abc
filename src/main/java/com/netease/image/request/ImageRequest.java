/*
 * Background task that produces one bitmap. File and content URLs and resources are decoded
 * directly. Other URLs are looked up in the disk stream cache, under a size-specific key when a
 * size is requested, and are downloaded only when that lookup fails. Download requests pass
 * through toJsonObject, which applies the load policy and network mode, and ImageWorker later
 * converts the payload. finishWithBitmap and finishWithEmpty build an ImageTask with the circle or
 * round shape applied, post it and release the request.
 */
package com.netease.image.request;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.URLUtil;

import com.netease.app.AppContext;
import com.netease.cache.Cleanup;
import com.netease.b.model.StreamSink;
import com.netease.http.HttpRequest;
import com.netease.image.ImageCacheMode;
import com.netease.image.ImageCallback;
import com.netease.image.ImageLoadPolicy;
import com.netease.image.ImageLoader;
import com.netease.image.ImageTask;
import com.netease.image.util.BitmapHelper;
import com.netease.task.BatchJob;
import com.netease.task.CallbackTask;
import com.netease.util.NetworkUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;

public class ImageRequest extends CallbackTask {

	String url;
	int reqWidth;
	int reqHeight;
	/**
	 * Holds the sampleSize argument; it is used only as the Round corner radius and as part of the
	 * memory-cache key.
	 */
	int roundRadius;
	ImageCacheMode cacheMode;
	ImageLoadPolicy loadPolicy;
	Resources resources;
	int resId;
	/**
	 * Weak, so a pending request does not keep its callback reachable; it stays null for the
	 * listener-only constructor.
	 */
	WeakReference<ImageCallback> callbackRef;
	/**
	 * When false, a found disk entry is returned as a stream with a null bitmap instead of being
	 * decoded.
	 */
	boolean isFromCache;
	
	public ImageRequest(Resources res, int resId, int width, int height, int sampleSize, ImageCacheMode mode, ImageCallback callback){
		super(-2);
		this.resources = res;
		this.resId = resId;
		reqWidth = width;
		reqHeight = height;
		roundRadius = sampleSize;
		cacheMode = mode;
		isFromCache = true;
		callbackRef = new WeakReference<ImageCallback>(callback);
	}
	
	public ImageRequest(String url, int width, int height,
			int sampleSize, ImageCacheMode mode, ImageLoadPolicy loadPolicy, ImageCallback callback) {
		super(-2);
		this.url = url;
		reqWidth = width;
		reqHeight = height;
		roundRadius = sampleSize;
		cacheMode = mode;
		this.loadPolicy = loadPolicy;
		callbackRef = new WeakReference<ImageCallback>(callback);
		isFromCache = true;
	}

	/**
	 * No callback and no load policy; toJsonObject treats the null policy as Default, and
	 * roundRadius stays 0.
	 */
	public ImageRequest(String url, int width, int height, ImageCacheMode mode, boolean isFromCache) {
		super(-2);
		this.url = url;
		reqWidth = width;
		reqHeight = height;
		cacheMode = mode;
		this.isFromCache = isFromCache;
	}

	private Bitmap decodeUri(Uri uri, int reqWidth, int reqHeight){
		Bitmap bitmap = null;
		if(!isCancelled()&&uri!=null){
			try {
				ContentResolver res = AppContext.process().getContentResolver();
				bitmap = BitmapHelper.decodeStream(res.openInputStream(uri), reqWidth, reqHeight);
			} catch (IOException e) {	
				e.printStackTrace();
			}
		}
		return bitmap;
	}
	
	Bitmap decodeCacheEntry(StreamSink entry, int reqWidth, int reqHeight){
		Bitmap bitmap = null;
		if(!isCancelled()&&entry!=null&&entry.isAvailable()){
			try {
				bitmap = BitmapHelper.decodeStream(entry.openInputStream(), reqWidth, reqHeight);
			} catch (IOException e) {
				e.printStackTrace();
			}
			// An entry that fails to decode is deleted, so the next request downloads it again.
			if(bitmap==null){
				entry.delete();
			}
		}
		return bitmap;
	}

	private Bitmap decodeFile(File name, int reqWidth, int reqHeight){
		Bitmap bitmap = null;
		if(!isCancelled()&&name!=null&&name.exists()){
			try {
				bitmap = BitmapHelper.decodeStream(new FileInputStream(name), reqWidth, reqHeight);
			} catch (IOException e) {	
				e.printStackTrace();
			}		
		}
		return bitmap;
	}
	
	ImageTask buildTask(Bitmap bitmap, StreamSink cacheEntry){
		if(bitmap!=null){			
			switch(cacheMode){
			case CircleNoCache:
			case CircleMemCache:
				bitmap = BitmapHelper.toCircle(bitmap);
				break;
			case RoundMemCache:
			case RoundNoCache:
				bitmap = BitmapHelper.toRoundCorner(bitmap, roundRadius);
				break;
			default:
				break;
			}
		}
		
		ImageTask task = new ImageTask();
		// Resource requests fall back to the id as url, e.g. resId 42 becomes "42".
		task.url = url!=null?url:String.valueOf(resId);
		task.bitmap = bitmap;
		task.sampleSize = roundRadius;
		task.width = reqWidth;
		task.height = reqHeight;
		if(callbackRef!=null){
			task.callback = callbackRef.get();
		}
		task.mode = cacheMode;
		task.cacheEntry = cacheEntry;
		return task;
	}
	
	/**
	 * Single and batched jobs both use ImageWorker, which turns the payload into an ImageTask.
	 */
	@Override
	public BatchJob createJob(Object param, int start, int limit){
		return new ImageWorker(this, this, param, start, limit);
	}

	@Override
	public BatchJob createJob(List<CallbackTask> tasks, Object param, int start,
			int size) {
		return new ImageWorker(this, tasks, param, start, size);
	}
	
		
	/**
	 * Only positive dimensions are written: 200x0 gives "%local&w=200", while 0x0 gives nothing,
	 * so unsized requests share the plain url's key.
	 */
	private static void appendSize(StringBuffer buf, int width, int height){
		if(width>0||height>0){
			buf.append("%local");
			if(width>0){
				buf.append("&w=").append(width);
			}
			if(height>0){
				buf.append("&h=").append(height);
			}
		}
	}
	
	private HttpRequest startDownload(){
		HttpRequest task = new UrlResolvingHttpRequest(this, url);
		if(reqWidth>0||reqHeight>0){
			StringBuffer buf = new StringBuffer();
			appendSize(buf, reqWidth, reqHeight);
			task.setPath(buf.toString());
		}
		task.execute();
		return task;
	}
	
	final static String buildUrlWithSize(String url, int width, int height){
		StringBuffer buf = new StringBuffer();
		buf.append(url);
		appendSize(buf, width, height);
		return buf.toString();
	}
	
	private void finishWithBitmap(Bitmap bitmap, StreamSink cacheEntry){
		ImageTask ret = buildTask(bitmap, cacheEntry);
		postResult(0, ret);
		release();
	}
	
	private void finishWithEmpty(){
		ImageTask ret = buildTask(null, null);
		postError(0, ret);
		release();
	}
	
	@Override
	public void process() {
		if(url!=null){
			if(URLUtil.isFileUrl(url)){
				final String name = url.substring("file://".length());
				Bitmap bitmap = decodeFile(new File(name), reqWidth, reqHeight);
				// A failed decode still goes out through postResult, with a null bitmap.
				finishWithBitmap(bitmap, null);
			}else if(URLUtil.isContentUrl(url)){
				Bitmap bitmap = decodeUri(Uri.parse(url), reqWidth, reqHeight);
				finishWithBitmap(bitmap, null);
			}else{
				if (reqWidth > 0 || reqHeight > 0) {							
					// Looks up the size-specific key, e.g. url "u" at 200x100 gives
					// "u%local&w=200&h=100".
					final StreamSink cache = Cleanup.findStreamSink(
							buildUrlWithSize(url, reqWidth, reqHeight));
					if (isFromCache()) {
						Bitmap bitmap = decodeCacheEntry(cache, reqWidth, reqHeight);
						if (bitmap != null) {
							finishWithBitmap(bitmap, cache);
						} else {
							// A missing or undecodable entry leads to a download, which
							// toJsonObject may still stop under the load policy.
							toJsonObject(startDownload());
						}
					} else {
						if (cache != null && cache.isAvailable()) {
							// The undecoded entry is handed on in the ImageTask's cacheEntry.
							finishWithBitmap(null, cache);
						} else {
							// 没有指定尺寸的缓存时，退回使用原图缓存
							final StreamSink originCache = Cleanup.findStreamSink(url);
							if (originCache != null && originCache.isAvailable()) {
								finishWithBitmap(null, originCache);
							} else {
								toJsonObject(startDownload());
							}
						}
					}
				} else {
					final StreamSink cache = Cleanup.findStreamSink(url);
					if (isFromCache()) {
						Bitmap bitmap = decodeCacheEntry(cache, reqWidth, reqHeight);
						if (bitmap != null) {
							finishWithBitmap(bitmap, cache);
						} else {
							toJsonObject(startDownload());
						}
					} else {		
						if (cache != null && cache.isAvailable()) {
							finishWithBitmap(null, cache);
						} else {
							toJsonObject(startDownload());
						}
					}
				}		
			}
		}else if(resources!=null){
			Bitmap bitmap = BitmapHelper.decodeResource(resources, resId, reqWidth, reqHeight);
			finishWithBitmap(bitmap, null);
		}else{
			// With neither a url nor resources, nothing is posted and no callback fires.
			release();
		}
	}

	@Override
	protected void buildResult(int event, Object object) {
		// Reports the event as an error carrying an empty ImageTask, so the request's parameters
		// still reach the listener.
		ImageTask ret = buildTask(null, null);
		postError(event, ret);
	}
	

	@Override
	protected void toJsonObject(Object obj) {
		Context context = AppContext.process();
		// Listener-only requests have no policy and are treated as Default.
		if(loadPolicy==null){
			loadPolicy = ImageLoadPolicy.Default;
		}
		switch(loadPolicy){
		case Default:
			// Under Default, MODE_WIFI ends the download empty and MODE_ALL ends it off wifi; any
			// other mode falls through to the superclass.
			switch (ImageLoader.sNetworkPolicy) {
			case ImageLoader.MODE_WIFI:
				finishWithEmpty();
				return;
			case ImageLoader.MODE_ALL:
				if(!NetworkUtil.isWifiNetwork(context)){
					finishWithEmpty();
					return;
				}
			}
			break;
		case CacheOnly:
			// CacheOnly reaches here only after a cache miss, so it always ends empty.
			finishWithEmpty();
			return;
		case WifiOnly:
			if(!NetworkUtil.isWifiNetwork(context)){
				finishWithEmpty();
				return;
			}
			break;
		case All:
		}
		// Requests that pass are handed to the superclass together with the HttpRequest from
		// startDownload.
		super.toJsonObject(obj);
	}

	@Override
	protected void deliverSuccess(int event, Object object) {
		if(object!=null&&object instanceof ImageTask){
			// Copies the delivered task and sets this request's own callback on the copy, leaving
			// the original payload unchanged.
			ImageTask ret = new ImageTask((ImageTask)object);
			if(callbackRef!=null){
				ret.callback = callbackRef.get();
			}
			postResult(0, ret);
		}else{
			ImageTask ret = buildTask(null, null);
			postError(0, ret);
		}
	}

	final boolean isFromCache() {
		return isFromCache;
	}
	
}
