/*
 * Holds the keyword and requestId that SearchSourceRefreshListener and SearchSourceCallback share.
 * The listener sends the query for keyword and stores the returned id. The callback fills the
 * adapter only for that id. The callback is registered in onCreate and removed in onDestroy.
 */
package com.netease.xone.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.netease.xone.R;
import com.netease.xone.adapter.SourceExpandableAdapter;
import com.netease.xone.widget.listview.LoadingExpandableListView;

import protocol.ProtocolCallbacks;
import protocol.XoneService;

/**
 * Subject and source search results: the subjects found, each with its sources, then the sources
 * found on their own. Rows open the subject or source page and carry their subscribe buttons.
 */
public class SearchSourceFragment extends BaseFragment
{
    LoadingExpandableListView listView;
    SourceExpandableAdapter adapter;
    String keyword;
    /**
     * Tag of the latest query; replies with other tags are dropped.
     */
    int requestId;
    private ProtocolCallbacks dataListener = new SearchSourceCallback(this);

    /**
     * Stored with putSerializable and read back in onCreate with getString as the same String.
     */
    public static SearchSourceFragment newInstance(String searchString)
    {
        SearchSourceFragment fragment = new SearchSourceFragment();
        Bundle args = new Bundle();
        args.putSerializable("search_string", searchString);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Needs the view to exist, because adapter and listView are set in onCreateView.
     */
    public void search(String searchString)
    {
        // A null or empty string is ignored, and the previous results stay.
        if (!TextUtils.isEmpty(searchString))
        {
            adapter.clear();
            keyword = searchString;
            // keyword is set before resetAndLoad, so the new load queries the new text.
            listView.resetAndLoad();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        keyword = getArguments().getString("search_string");
        XoneService.getInstance().addListener(dataListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The inflated root is itself the loading list and is returned as the fragment's view.
        listView = (LoadingExpandableListView) inflater.inflate(R.layout.fragment_subscribe_subject_list, null);
        adapter = new SourceExpandableAdapter(getActivity());
        ((ExpandableListView) listView.getRefreshableView()).setAdapter(adapter);
        listView.resetState();
        listView.setOnLoadingListener(new SearchSourceRefreshListener(this));
        return listView;
    }

    @Override
    public void onDestroy()
    {
        // The listener is removed before super.onDestroy(). unregister is called only if the view
        // was created.
        XoneService.getInstance().removeListener(dataListener);
        if (adapter != null)
        {
            adapter.unregister();
        }
        super.onDestroy();
    }
}
