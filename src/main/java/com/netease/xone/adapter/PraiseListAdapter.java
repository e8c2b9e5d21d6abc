/*
 * Renders InfoPraise items through PraiseItemView holders, which are told whether their row is
 * last and store its index; all rows share one click listener. removePraiseByUserId edits the
 * backing list, cast to LinkedList, and refreshes the list. clear also drops the context and
 * listener.
 */
package com.netease.xone.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.netease.framework.util.BaseListAdapter;
import com.netease.xone.R;
import com.netease.xone.itemview.PraiseItemView;

import java.util.LinkedList;

import protocol.meta.InfoPraise;

public class PraiseListAdapter extends BaseListAdapter<InfoPraise> {

	private Context context;
	
	private View.OnClickListener clickListener;

	public PraiseListAdapter(Context context) {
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

	public void removePraiseByUserId(String userId) {
		if (!TextUtils.isEmpty(userId)) {
			LinkedList<InfoPraise> praiseItems = (LinkedList<InfoPraise>) this
					.getItems();
			// Matches on the praising user's id, so every item must have a user. At most the first
			// match is removed, which the break right after the removal makes valid.
			for (InfoPraise praiseItem : praiseItems) {
				if (userId.equals(praiseItem.getUser().getUserId())) {
					praiseItems.remove(praiseItem);
					notifyDataSetChanged();
					break;
				}
			}
		}

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.item_view_detail_praise, null);
			convertView.setTag(new PraiseItemView(convertView));
		}
		PraiseItemView view = (PraiseItemView) convertView.getTag();

		// The last flag is true only at getCount() - 1; with 3 items, only position 2 gets true.
		view.bindPraise(context, getItem(position), (getCount() - 1) == position);
		// Stored after binding so a recycled holder reports the row it now shows.
		view.index = position;

		convertView.setOnClickListener(clickListener);

		return convertView;
	}
}
