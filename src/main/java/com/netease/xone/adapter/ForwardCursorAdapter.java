/*
 * Shows InfoForward rows from a cursor whose sixth column holds forward JSON, with an
 * InfoForwardViewHolder kept in each row's tag. newView creates the holder. bindView parses the
 * JSON, binds it, stores the cursor position in the holder and attaches the shared click listener.
 */
package com.netease.xone.adapter;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.netease.xone.R;
import com.netease.xone.itemview.InfoForwardViewHolder;

import protocol.meta.InfoForward;

public class ForwardCursorAdapter extends CursorAdapter {

	private View.OnClickListener clickListener;

	public ForwardCursorAdapter(Context context, Cursor cursor) {
		super(context, cursor, false);
	}

	public void setClickListener(View.OnClickListener listener) {
		this.clickListener = listener;
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		InfoForwardViewHolder holder = (InfoForwardViewHolder) view.getTag();

		// Parsed with a new Gson on every bind; nothing is cached between binds.
		String json = cursor.getString(5);
		InfoForward tag = new Gson().fromJson(json, InfoForward.class);

		holder.bind(mContext, tag);
		// Stored after binding so the holder carries the position of the row it now shows, which
		// changes when a row is recycled.
		holder.position = cursor.getPosition();

		view.setOnClickListener(clickListener);
	}

	@Override
	public Object getItem(int position) {
		InfoForward tag = null;

		Cursor cursor = this.getCursor();
		// Null when the position is outside the cursor; otherwise a freshly parsed InfoForward,
		// separate from the object bound to the row.
		if (cursor.moveToPosition(position)) {
			String json = cursor.getString(5);
			tag = new Gson().fromJson(json, InfoForward.class);
		}

		return tag;
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		// Reuses the comment row layout; only the holder type differs.
		View view = View.inflate(mContext,
				R.layout.item_view_detail_comment, null);

		InfoForwardViewHolder holder = new InfoForwardViewHolder(view);
		view.setTag(holder);

		return view;
	}
}
