/*
 * An image view that asks the shared ImageLoader to fetch a URL and shows a bitmap only when it is
 * tagged with the id of the latest request. Each loadImage call first runs cancelLoad, which
 * cancels the previous request and resets requestId to 0. setRequest then records a request's task
 * id as the current id, which isValid, shouldSetBitmap and onBitmapLoaded compare against incoming
 * ids. Sizes given to setResizeSize are appended to qualifying URLs both before a load and
 * whenever resolveUrl is called.
 */
package com.netease.xone.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.netease.callback.Callback;
import com.netease.image.ImageCacheMode;
import com.netease.image.ImageCallback;
import com.netease.image.ImageLoadPolicy;
import com.netease.image.ImageLoader;
import com.netease.image.request.ImageRequest;

import java.lang.ref.WeakReference;

public class LoadingImageView extends ImageView implements Callback, ImageCallback {

    public static final String TAG = "LoadingImageView";
    /**
     * Passed to the loader on every load; defaults to ImageLoadPolicy.All.
     */
    private ImageLoadPolicy imageMode = ImageLoadPolicy.All;
    /**
     * Static, so a change affects every instance; used by each load overload that takes no cache
     * mode.
     */
    public static ImageCacheMode defaultCacheMode = ImageCacheMode.MemCache;
    /**
     * Held weakly so this view does not keep the request reachable; cancelLoad reads it to cancel
     * the pending request.
     */
    private WeakReference<ImageRequest> callbackRef;
    /**
     * Id of the current request; 0 after cancelLoad, so ids from earlier requests stop matching.
     */
    private int requestId;
    /**
     * When true, shouldSetBitmap also approves a null bitmap for the current id.
     */
    private boolean allowNullBitmap;
    /**
     * Both sizes start at 0, and while both are 0 or negative no resize parameter is added.
     */
    private int resizeWidth;
    private int resizeHeight;

    public LoadingImageView(Context context) {
        this(context, null);
    }

    public LoadingImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Appends "?resize=WxH" only when at least one size is positive and either url contains
     * "nos=1" after index 0 or originUrl starts with one of three fixed prefixes; only the last
     * prefix also checks that "?resize=" is not already present. Example: width 200, height 0 on a
     * matching URL gives "...?resize=200x0", while -1 and -1 return originUrl unchanged. originUrl
     * must not be null whenever the "nos=1" test fails.
     */
    public static String addResizeParams(String url, String originUrl, int width, int height) {
        if ((width > 0 || height > 0) && (url != null && (url.indexOf("nos=1")>0)
                || originUrl.startsWith("http://pic.photos.example/")
                || originUrl.startsWith("http://files.storage.example")
                || (originUrl.startsWith("http://short.link.example/") && !originUrl.contains("?resize=")))) {
            StringBuilder sb = new StringBuilder(originUrl);
            sb.append("?resize=").append(width).append("x").append(height);
            originUrl = sb.toString();
        }
        return originUrl;
    }

    @Override
    public String resolveUrl(String url, String originUrl) {
        // Uses this view's stored resize sizes, not the width and height passed to load.
        return addResizeParams(url, originUrl, resizeWidth, resizeHeight);
    }

    /**
     * Affects only later loads and resolveUrl calls; an image already shown is not reloaded.
     */
    public void setResizeSize(int width, int height) {
        resizeWidth = width;
        resizeHeight = height;
    }

    @Override
    public void setRequest(ImageRequest request) {
        // A null request is ignored, so the previous id stays current.
        if (request != null) {
            callbackRef = new WeakReference<ImageRequest>(request);
            requestId = request.getTaskId();
        }
    }

    public void setImageMode(ImageLoadPolicy imageMode) {
        this.imageMode = imageMode;
    }

    /**
     * Passes -1 for width and height to the loader, with the default cache mode and no default
     * resource.
     */
    public void load(String url) {
        load(url, -1, -1);
    }

    public void load(String url, int width, int height) {
        load(url, width, height, defaultCacheMode);
    }

    public void load(String url, int width, int height, ImageCacheMode cacheType) {
        loadImage(url, width, height, -1, cacheType);
    }

    public void load(String url, ImageCacheMode cacheType) {
        load(url, -1, -1, cacheType);
    }

    /**
     * Passes -1 for width and height along with the given default resource id.
     */
    public void load(String url, ImageCacheMode cacheType, int defaultResId) {
        this.loadImage(url, -1, -1, defaultResId, cacheType);
    }

    /**
     * Cancelling first resets requestId, so any late result from the earlier request fails the id
     * checks. An empty or null URL clears the image and starts no request. Resizing is applied
     * with a null url, so only the prefix tests can add the parameter.
     */
    public void loadImage(String url, int width, int height, int defaultResId, ImageCacheMode cacheType) {
        cancelLoad();
        if (TextUtils.isEmpty(url)) {
            setImageDrawable(null);
        } else {
            url = addResizeParams(null, url, resizeWidth, resizeHeight);
            ImageLoader.getInstance().load(url, width, height, defaultResId, cacheType, imageMode, this);
        }
    }

    @Override
    public boolean isValid(int id) {
        // A result is valid only for the id of the latest request; after cancelLoad this means id
        // 0.
        return requestId == id;
    }

    @Override
    public boolean shouldSetBitmap(int id, Bitmap bitmap) {
        // Needs the current id and either a non-null bitmap or allowNullBitmap set.
        return id == requestId && (allowNullBitmap || bitmap != null);
    }

    /**
     * Hook for a null result on an accepted id; it does nothing here, and subclasses can override
     * it.
     */
    public void onEmptyResult(int id) {
    }

    @Override
    public void onBitmapLoaded(int id, Bitmap bitmap) {
        // Negative ids skip the request check. Example: a result with id -1 and a bitmap is shown
        // even right after cancelLoad.
        if (id < 0) {
                if (bitmap == null) {
                    onEmptyResult(id);
                } else {
                    setImageBitmap(bitmap);
                }
        } else {
            if (requestId == id) {
                if (bitmap == null) {
                    onEmptyResult(id);
                } else {
                    setImageBitmap(bitmap);
                }
            }
        }
    }

    public void setAllowNullBitmap(boolean allowNullBitmap) {
        this.allowNullBitmap = allowNullBitmap;
    }

    public void cancelLoad() {
        // The field is moved to a local and cleared, and requestId is reset, before cancel runs,
        // so nothing here refers to the old request afterwards.
        WeakReference<ImageRequest> old = callbackRef;
        callbackRef = null;
        requestId = 0;
        if (old != null) {
            ImageRequest request = old.get();
            if (request != null) {
                request.cancel();
            }
        }
    }

}
