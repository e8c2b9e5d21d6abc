/*
 * Shows a pull-to-refresh list of friend dynamics, which starts loading once the activity has been
 * created. DynamicRefreshListener issues the requests and stores each request id here. The message
 * listener stays registered with XoneService from onCreate to onDestroy.
 */
package com.netease.xone.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.netease.xone.R;
import com.netease.xone.adapter.DynamicListAdapter;
import com.netease.xone.widget.listview.LoadingListView;

import protocol.ProtocolCallbacks;
import protocol.XoneService;

public class DynamicListFragment extends AudioPlayFragment {

    LoadingListView listView;

    DynamicListAdapter adapter;

    /**
     * Id of the latest request from DynamicRefreshListener; each new request overwrites it.
     */
    int requestId;

    public static DynamicListFragment newInstance() {
        DynamicListFragment f = new DynamicListFragment();
        return f;
    }

    /**
     * Full list of dynamic ids. onLoadMore pages through it using the adapter's count, so it must
     * be filled before more is loaded.
     */
    String[] ids;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Kicks off the first load; listView already exists because onCreateView has run.
        listView.startLoading();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        XoneService.getInstance().addListener(messageListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_loading_listview, null);
        adapter = new DynamicListAdapter(getActivity());
        listView = (LoadingListView) view;
        listView.setEmptyText(getString(R.string.success_dynamic_no_dynamic));
        listView.setAdapter(adapter);
        listView.setOnLoadingListener(new DynamicRefreshListener(this));
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        XoneService.getInstance().removeListener(messageListener);
    }

    /**
     * Created at construction, so it already exists when onCreate registers it.
     */
    private ProtocolCallbacks messageListener = new DynamicMessageListener(this);
}
