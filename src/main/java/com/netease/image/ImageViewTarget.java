/*
 * Binds one ImageView to at most one pending load by storing itself as the view's tag. Each new
 * target cancels the target already in the tag, then starts a load through ImageLoader. A result
 * is applied only while the view is reachable, the target is not cancelled and the tag is still
 * this target, so a reused view never shows an earlier image. The view and the request are held
 * weakly.
 */
package com.netease.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.netease.callback.Callback;
import com.netease.util.CacheChecks;
import com.netease.image.request.ImageRequest;

import java.lang.ref.WeakReference;

public class ImageViewTarget implements Callback, ImageCallback{

	public static ImageCacheMode defaultMode = ImageCacheMode.MemCache;
	private WeakReference<ImageView> viewRef;
	private boolean cancelled;
	private WeakReference<ImageRequest> requestRef;
	
	
	public ImageViewTarget(ImageView view, String url){
		// Width and height of -1 request no size, so the original url's disk entry is used.
		this(view, url, -1, -1);
	}
	
	public ImageViewTarget(ImageView view, String url, int width, int height){
		this(view, url, width, height, defaultMode); 
	}
	
	public ImageViewTarget(ImageView view, String url, ImageCacheMode mode){
		this(view, url, -1, -1, mode);
	}
	
	public ImageViewTarget(ImageView view, String url, int width, int height, ImageCacheMode mode){	
		// The sample size of -1 is passed on as the corner radius used by the Round modes.
		this(view, url, width, height, -1, mode);
	}
	
	public ImageViewTarget(ImageView view, String url, int width, int height, int sampleSize, ImageCacheMode mode){
		CacheChecks.checkNotNull(view);
		viewRef = new WeakReference<ImageView>(view);
		if(TextUtils.isEmpty(url)){
			// An empty url cancels the previous target and clears the image.
			Object tag = view.getTag();
			if(tag!=null&&tag instanceof ImageViewTarget){
				((ImageViewTarget)tag).cancelRequest();
			}
			view.setTag(this);
			// Clearing the drawable shows nothing, and no load is started.
			view.setImageDrawable(null);
		}else{
			Object tag = view.getTag();
			if(tag!=null&&tag instanceof ImageViewTarget){
				((ImageViewTarget)tag).cancelRequest();
			}
			// The tag is set before loading, because a memory-cache hit calls onBitmapLoaded
			// synchronously and that checks the tag.
			view.setTag(this);
			ImageLoader.getInstance().load(url, width, height, sampleSize, mode, this);
		}
	}
	
	public ImageViewTarget(ImageView view, Resources res, int resId){
		this(view, res, resId, -1, -1, -1);
	}
	
	public ImageViewTarget(ImageView view, Resources res, int resId, int width, int height, int sampleSize){
		CacheChecks.checkNotNull(view);
		CacheChecks.checkNotNull(res);
		viewRef = new WeakReference<ImageView>(view);
		Object tag = view.getTag();
		if(tag!=null&&tag instanceof ImageViewTarget){
			((ImageViewTarget)tag).cancelRequest();
		}
		view.setTag(this);
		// Resource images always use NoCache, so they are decoded again on each bind.
		ImageLoader.getInstance().loadResource(res, resId, width, height, sampleSize, ImageCacheMode.NoCache, this);
	}

	@Override
	public String resolveUrl(String url, String resolvedUrl) {
		// Follows the redirected URL unchanged.
		return resolvedUrl;
	}

	/**
	 * Setting cancelled and clearing viewRef make isValid and onBitmapLoaded reject any late
	 * result; the request is cancelled only if still reachable.
	 */
	public void cancelRequest(){
		cancelled = true;
		viewRef = null;
		WeakReference<ImageRequest> p = requestRef;
		requestRef = null;
		if(p!=null){
			ImageRequest r = p.get();
			if(r!=null){
				r.cancel();
			}
		}
	}

	/**
	 * Does nothing here; ImageLoader delivers only non-null bitmaps to this class, because
	 * shouldSetBitmap rejects null.
	 */
	public void onLoadFailed(int taskId, ImageView view){
		
	}
	
	
	@Override
	public void setRequest(ImageRequest request) {
		if(request!=null){
			requestRef = new WeakReference<ImageRequest>(request);
		}
	}

	@Override
	public boolean isValid(int taskId) {
		// The local copy keeps the check and the get on one reference even if cancelRequest clears
		// the field meanwhile.
		WeakReference<ImageView> p = viewRef;
		if(!cancelled&&p!=null){
			ImageView view = p.get();
			return view!=null&&view.getTag()==this;
		}
		return false;
	}

	@Override
	public boolean shouldSetBitmap(int taskId, Bitmap bitmap) {
		return bitmap!=null;
	}

	@Override
	public void onBitmapLoaded(int taskId, Bitmap bitmap) {
		WeakReference<ImageView> p = viewRef;
		if(!cancelled&&p!=null){
			ImageView view = p.get();
			if(view!=null&&view.getTag()==this){
				if(bitmap==null){
					onLoadFailed(taskId, view);
				}else{
					view.setImageBitmap(bitmap);
				}
			}
		}
	}
}
