/*
 * List adapter for Subject items. It inflates the row layout only when no recycled view is passed
 * in and keeps a SubjectViewHolder in the view's tag.
 */
package com.netease.xone.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.netease.framework.util.BaseListAdapter;
import com.netease.xone.R;
import com.netease.xone.itemview.SubjectViewHolder;

import protocol.meta.Subject;

public class SubjectAdapter extends BaseListAdapter<Subject> {

	private Context context;

	public SubjectAdapter(final Context context) {
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Binding runs on every call, so a recycled row is refilled with the Subject at this
		// position.
		if (convertView == null) {
			convertView = View
					.inflate(context, R.layout.view_hot_subject_item, null);
			convertView.setTag(new SubjectViewHolder(convertView, true));
		}
		((SubjectViewHolder) convertView.getTag()).bind(context, getItem(position));
		return convertView;
	}

}
