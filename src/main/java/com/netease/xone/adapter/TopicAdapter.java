/*
 * List adapter for TopicVO items. It inflates the row layout only when no recycled view is passed
 * in and keeps a TopicItemHolder in the view's tag.
 */
package com.netease.xone.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.netease.framework.util.BaseListAdapter;
import com.netease.xone.R;
import com.netease.xone.itemview.TopicItemHolder;

import protocol.meta.TopicVO;

public class TopicAdapter extends BaseListAdapter<TopicVO> {

	private Context context;

	public TopicAdapter(final Context context) {
		this.context = context;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Binding runs on every call, so a reused row always shows the TopicVO at the current
		// position.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.view_hot_topic_list_item, null);
			convertView.setTag(new TopicItemHolder(convertView));
		}
		((TopicItemHolder) convertView.getTag()).bind(getItem(position));
		return convertView;
	}

}
