/*
 * Backs a cursor list whose row kind is fixed by the type code given at construction: codes 0 and
 * 4 use user rows, 1 source rows, 2 topic rows and 3 subject rows. newView builds the matching
 * ItemViewTipBase subclass and, for user and source rows, gives it the adapter's shared cache map.
 * bindView lets the row bind itself from the cursor and the alphabet indexer. getItem parses
 * column 6 JSON into the model for the type, or returns column 5 text for type 2.
 */
package com.netease.xone.adapter;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AlphabetIndexer;

import com.google.gson.Gson;
import com.netease.log.Logger;
import com.netease.xone.itemview.ItemViewTipBase;
import com.netease.xone.itemview.ItemViewTipSource;
import com.netease.xone.itemview.ItemViewTipSubject;
import com.netease.xone.itemview.ItemViewTipTopic;
import com.netease.xone.itemview.ItemViewTipUser;

import app.util.MethodTrace;

import java.util.HashMap;

import protocol.meta.Source;
import protocol.meta.Subject;
import protocol.meta.User;

public class TipAdapter extends CursorAdapter {
	private static final String TAG = TipAdapter.class.getSimpleName();

	/**
	 * Set once in the constructor; a value outside 0 to 4 makes newView and getItem return null.
	 */
	private int type = -1;
	private AlphabetIndexer indexer = null;
	/**
	 * Both caches are exposed through getters and given to every user or source row as extras, so
	 * those rows share one map per adapter.
	 */
	private HashMap<Integer, Object> userCache = new HashMap<Integer, Object>();
	private HashMap<Integer, Object> sourceCache = new HashMap<Integer, Object>();

	public TipAdapter(Context context, Cursor cursor, int type) {
		super(context, cursor, false);
		this.type = type;
	}

	public HashMap<Integer, Object> getUserCache() {
		return userCache;
	}

	public void setIndexer(AlphabetIndexer indexer) {
		this.indexer = indexer;
	}

	public HashMap<Integer, Object> getSourceCache() {
		return sourceCache;
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		Logger.d(TAG, MethodTrace.getCurrentMethodName() + " position="
				+ cursor.getPosition());
		// The indexer is passed as is and may be null if setIndexer was never called.
		if (view instanceof ItemViewTipBase) {
			((ItemViewTipBase) view).bindCursor(cursor);
			((ItemViewTipBase) view).bindLetter(cursor, indexer);
		}
	}

	/**
	 * Clears and drops both caches and the indexer; afterwards new user or source rows get null
	 * extras and both getters return null.
	 */
	public void clearCaches() {
		if (userCache != null) {
			userCache.clear();
			userCache = null;
		}

		if (sourceCache != null) {
			sourceCache.clear();
			sourceCache = null;
		}

		indexer = null;
	}

	@Override
	public Object getItem(int position) {
		Object tag = null;

		Cursor cursor = this.getCursor();
		// A closed cursor gives null. The result of moveToPosition is not checked, so position
		// must lie within the cursor's rows.
		if (!cursor.isClosed()) {
			cursor.moveToPosition(position);

			// Column 6 is read for every type, but for type 2 the plain text of column 5 is
			// returned instead.
			String json = cursor.getString(6);
			Gson gson = new Gson();
			switch (type) {
			case 0:
			case 4:
				tag = gson.fromJson(json, User.class);
				break;
			case 1:
				tag = gson.fromJson(json, Source.class);
				break;
			case 2:
				tag = cursor.getString(5);
				break;
			case 3:
				tag = gson.fromJson(json, Subject.class);
				break;
			}
		}

		return tag;
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		Logger.d(TAG, MethodTrace.getCurrentMethodName() + " position="
				+ cursor.getPosition());
		ItemViewTipBase view = null;
		// Codes 0 and 4 share the user row class but pass their own code on to it, so the row can
		// tell them apart.
		switch (type) {
		case 0:
		case 4:
			view = new ItemViewTipUser(context, type);
			view.setExtras(userCache);
			break;
		case 1:
			view = new ItemViewTipSource(context, type);
			view.setExtras(sourceCache);
			break;
		case 2:
			view = new ItemViewTipTopic(context, type);
			break;
		case 3:
			view = new ItemViewTipSubject(context, type);
			break;
		}
		return view;
	}
}
