/*
 * Builds the list and registers UserListFragmentListener for the fragment's whole life.
 * UserListRefreshListener sends the requests and writes their ids and cursors into this fragment's
 * fields. The fans and follow lists keep separate request ids and time cursors, so the type chosen
 * at creation decides which pair is in use.
 */
package com.netease.xone.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.netease.xone.R;
import com.netease.xone.adapter.FansListAdapter;
import com.netease.xone.widget.listview.LoadingListView;

import db.appinfo.UserDao;
import protocol.ProtocolCallbacks;
import protocol.XoneService;

/**
 * Fans or follow list of one user, 25 per page; UserListFragmentListener applies the replies.
 */
public class UserListFragment extends BaseFragment {
    /**
     * The user whose list is shown. It is compared with the current account to choose the empty
     * text.
     */
    String selfUserId;
    FansFollowType type;
    LoadingListView listView;
    FansListAdapter adapter;
    /**
     * requestId and lastTime serve the fans list; followRequestId and lastFollowTime serve the
     * follow list.
     */
    int requestId;
    int followRequestId;
    long lastTime;
    long lastFollowTime;
    private ProtocolCallbacks dataListener = new UserListFragmentListener(this);

    public static UserListFragment newInstance(String userId, FansFollowType type) {
        UserListFragment fragment = new UserListFragment();
        Bundle args = new Bundle();
        args.putString("user_id", userId);
        args.putSerializable("fans_follow_type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        selfUserId = getArguments().getString("user_id");
        type = (FansFollowType) getArguments().getSerializable("fans_follow_type");
        // Registered in onCreate and removed in onDestroy, so replies reach the listener across
        // view recreation.
        XoneService.getInstance().addListener(dataListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = (LoadingListView) inflater.inflate(R.layout.view_loading_listview, null);
        // A null user id counts as someone else's list.
        boolean mine = selfUserId != null && selfUserId.equals(UserDao.getInstance().getCurrentUserId());
        if (type == FansFollowType.fans) {
            listView.setEmptyText(getString(mine ? R.string.success_my_fans_none : R.string.success_his_fans_none));
        } else {
            listView.setEmptyText(getString(mine ? R.string.success_my_follow_none : R.string.success_his_follow_none));
        }
        adapter = new FansListAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnLoadingListener(new UserListRefreshListener(this));
        // Called after the loading listener is set, so the first load reaches
        // UserListRefreshListener.
        listView.startLoading();
        return listView;
    }

    @Override
    public void onDestroy() {
        XoneService.getInstance().removeListener(dataListener);
        super.onDestroy();
    }
}
