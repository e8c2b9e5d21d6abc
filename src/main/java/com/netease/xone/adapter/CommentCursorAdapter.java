/*
 * Shows InfoComment rows from a cursor whose sixth column holds comment JSON, with an
 * InfoCommentViewHolder kept in each row's tag. newView inflates the comment layout and creates
 * the holder. bindView parses the JSON, binds it, records the cursor position in the holder and
 * attaches the shared click listener.
 */
package com.netease.xone.adapter;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.netease.xone.R;
import com.netease.xone.itemview.InfoCommentViewHolder;

import protocol.meta.InfoComment;

public class CommentCursorAdapter extends CursorAdapter {
	private View.OnClickListener clickListener;

	public CommentCursorAdapter(Context context, Cursor cursor) {
		super(context, cursor, false);
	}

	public void setClickListener(View.OnClickListener listener) {
		this.clickListener = listener;
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		InfoCommentViewHolder holder = (InfoCommentViewHolder) view.getTag();

		// Parsed with a new Gson on every bind; nothing is cached between binds.
		String json = cursor.getString(5);
		InfoComment tag = new Gson().fromJson(json, InfoComment.class);

		holder.bind(mContext, tag);
		// Stored after binding so the holder carries the position of the row it now shows, which
		// changes when a row is recycled.
		holder.position = cursor.getPosition();

		// Reattached on each bind, so rows bound after setClickListener pick up the current
		// listener.
		view.setOnClickListener(clickListener);
	}

	@Override
	public Object getItem(int position) {
		InfoComment tag = null;

		Cursor cursor = this.getCursor();
		// Null when the position is outside the cursor; otherwise a freshly parsed InfoComment,
		// separate from the object bound to the row.
		if (cursor.moveToPosition(position)) {
			String json = cursor.getString(5);
			tag = new Gson().fromJson(json, InfoComment.class);
		}

		return tag;
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		View view = View.inflate(mContext,
				R.layout.item_view_detail_comment, null);

		InfoCommentViewHolder holder = new InfoCommentViewHolder(view);
		view.setTag(holder);

		return view;
	}
}
