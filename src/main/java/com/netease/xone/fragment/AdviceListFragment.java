/*
 * Shows the advice list in a LoadingListView. The fragment registers AdviceEventListener with the
 * XoneService singleton in onCreate and removes it in onDestroy. PullRefreshListener issues
 * loadAdviceList requests and stores each returned id in requestId, and AdviceEventListener
 * applies only replies carrying that id to adapter and listView.
 */
package com.netease.xone.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.netease.xone.R;
import com.netease.xone.adapter.AdviceListAdapter;
import com.netease.xone.widget.listview.LoadingListView;

import protocol.ProtocolCallbacks;
import protocol.XoneService;

public class AdviceListFragment extends BaseFragment {
	private static final int PAGE_SIZE = 25;
	private static final int REFRESH_DELAY_MS = 500;
	/**
	 * These fields are package-private so the listener classes in this package can reach them;
	 * adapter and listView stay null until onCreateView runs.
	 */
	AdviceListAdapter adapter;
	private ProtocolCallbacks eventListener = new AdviceEventListener(this);
	LoadingListView listView;
	int requestId;

	public static AdviceListFragment newInstance() {
		AdviceListFragment f = new AdviceListFragment();
		return f;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// This runs after onCreateView, so listView is already set here.
		this.listView.startLoading();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		XoneService.getInstance().addListener(this.eventListener);
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(
				R.layout.view_loading_listview, null);
		this.adapter = new AdviceListAdapter(getActivity());
		this.listView = ((LoadingListView) view);
		this.listView.setEmptyText(getString(R.string.success_advice_no_advice));
		this.listView.setAdapter(this.adapter);
		this.listView.setOnLoadingListener(new PullRefreshListener(this));
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		XoneService.getInstance().removeListener(this.eventListener);
	}
}
