/*
 * Binds cursor rows whose sixth column (index 5) holds AppInfo JSON to InfoItemView rows, parsing
 * that JSON with Gson each time a row is bound or an item is asked for. newView inflates a row and
 * stores an ItemTag that pairs the row's position with its InfoItemView. bindView reads that tag
 * back and renders the parsed AppInfo with the current showDesc and showCover flags. The adapter
 * also acts as loader callbacks: it creates AppInfoLoader instances that share its view cache and
 * flags, and passes finished results to the overridable onAppInfoLoaded hook.
 */
package com.netease.xone.adapter;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.widget.CursorAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.netease.log.Logger;
import com.netease.xone.R;
import com.netease.xone.fragment.InfoListType;
import com.netease.xone.itemview.InfoItemView;

import app.util.MethodTrace;
import protocol.meta.AppInfo;

public class AppInfoAdapter extends CursorAdapter implements
		LoaderManager.LoaderCallbacks<AppInfo> {

	static final String TAG = AppInfoAdapter.class.getSimpleName();
	private static final boolean DEBUG = false;
	
	private boolean showCover = true;
	private boolean showDesc = false;
	
	private int loaderId = TAG.hashCode();
	
	private InfoListType fragment = null;
	
	/**
	 * Shared by reference with each AppInfoLoader made in onCreateLoader; once clearViewCache has
	 * run it is null, and later loaders receive null.
	 */
	private SparseArray<View> viewCache = new SparseArray<View>();

	public AppInfoAdapter(Context context, Cursor cursor) {
		super(context, cursor, false);
	}
	
	/**
	 * Empties the cache and then drops the reference itself.
	 */
	public void clearViewCache() {
		if (viewCache != null)
			viewCache.clear();
		viewCache = null;
	}

	/**
	 * Given to each InfoItemView when newView creates it, so set it before rows are created; rows
	 * that already exist keep the earlier value.
	 */
	public void setFragment(InfoListType fragment) {
		this.fragment = fragment;
	}

	/**
	 * Both display flags are read on every bind and copied into each new loader, so a change only
	 * affects rows bound or loaders created after the call.
	 */
	public void setShowCover(boolean showCover) {
		this.showCover = showCover;
	}

	public void setShowDesc(boolean showDesc) {
		this.showDesc = showDesc;
	}

	@Override
	public void bindView(final View view, final Context context,
			final Cursor cursor) {
		int position = cursor.getPosition();
		Logger.d(TAG, MethodTrace.getCurrentMethodName() + " position=" + position);

		// The tag was set in newView. Its position is updated here because a recycled row may now
		// show a different cursor row.
		ItemTag tag = null;
		if (view != null && view.getTag() != null
				&& view.getTag() instanceof ItemTag) {
			tag = (ItemTag) view.getTag();
			tag.position = position;
		}

		long timeToJson = System.currentTimeMillis();
		
		// The two timestamps around this read measure only the column fetch, which is logged as
		// time1.
		String value = cursor.getString(5);
		
		long timeToEvent = System.currentTimeMillis();

		Logger.d(TAG, MethodTrace.getCurrentMethodName()
				+ " time1=" + (timeToEvent - timeToJson));
		
		// Parsed anew on every bind; time2 shares the same start, so it covers the read, the parse
		// and the render together.
		AppInfo appInfo = new Gson().fromJson(value, AppInfo.class);
		tag.itemView.render(context, appInfo, showDesc, showCover);
		
		long timeToEnd = System.currentTimeMillis();

		Logger.d(TAG, MethodTrace.getCurrentMethodName()
				+ " time2=" + (timeToEnd - timeToJson));
	}

	@Override
	public Object getItem(int position) {
		AppInfo item = null;

		Cursor cursor = this.getCursor();
		// Returns null when the cursor cannot move to the position, for example an index past the
		// last row; otherwise it parses the same index-5 JSON as bindView into a new object.
		if (cursor.moveToPosition(position)) {
			String json = cursor.getString(5);
			item = new Gson().fromJson(json, AppInfo.class);
		}
		return item;
	}

	@Override
	public View newView(final Context context, final Cursor cursor,
			ViewGroup parent) {

		int position = cursor.getPosition();
		Logger.d(TAG, MethodTrace.getCurrentMethodName() + " position=" + position);

		// The ItemTag records the cursor position at creation; bindView later overwrites it for
		// whichever row the view shows.
		View view = View.inflate(context, R.layout.item_view_info_base, null);
		
		InfoItemView itemView = new InfoItemView(view);
		itemView.setFragment(fragment);

		ItemTag tag = new ItemTag();
		tag.position = position;
		tag.itemView = itemView;

		view.setTag(tag);

		return view;
	}

	@Override
	public Loader<AppInfo> onCreateLoader(int id, Bundle args) {
		// Each loader receives the adapter context, the args bundle carrying "position" and
		// "value", and the cache and flags as they are at this moment.
		return new AppInfoLoader(mContext, args, viewCache, showDesc, showCover);
	}

	@Override
	public void onLoadFinished(Loader<AppInfo> loader, AppInfo data) {
		onAppInfoLoaded(loader, data);
	}
	
    /**
     * Empty hook that onLoadFinished calls on every finished load; subclasses override it to act
     * on the parsed AppInfo.
     */
    public void onAppInfoLoaded(Loader<AppInfo> loader, AppInfo data) {}

	@Override
	public void onLoaderReset(Loader<AppInfo> loader) {}

}
