/*
 * Shows InfoPraise rows from a cursor whose sixth column holds praise JSON, with a PraiseItemView
 * kept in each row's tag. bindView parses the JSON, tells the holder whether this is the last row,
 * and attaches the shared click listener.
 */
package com.netease.xone.adapter;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.netease.xone.R;
import com.netease.xone.itemview.PraiseItemView;

import protocol.meta.InfoPraise;

public class PraiseCursorAdapter extends CursorAdapter {

	private View.OnClickListener clickListener;

	public PraiseCursorAdapter(Context context, Cursor cursor) {
		super(context, cursor, false);
	}
	
	public void setClickListener(View.OnClickListener listener) {
		this.clickListener = listener;
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		PraiseItemView holder = (PraiseItemView) view.getTag();
		
		String json = cursor.getString(5);
		InfoPraise tag = new Gson().fromJson(json, InfoPraise.class);
		
		// The third argument is true only for the last cursor row; with 4 rows, only position 3
		// passes true.
		holder.bindPraise(mContext, tag,
				(this.getCount() - 1) == cursor.getPosition());
		
		view.setOnClickListener(clickListener);
	}

	@Override
	public Object getItem(int position) {
		InfoPraise tag = null;

		Cursor cursor = this.getCursor();
		// Null when the position is outside the cursor; otherwise a freshly parsed InfoPraise.
		if (cursor.moveToPosition(position)) {
			String json = cursor.getString(5);
			tag = new Gson().fromJson(json, InfoPraise.class);
		}

		return tag;
	}
	
	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		View view = View.inflate(mContext, R.layout.item_view_detail_praise, null);

		PraiseItemView holder = new PraiseItemView(view);
		view.setTag(holder);

		return view;
	}
}
