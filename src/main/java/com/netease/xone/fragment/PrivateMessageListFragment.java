/*
 * Shows the session list in a LoadingListView fed by a PrivateListAdapter.
 * PrivateListRefreshListener sends the requests and writes requestId. PrivateListCallback reads
 * requestId and fills the adapter. The callback is registered with XoneService in onCreate and
 * removed in onDestroy.
 */
package com.netease.xone.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.netease.xone.R;
import com.netease.xone.adapter.PrivateListAdapter;
import com.netease.xone.widget.listview.LoadingListView;

import protocol.ProtocolCallbacks;
import protocol.XoneService;

/**
 * 私信会话列表：每个对方一行（最后一封与未读数），点开进入与其的会话
 */
public class PrivateMessageListFragment extends BaseFragment {
    /**
     * Used both as the request size and in the callback's test for more pages.
     */
    static final int PAGE_SIZE = 25;

    LoadingListView listView;

    PrivateListAdapter adapter;

    /**
     * Tag of the latest request; only the reply carrying this tag is applied.
     */
    int requestId;

    private ProtocolCallbacks callback = new PrivateListCallback(this);

    public static PrivateMessageListFragment newInstance() {
        return new PrivateMessageListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Paired with removeListener in onDestroy, so the callback lives as long as the fragment.
        XoneService.getInstance().addListener(callback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_loading_listview, null);
        adapter = new PrivateListAdapter(getActivity());
        listView = (LoadingListView) view;
        listView.setEmptyText(getString(R.string.success_private_no_letter));
        listView.setAdapter(adapter);
        // The listener writes requestId on this fragment whenever the list asks for a load.
        listView.setOnLoadingListener(new PrivateListRefreshListener(this));
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Started here, once listView and its load listener exist from onCreateView.
        listView.startLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        XoneService.getInstance().removeListener(callback);
    }
}
