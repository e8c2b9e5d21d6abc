/*
 * Singleton front end that first looks in a memory cache keyed by url, size, sample size and mode.
 * On a miss it builds an ImageRequest, registers itself as that request's listener and hands it to
 * the shared TaskExecutor with an HttpEngine as its callback. Finished tasks return through
 * onResult, which caches eligible bitmaps and posts the ImageTask to MainHandler so the
 * ImageCallback runs on the main thread. sThreadCount and sMaxConcurrent are read only when the
 * singleton is built; ImageRequest reads sNetworkPolicy on every download.
 */
package com.netease.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.netease.app.AppContext;
import com.netease.cache.MemoryCache;
import com.netease.callback.Callback;
import com.netease.http.HttpConfig;
import com.netease.http.HttpEngine;
import com.netease.image.request.ImageRequest;
import com.netease.task.CallbackTask;
import com.netease.task.TaskExecutor;
import com.netease.task.TaskListener;
import com.netease.util.NetworkUtil;

public final class ImageLoader implements Callback, TaskListener{
	
	public static final int DEFAULT_CACHE_MODE = 0;
	public static final int MODE_WIFI = 1; 
	public static final int MODE_ALL = 2; 
	public static int sThreadCount = 5;
	/**
	 * Under the Default load policy, DEFAULT_CACHE_MODE lets downloads proceed, MODE_WIFI ends
	 * every download empty, and MODE_ALL ends it when not on wifi.
	 */
	public static int sNetworkPolicy = DEFAULT_CACHE_MODE;
	public static int sMaxConcurrent = 5;
	
	private MemoryCache<Integer, Bitmap> memoryCache;
	private TaskExecutor dispatcher;
	private HttpConfig threadPool;
	private HttpEngine responseListener;
	Handler mainHandler;
	private int screenWidth;
	private int screenHeight;
	private int maxBitmapHeight;
	private static ImageLoader sInstance = null;
	
	private ImageLoader(){
		memoryCache = new MemoryCache<Integer, Bitmap>();
		threadPool = new HttpConfig(sThreadCount, sMaxConcurrent);
		mainHandler = new MainHandler(Looper.getMainLooper());
		dispatcher = TaskExecutor.getInstance();
		responseListener = new HttpEngine(dispatcher, threadPool);
	}
	
	/**
	 * The key is the hash of the joined string, e.g. url "u", 100x50, sample -1, MemCache gives
	 * the hash of "u&w=100&h=50&rc=-1&t=1".
	 */
	private int buildCacheKey(String url, int width, int height, int sampleSize, ImageCacheMode mode){
		StringBuffer buf = new StringBuffer();
		buf.append(url);
		buf.append("&w=").append(width);
		buf.append("&h=").append(height);
		buf.append("&rc=").append(sampleSize);
		buf.append("&t=").append(mode.ordinal());
		return buf.toString().hashCode();
	}
	
	/**
	 * Created on the first call, which also fixes the thread and concurrency counts.
	 */
	public static ImageLoader getInstance(){
		if(sInstance==null){
			sInstance = new ImageLoader();
		}
		return sInstance;
	}
	
	private void submitRequest(ImageRequest request, ImageCallback callback){
		if(request!=null){
			if(callback!=null){
				callback.setRequest(request);
			}
			request.setListener(this);
			submitTask(request);
		}
	}
	
	private void cacheTaskBitmap(ImageTask task){
		if(isMemoryCacheMode(task.mode)&&task.bitmap!=null){
			// Screen size is fetched once, on the first cacheable bitmap, so AppContext.setContext
			// must have run by then.
			if(screenWidth <= 0){
				int [] wh = NetworkUtil.getScreenSize(AppContext.process());
				screenWidth = wh[0];
				screenHeight = wh[1];
				maxBitmapHeight = screenHeight >> 2;
			}
			// Only bitmaps no wider than the screen and no taller than a quarter of its height are
			// kept, e.g. on 1080x1920 at most 1080x480.
			if(task.bitmap.getWidth() <= screenWidth && task.bitmap.getHeight() <= maxBitmapHeight){
				Integer key = buildCacheKey(task.url, task.width, task.height, task.sampleSize, task.mode);
				memoryCache.put(key, task.bitmap);
			}
		}
	}
	
	private void submitTask(CallbackTask task){
		if(dispatcher!=null){
			task.setCallback(responseListener);
			dispatcher.submit(task);
		}
	}
	
	private static boolean isMemoryCacheMode(ImageCacheMode mode){
		switch(mode){
		case MemCache:
		case RoundMemCache:
		case CircleMemCache:
			return true;
		default:
			return false;
		}
	}
	
	private Bitmap getCachedBitmap(String url, int width, int height, int sampleSize, ImageCacheMode mode){
		Bitmap bitmap = null;
		if(isMemoryCacheMode(mode)){
			int key = buildCacheKey(url, width, height, sampleSize, mode);
			bitmap = memoryCache.get(key);
			if(bitmap!=null){
				// A recycled bitmap cannot be drawn, so it counts as a miss and the image is
				// requested again.
				if(bitmap.isRecycled()){
					bitmap = null;
				}
			}
		}
		return bitmap;
	}
	
	@Override
	public void onResult(int id, int result, int view_hash, Object payload) {
		// Only code -2 with an ImageTask payload is handled. Failures take the same path through
		// onFailure, and a null bitmap is never cached.
		if(result==-2&&payload!=null&&payload instanceof ImageTask){
			final ImageTask ret = (ImageTask)payload;
			if(ret.url!=null&&ret.bitmap!=null){
				cacheTaskBitmap(ret);
			}
			if(ret.callback!=null&&ret.callback.isValid(view_hash)&&ret.callback.shouldSetBitmap(view_hash, ret.bitmap)){
				// The callback is asked on the worker thread first; view_hash travels in arg2 and
				// becomes the task id that MainHandler passes on.
				mainHandler.obtainMessage(id, result, view_hash, ret).sendToTarget();
			}
		}
	}
	
	
	@Override
	public void onFailure(int id, int result, int view_hash, Object payload) {
		onResult(id, result, view_hash, payload);
	}
	
	public void loadResource(Resources res, int resId, int width, int height, int sampleSize, ImageCacheMode mode, ImageCallback callback){
		// Resources are cached under the decimal resource id, the same url ImageRequest.buildTask
		// falls back to.
		Bitmap bitmap = getCachedBitmap(String.valueOf(resId), width, height, sampleSize, mode);
		if(bitmap!=null){
			// A hit calls back synchronously on the caller's thread with task id -1; a null
			// callback throws here.
			callback.onBitmapLoaded(-1, bitmap);
		}else{
			ImageRequest request = new ImageRequest(res, resId, width, height, sampleSize, mode, callback);
			submitRequest(request, callback);
		}
	}
	
	public void load(String url, int width, int height, int sampleSize, ImageCacheMode mode, ImageCallback callback){
		load(url, width, height, sampleSize, mode, ImageLoadPolicy.Default, callback);
	}
	
	public void load(String url, int width, int height, int sampleSize, ImageCacheMode mode, ImageLoadPolicy loadPolicy, ImageCallback callback){
		Bitmap bitmap = getCachedBitmap(url, width, height, sampleSize, mode);
		if(bitmap!=null){
			callback.onBitmapLoaded(-1, bitmap);
		}else{
			ImageRequest request = new ImageRequest(url, width, height, sampleSize, mode, loadPolicy, callback);
			submitRequest(request, callback);
		}
	}

	public void loadWithListener(String url, int width, int height, boolean isFromCache,
			TaskListener listener) {
		// The given listener replaces ImageLoader, so results skip memory caching and there is no
		// ImageCallback.
		ImageRequest request = new ImageRequest(url, width, height, ImageCacheMode.NoCache, isFromCache);
		request.setListener(listener);
		submitTask(request);
	}
	
	public void clearMemoryCache(){
		memoryCache.clear();
	}

}
