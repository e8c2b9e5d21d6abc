/*
 * Searches users and lists the results in a FansListAdapter. onCreate reads the keyword and
 * registers UserDataListener with XoneService. onCreateView attaches UserRefreshListener, which
 * sends paged person requests using keyword, page and requestId. UserDataListener appends each
 * matching page and updates the result count and the hint. search() clears the list and reloads it
 * for a new keyword, and onDestroy unregisters the listener.
 */
package com.netease.xone.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.xone.R;
import com.netease.xone.adapter.FansListAdapter;
import com.netease.xone.widget.listview.LoadingListView;

import protocol.ProtocolCallbacks;
import protocol.XoneService;

public class SearchUserFragment extends BaseFragment
{
    LoadingListView listView;
    FansListAdapter userAdapter;
    View hintView;
    TextView countText;
    private TextView searchTextView;
    private TextView typeText;
    String keyword;
    /**
     * Keeps one listener instance, so the same object that is added in onCreate is the one removed
     * in onDestroy.
     */
    ProtocolCallbacks dataListener = new UserDataListener(this);
    /**
     * Compared by UserDataListener with incoming task ids, so only the newest request is applied.
     */
    int requestId;
    int page;

    public static SearchUserFragment newInstance(String searchString)
    {
        SearchUserFragment fragment = new SearchUserFragment();
        Bundle args = new Bundle();
        args.putSerializable("search_string", searchString);
        fragment.setArguments(args);
        return fragment;
    }

    public void search(String searchString)
    {
        if (!TextUtils.isEmpty(searchString))
        {
            // Results are appended page by page, so the adapter is emptied before a new keyword is
            // loaded.
            userAdapter.clear();
            searchTextView.setText(searchString);
            hintView.setVisibility(View.GONE);
            keyword = searchString;
            listView.resetAndLoad();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        keyword = getArguments().getString("search_string");
        XoneService.getInstance().addListener(dataListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Reuses the info search layout, with the type label set to the person string.
        View layout = inflater.inflate(R.layout.fragment_search_info, null);

        hintView = layout.findViewById(R.id.search_result_hint);
        countText = (TextView) layout.findViewById(R.id.search_result_title_searched_count);
        searchTextView = (TextView) layout.findViewById(R.id.search_result_title_search_text);
        typeText = (TextView) layout.findViewById(R.id.search_result_title_search_type);
        typeText.setText(getString(R.string.the_person));

        listView = (LoadingListView) layout.findViewById(R.id.loading_list);
        userAdapter = new FansListAdapter(getActivity());
        listView.setAdapter(userAdapter);
        listView.resetState();
        listView.setOnLoadingListener(new UserRefreshListener(this));

        return layout;
    }

    @Override
    public void onDestroy()
    {
        // The listener is removed before the base class tears down, so no callback reaches the
        // fragment after that point.
        XoneService.getInstance().removeListener(dataListener);

        super.onDestroy();
    }
}
