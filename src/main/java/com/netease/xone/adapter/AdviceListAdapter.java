/*
 * Turns the UserAdvice items in the inherited BaseListAdapter list into rows. Each new row is
 * inflated once and keeps an AdviceViewHolder in its tag, so a recycled row only has to rebind.
 */
package com.netease.xone.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.netease.framework.util.BaseListAdapter;
import com.netease.xone.R;
import com.netease.xone.itemview.AdviceViewHolder;

import protocol.meta.UserAdvice;

public class AdviceListAdapter extends BaseListAdapter<UserAdvice> {

	private Context context;

	public AdviceListAdapter(Context context) {
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A recycled row already carries its holder in the tag, so inflating and building a holder
		// happen only for fresh rows.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.view_advice_list_item,
					null);
			convertView.setTag(new AdviceViewHolder(convertView));
		}
		AdviceViewHolder holder = (AdviceViewHolder) convertView.getTag();
		holder.bind(context, getItem(position));

		return convertView;
	}
}
