/*
 * Parses one AppInfo JSON string on a worker thread and renders the result straight into a cached
 * row view. The constructor takes position and value from the args bundle, and loadInBackground
 * parses value with Gson. deliverResult hands the result to bindResult, which finds the row in the
 * shared view cache by the hash of value. After that one bind, the value and cache references are
 * cleared.
 */
package com.netease.xone.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.AsyncTaskLoader;
import android.util.SparseArray;
import android.view.View;

import com.google.gson.Gson;
import com.netease.log.Logger;

import app.util.MethodTrace;
import protocol.meta.AppInfo;

public class AppInfoLoader extends AsyncTaskLoader<AppInfo> {

	private boolean showCover = true;
	private boolean showDesc = false;
	
	private int position;
	private String value;
	
	private SparseArray<View> viewCache = null;

	/**
	 * args must be non-null; the display flags are copied here, so later changes on the adapter do
	 * not reach this loader.
	 */
	public AppInfoLoader(Context context, Bundle args, SparseArray<View> viewCache, boolean showDesc, boolean showCover) {
		super(context);
		this.showDesc = showDesc;
		this.showCover = showCover;
		this.position = args.getInt("position");
		this.value = args.getString("value");
		this.viewCache = viewCache;
	}

	/**
	 * Called from loadInBackground on a worker thread; the logged time1 is the Gson parse duration
	 * for this one row.
	 */
	public AppInfo loadAppInfo() {
		Logger.d(AppInfoAdapter.TAG, MethodTrace
				.getCurrentMethodName());
		
		long time1 = System.currentTimeMillis();
		
		AppInfo item = new Gson().fromJson(value, AppInfo.class);
		
		long time2 = System.currentTimeMillis();
		
		Logger.d(AppInfoAdapter.TAG, MethodTrace
				.getCurrentMethodName()
				+ " position=" + position + " time1=" + (time2 - time1));
		return item;
	}
	
	public void bindResult(AppInfo data) {
		Logger.d(AppInfoAdapter.TAG, MethodTrace
				.getCurrentMethodName());

		long time1 = System.currentTimeMillis();

		// The cache key is the hashCode of the JSON string, so whatever fills the cache must use
		// that same key. A missing entry, or a tag that is not an ItemTag, renders nothing.
		View view = viewCache.get(value.hashCode());
		if (view != null && view.getTag() != null
				&& view.getTag() instanceof ItemTag) {
			ItemTag tag = (ItemTag) view.getTag();
			tag.itemView.render(getContext(), data, showDesc, showCover);
		}

		long time2 = System.currentTimeMillis();

		Logger.d(AppInfoAdapter.TAG, MethodTrace
				.getCurrentMethodName()
				+ " position=" + position + " time1=" + (time2 - time1));
		
		// Both references are released after the bind, so the loader no longer holds the cache or
		// the JSON.
		value = null;
		viewCache = null;
	}

	// Binds the result to the cached view instead of passing it on to the callbacks.
	@Override
	public void deliverResult(AppInfo data) {
		bindResult(data);
	}
	
	@Override
	public AppInfo loadInBackground() {
		return loadAppInfo();
	}

}
