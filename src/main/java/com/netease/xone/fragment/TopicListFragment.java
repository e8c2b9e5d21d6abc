/*
 * Shows the topic list in a LoadingListView backed by a TopicAdapter. TopicDataCallback is
 * registered with the XoneService singleton for the fragment's whole life. TopicRefreshListener
 * issues the topic requests and records their id in requestId. The callback fills the list, or
 * shows an error, only for the matching id.
 */
package com.netease.xone.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.netease.xone.R;
import com.netease.xone.adapter.TopicAdapter;
import com.netease.xone.widget.listview.LoadingListView;

import protocol.ProtocolCallbacks;
import protocol.XoneService;

public class TopicListFragment extends BaseFragment {
    
    LoadingListView listView;

    TopicAdapter adapter;

    /**
     * Id of the latest topic request; TopicDataCallback drops replies that carry any other id.
     */
    int requestId;
    
    private ProtocolCallbacks dataCallback = new TopicDataCallback(this);
    
    public static TopicListFragment newInstance() {
    	return new TopicListFragment();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Paired with removeListener in onDestroy, so the service stops calling into this fragment
        // once it is gone.
        XoneService.getInstance().addListener(dataCallback);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_loading_listview, null);
        adapter  = new TopicAdapter(getActivity());
        
        // The root of the inflated layout is itself the LoadingListView.
        listView = (LoadingListView) view;
        listView.setOnItemClickListener(new TopicItemClickListener(this));
        ((ListView) listView.getRefreshableView()).setDivider(new ColorDrawable(0xff2f3436));
        ((ListView) listView.getRefreshableView()).setDividerHeight(1);
        listView.setAdapter(adapter);
        listView.setOnLoadingListener(new TopicRefreshListener(this));
        return view;
    }
    
    @Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Loading starts once the activity exists, after onCreateView has set up listView and its
		// listeners.
		listView.startLoading();
	}
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        XoneService.getInstance().removeListener(dataCallback);
    }
}
