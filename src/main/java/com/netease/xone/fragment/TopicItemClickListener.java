/*
 * Opens ActivityTopicInfoList for the tapped topic, passing its id and name.
 */
package com.netease.xone.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.netease.xone.activity.ActivityTopicInfoList;

import protocol.meta.TopicVO;

class TopicItemClickListener implements AdapterView.OnItemClickListener {

	final TopicListFragment fragment;
	
	TopicItemClickListener(TopicListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The item is taken from the parent's adapter at the given position. A null item is
		// ignored, but a topic with a null topicId would fail in longValue.
		TopicVO topic = (TopicVO) parent.getAdapter().getItem(position);
		if (topic != null) {
			ActivityTopicInfoList.start(fragment.getActivity(), topic.topicId.longValue(), topic.topicName);
		}
	}
}
