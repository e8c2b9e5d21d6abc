/*
 * Receives topic list results from XoneService and applies them to TopicListFragment only when the
 * task id matches its latest request. Replies to older requests are ignored.
 */
package com.netease.xone.fragment;

import java.util.List;

import protocol.ProtocolCallbacks;
import protocol.meta.TopicVO;

class TopicDataCallback extends ProtocolCallbacks {
	
	final TopicListFragment fragment;

	TopicDataCallback(TopicListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
    public void onTopicList(int taskId, List<TopicVO> topics) {
		if(fragment.requestId == taskId){
    		fragment.listView.onRefreshComplete();
    		fragment.adapter.clear();
    		// Each reply replaces the whole list, and setHasMore(false) marks it as complete, so
    		// no further page is asked for.
    		fragment.adapter.appendAll(topics);
    		fragment.listView.setHasMore(false);
    		fragment.listView.onRefreshComplete();
    	}
    }
	
    @Override
    public void onTopicListError(int taskId, int errorCode, String message) {
		if(fragment.requestId == taskId){
			fragment.listView.onRefreshComplete();
			fragment.listView.onRefreshComplete();
			// Error code 8193 shows the network-error view; every other code shows the load-error
			// view.
			if(errorCode == 8193){
				fragment.listView.showNetworkError();
			}else{
				fragment.listView.showLoadError();
			}
    	}
    }
}
