/*
 * Reuses TopicListFragment's view and adds a header above the topic rows with three entry buttons,
 * which share one SquareEntryClickListener. As an OnResultListener, it sets the activity title on
 * success and ignores failure.
 */
package com.netease.xone.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.netease.xone.R;

/**
 * The plaza tab of the main screen: entries to search, the square's discussions and finding
 * friends, over the list of hot topics.
 */
public class MineFragment extends TopicListFragment implements OnResultListener {

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass creates the view and sets listView, so it must run before the header is
        // added to that list.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        View header = inflater.inflate(R.layout.view_square_header, null);
        // One listener instance handles all three entries.
        SquareEntryClickListener entryListener = new SquareEntryClickListener(this);
        header.findViewById(R.id.square_search).setOnClickListener(entryListener);
        header.findViewById(R.id.square_discuss).setOnClickListener(entryListener);
        header.findViewById(R.id.square_find_friends).setOnClickListener(entryListener);
        ((ListView) listView.getRefreshableView()).addHeaderView(header);
        return view;
    }

    @Override
    public void onSuccess(int page) {
        // The page argument is ignored, and the title is set on any success.
        getActivity().setTitle(R.string.main_tab_plaza);
    }

    @Override
    public void onFailure(int page) {
    }
}
