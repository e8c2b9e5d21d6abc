/*
 * Holds InfoForward objects in the inherited list and renders them through InfoForwardViewHolder
 * rows on the comment layout, all sharing one click listener. removeForwardById and addForward
 * edit the backing list, cast to LinkedList, and are synchronized on the adapter. Items are
 * matched by getInfoId, so addForward ignores an item whose id is already present and passes any
 * new one to prepend.
 */
package com.netease.xone.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.netease.log.Logger;
import com.netease.framework.util.BaseListAdapter;
import com.netease.xone.R;
import com.netease.xone.itemview.InfoForwardViewHolder;

import app.util.MethodTrace;

import java.util.LinkedList;

import protocol.meta.InfoForward;

public class ForwardListAdapter extends BaseListAdapter<InfoForward> {

    public static final String TAG = ForwardListAdapter.class.getSimpleName();
	
	private Context context;

	private View.OnClickListener clickListener;

	public ForwardListAdapter(Context context) {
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

	synchronized public void removeForwardById(String id) {
		if (!TextUtils.isEmpty(id)) {
			LinkedList<InfoForward> items = (LinkedList<InfoForward>) this
					.getItems();
			// A null or empty id does nothing. Removing inside the loop works only because of the
			// break right after it, so at most the first match is removed.
			for (InfoForward item : items) {
				if (id.equals(item.getInfoId())) {
					items.remove(item);
					notifyDataSetChanged();
					break;
				}
			}
		}
	}
	
	synchronized public void addForward(InfoForward item) {
		if (item != null) {
			LinkedList<InfoForward> items = (LinkedList<InfoForward>) this.getItems();
			boolean has = false;
			// Linear scan; the new item's getInfoId must be non-null. Example: with ids f2 and f1
			// present, adding f1 is ignored while f3 is prepended.
			for (InfoForward infoForward : items) {
				if (item.getInfoId().equals(infoForward.getInfoId())) {
					has = true;
					break;
				}
			}
			if (!has) {
			    Logger.d(TAG, MethodTrace.getCurrentMethodName());
				this.prepend(item);
			}
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.item_view_detail_comment, null);
			
			InfoForwardViewHolder holder = new InfoForwardViewHolder(convertView);
			
			convertView.setTag(holder);
		}
		
		InfoForwardViewHolder holder = (InfoForwardViewHolder) convertView.getTag();
		holder.bind(context, getItem(position));
		// Set after binding so the holder reports the current position on recycled views.
		holder.position = position;

		convertView.setOnClickListener(clickListener);
		
		return convertView;
	}
}
