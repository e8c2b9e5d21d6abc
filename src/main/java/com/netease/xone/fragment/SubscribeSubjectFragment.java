/*
 * Shows subscribed subjects of one type in an expandable list. onCreateView wires the list,
 * registers SubscribeSubjectListener and posts DelayedLoadTask one second later; that task clears
 * the list and starts loading. SubscribeSubjectRefreshListener's onLoadStart issues getSubjectList
 * and stores requestId, and the listener applies only the reply with that id. onDestroyView
 * unregisters the listener and the adapter.
 */
package com.netease.xone.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.netease.xone.R;
import com.netease.xone.adapter.SubjectExpandableAdapter;
import com.netease.xone.widget.listview.LoadingExpandableListView;

import protocol.ProtocolCallbacks;
import protocol.XoneService;

public class SubscribeSubjectFragment extends BaseFragment {

	public static SubscribeSubjectFragment newInstance(int type) {
		SubscribeSubjectFragment fragment = new SubscribeSubjectFragment();
		Bundle arguments = new Bundle();
		arguments.putInt("subscribe_subject_type", type);
		fragment.setArguments(arguments);
		return fragment;
	}	
		
	LoadingExpandableListView listView;
	int subjectType;
	SubjectExpandableAdapter adapter;
	/**
	 * Id of the latest subject-list request; replies carrying another id are ignored.
	 */
	int requestId;
	ProtocolCallbacks listener = new SubscribeSubjectListener(this);

	@Override
	public void onRefreshData() {
		adapter.clear();
		listView.resetState();
	}

	public void refreshList() {
		listView.startLoading();
	}

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		// A missing type argument defaults to 1.
		subjectType = getArguments().getInt("subscribe_subject_type", 1);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_subscribe_subject_list, null);
		listView = ((LoadingExpandableListView) view);
		listView.resetState();
		listView.setOnLoadingListener(new SubscribeSubjectRefreshListener(this));
		int screenWidth = getActivity().getResources().getDisplayMetrics().widthPixels;
		int indicatorWidth = getActivity().getResources().getDrawable(R.drawable.selector_subject_expand_indicator).getIntrinsicWidth();
		// Puts the expand indicator against the right edge minus a margin; e.g. screen 720, margin
		// 20 and width 40 give bounds 660 to 700.
		int indicatorLeft = screenWidth
				- getActivity().getResources().getDimensionPixelSize(R.dimen.subject_item_group_indicator_right)
				- indicatorWidth;
		((ExpandableListView) listView.getRefreshableView()).setIndicatorBounds(indicatorLeft, 
				indicatorWidth + indicatorLeft);
		adapter = new SubjectExpandableAdapter(getActivity(), true, false, true);
		XoneService.getInstance().addListener(listener);
		((ExpandableListView) listView.getRefreshableView()).setAdapter(adapter);
		// Delayed by 1000 ms; the task does nothing if the list already has groups or its load
		// state is 2.
		new Handler().postDelayed(new DelayedLoadTask(this), 1000L);
		return view;
	}
	
	@Override
	public void onDestroyView() {
		XoneService.getInstance().removeListener(listener);
	    adapter.unregisterListener();
		super.onDestroyView();
	}
}
