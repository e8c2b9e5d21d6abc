/*
 * Holds InfoComment objects in the inherited list and renders them through InfoCommentViewHolder
 * rows that share one click listener. removeCommentById and addComment work directly on the
 * backing list, cast to LinkedList, so the base adapter must store its items in one. Both methods
 * are synchronized on the adapter. addComment ignores a comment whose commentId is already present
 * and passes any new one to prepend.
 */
package com.netease.xone.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.netease.log.Logger;
import com.netease.framework.util.BaseListAdapter;
import com.netease.xone.R;
import com.netease.xone.itemview.InfoCommentViewHolder;

import app.util.MethodTrace;

import java.util.LinkedList;

import protocol.meta.InfoComment;

public class CommentListAdapter extends BaseListAdapter<InfoComment> {

    public static final String TAG = CommentListAdapter.class.getSimpleName();
	
	private Context context;

	private View.OnClickListener clickListener;

	public CommentListAdapter(Context context) {
		this.context = context;
	}

	@Override
	public void clear() {
		super.clear();

		// With the context gone the adapter cannot inflate rows, so it should not be reused after
		// clear.
		context = null;
		clickListener = null;
	}

	public void setClickListener(View.OnClickListener listener) {
		this.clickListener = listener;
	}

	synchronized public void removeCommentById(String commentId) {
		if (!TextUtils.isEmpty(commentId)) {
			LinkedList<InfoComment> allComments = (LinkedList<InfoComment>) this
					.getItems();
			// A null or empty id does nothing. Removing inside the loop works only because of the
			// break right after it, so at most the first match is removed.
			for (InfoComment infoComment : allComments) {
				if (commentId.equals(infoComment.commentId)) {
					allComments.remove(infoComment);
					notifyDataSetChanged();
					break;
				}
			}
		}
	}
	
	synchronized public void addComment(InfoComment comment) {
		if (comment != null) {
			LinkedList<InfoComment> comments = (LinkedList<InfoComment>) this.getItems();
			boolean has = false;
			// Linear scan by commentId, which must be non-null on the new comment. Example: with
			// ids c2 and c1 in the list, adding c1 is ignored while c3 is prepended.
			for (InfoComment item : comments) {
				if (comment.commentId.equals(item.commentId)) {
					has = true;
					break;
				}
			}
			if (!has) {
			    Logger.d(TAG, MethodTrace.getCurrentMethodName());
				this.prepend(comment);
			}
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.item_view_detail_comment, null);

			InfoCommentViewHolder holder = new InfoCommentViewHolder(convertView);
			
			convertView.setTag(holder);
		}
		
		InfoCommentViewHolder holder = (InfoCommentViewHolder) convertView.getTag();
		holder.bind(context, getItem(position));
		// Set after binding so the holder reports the current position even when a recycled view
		// is reused for another item.
		holder.position = position;
		 
		convertView.setOnClickListener(clickListener);
		
		return convertView;
	}
}
