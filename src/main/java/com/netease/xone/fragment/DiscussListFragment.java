/*
 * Shows one kind of discussion list, chosen by an InfoListType argument, from rows cached in the
 * local AppInfo table. A CursorLoader queries those rows by info group and current account, while
 * DiscussRefreshListener sends network requests through XoneService and stores each returned
 * request id in requestId. DiscussRequestCallback is registered with the service from onCreate to
 * onDestroy; it matches replies against that id and updates the list view's loading, more and
 * empty states. The listener and the callback read and write the package fields page, lastId and
 * requestId directly.
 */
package com.netease.xone.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.netease.xone.R;
import com.netease.xone.adapter.AppInfoAdapter;
import com.netease.xone.itemview.TopicViewHolder;
import com.netease.xone.widget.listview.LoadingListView;
import db.AppInfoContract;
import db.appinfo.AppInfoStore;
import db.appinfo.UserDao;
import protocol.ProtocolCallbacks;
import protocol.XoneService;

public class DiscussListFragment extends BaseFragment implements LoaderManager.LoaderCallbacks, OnResultListener {
    /**
     * Id of the latest request; it is 0 until the first request is sent, and replies carrying any
     * other id are ignored.
     */
    int requestId;
    /**
     * Page number sent for topic lists; refresh sets it to 1 and each load more adds one.
     */
    int page;
    /**
     * Last item id reported by the server; it is greater than 0 once a page with items has
     * arrived, and it is the cursor for loading more of the "me" lists.
     */
    long lastId;

    /**
     * Read from the arguments only for topic_discuss; when the key is missing it reads back as 0.
     */
    long topicId;
    String topicName;

    LoadingListView listView;
    InfoListType listType;

    private View headerView;
    View footerView;
    TopicViewHolder topicHeader;

    private AppInfoAdapter adapter;

    /**
     * When false, onActivityCreated does not start loading; only the three-argument newInstance
     * clears it.
     */
    private boolean refreshOnStart = true;

    private ProtocolCallbacks callback = new DiscussRequestCallback(this);

    /**
     * A topicId of -1 keeps the topic id out of the arguments.
     */
    public static DiscussListFragment newInstance(InfoListType listType) {
        return DiscussListFragment.newInstance(listType, -1);
    }

    public static DiscussListFragment newInstance(InfoListType listType, long topicId) {
        return DiscussListFragment.createInstance(listType, topicId, null);
    }

    /**
     * Puts the same arguments as createInstance, but the list waits instead of loading when the
     * activity is created.
     */
    public static DiscussListFragment newInstance(InfoListType listType, long topicId, String subjectName){
        DiscussListFragment fragment = new DiscussListFragment();
        fragment.refreshOnStart = false;
        Bundle b = new Bundle();
        b.putSerializable("info_list_type", listType);
        // -1 marks "no id"; the missing key then reads back as 0 in onCreate.
        if(topicId != -1)
            b.putLong("topic_id", topicId);
        // Null or empty names are left out, so topicName reads back as null.
        if(!TextUtils.isEmpty(subjectName))
            b.putString("topic_name", subjectName);
        fragment.setArguments(b);
        return fragment;
    }

    public static DiscussListFragment newInstance(InfoListType listType, String topicName) {
        return DiscussListFragment.createInstance(listType, -1, topicName);
    }
    
    public static DiscussListFragment createInstance(InfoListType listType, long topicId, String subjectName) {
        DiscussListFragment fragment = new DiscussListFragment();
        Bundle b = new Bundle();
        b.putSerializable("info_list_type", listType);
        if(topicId != -1)
            b.putLong("topic_id", topicId);
        if(!TextUtils.isEmpty(subjectName))
            b.putString("topic_name", subjectName);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The loader must exist before startLoading, so rows written by the request reach the
        // adapter.
        getLoaderManager().initLoader(0, null, this);
        if(refreshOnStart) {
            listView.startLoading();
        }
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // Assumes arguments exist; every factory method sets them.
        listType = (InfoListType)getArguments().getSerializable("info_list_type");
        if(listType == InfoListType.topic_discuss) {
            topicId = getArguments().getLong("topic_id");
            topicName = getArguments().getString("topic_name");
        }

        setHasOptionsMenu(true);
        // Paired with removeListener in onDestroy, so the service stops calling this fragment once
        // it is destroyed.
        XoneService.getInstance().addListener(callback);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Defaults to the pop_discuss group.
        int infogroup = 6;
        StringBuilder sort = new StringBuilder();
        StringBuilder selection = new StringBuilder();
        // Each case picks its list's info group and deletes that group's cached rows, so the
        // loader starts from an empty set that the next request refills.
        switch(listType) {
            case guess_discuss:
                infogroup = 7;
                AppInfoStore.deleteByGroup(7);
                break;
            case topic_discuss:
                infogroup = 8;
                long topicSortType = -1;
                // topics without an id are keyed by the hash of their name
                if(topicId > 0)
                    topicSortType = topicId;
                else {
                    topicSortType = topicName.hashCode();
                }
                // The sort-type clause is a prefix; with topicId 42 the full selection becomes
                // "sorttype=42 AND infogroup=8 AND account=?".
                selection.append("sorttype").append("=");
                selection.append(topicSortType).append(" AND ");

                // Deletes only this topic's rows, so other topics cached in group 8 stay.
                AppInfoStore.deleteByGroupAndSortType(8, topicSortType);
                sort.append("time").append(" DESC");
                break;
            case at_me_discuss:
                infogroup = 11;
                AppInfoStore.deleteByGroup(11);
                sort.append("time").append(" DESC");
                break;
            case at_me_comment:
                infogroup = 104;
                AppInfoStore.deleteByGroup(104);
                sort.append("time").append(" DESC");
                break;
            case praise_me_discuss:
                infogroup = 9;
                AppInfoStore.deleteByGroup(9);
                // Praise rows sort by time descending, like the other "me"
                // lists.
                sort.append("time").append(" DESC");
                break;
            case comment_me_discuss:
                infogroup = 101;
                AppInfoStore.deleteByGroup(101);
                sort.append("time").append(" DESC");
                break;

            // pop_discuss and guess_discuss add no sort order, so the provider's default order
            // applies.
            case pop_discuss:
                infogroup = 6;
                AppInfoStore.deleteByGroup(6);
                break;
        }

        selection.append("infogroup").
                append("=").append(infogroup).
                append(" AND ").
                append("account").
                append("=?");
        // Binds the current user id to the account placeholder, so each account sees only its own
        // cached rows.
        String[] selectionArgs = new String[] { String.valueOf(UserDao.getInstance().getCurrentUserId()) };
        CursorLoader cursorLoader = new CursorLoader(getActivity(),
                AppInfoContract.CONTENT_URI, AppInfoStore.COLUMNS,
                selection.toString(), selectionArgs,
                sort.toString());
        return cursorLoader;
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // The raw LoaderCallbacks type hands over an Object, which here is the Cursor from the
        // CursorLoader.
        this.onCursorLoaded(loader, (Cursor)data);
    }

    @Override
    public void onLoaderReset(Loader loader) {
        // Drops the adapter's reference before the loader closes the cursor.
        adapter.swapCursor(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.view_loading_listview, null);
        // The adapter starts with no cursor; onLoadFinished supplies one.
        adapter = new AppInfoAdapter(getActivity(), null);
        listView = (LoadingListView)v;
        // Each type sets its own empty text and adapter options; pop_discuss and guess_discuss
        // keep the list view defaults.
        if(listType == InfoListType.praise_me_discuss) {
            listView.setEmptyText(getString(R.string.success_praise_me_no_praise));
            adapter.setShowDesc(true);
        } else if(listType == InfoListType.comment_me_discuss){
            listView.setEmptyText(getString(R.string.success_comment_me_no_comment));
            adapter.setShowCover(false);
            adapter.setFragment(listType);
        } else if(listType == InfoListType.at_me_comment) {
            listView.setEmptyText(getString(R.string.success_at_me_no_content));
            adapter.setShowCover(false);
            adapter.setFragment(listType);
        } else if(listType == InfoListType.at_me_discuss){
            listView.setEmptyText(getString(R.string.success_at_me_no_content));
        } else if(listType == InfoListType.praise_me_discuss) {
            listView.setEmptyText(getString(R.string.success_praise_me_no_praise));
        } else if(listType == InfoListType.topic_discuss) {
            listView.setEmptyText(getString(R.string.success_topic_discuss_no_discuss));
        }

        listView.setOnLoadingListener(new DiscussRefreshListener(this));
        // Topic lists get a header, bound later from the topic detail reply, and a footer kept
        // below the list.
        if(listType == InfoListType.topic_discuss) {
            LinearLayout layout = new LinearLayout(getActivity());
            layout.setOrientation(LinearLayout.VERTICAL);

            headerView = inflater.inflate(R.layout.topic_header, null);
            // The header is added before setAdapter, as older ListView versions require.
            topicHeader = new TopicViewHolder(headerView);
            ((ListView) listView.getRefreshableView()).addHeaderView(headerView);

            // A height of 0 with weight 1 lets the list fill the space left above the footer.
            layout.addView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                0, 1.0f));

            // onTopicDetailLoaded sets this footer visible and gives it its click handler.
            footerView = inflater.inflate(R.layout.topic_footer, null);
            layout.addView(footerView);
            listView.setAdapter(adapter);
            return layout;
        } else {
            listView.setAdapter(adapter);
            return v;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        XoneService.getInstance().removeListener(callback);
    }

    @Override
    public void onSuccess(int pid) {
        // load only if no request has been sent yet
        if(listView != null) {
            // The outer check skips calls that arrive before onCreateView has set listView.
            if(requestId == 0)
                listView.startLoading();
        }
    }

    @Override
    public void onFailure(int pid) {

    }

    /**
     * Hands the new cursor to the adapter; the loader, not the adapter, owns and closes the old
     * one.
     */
    public void onCursorLoaded(Loader<Cursor> loader, Cursor cursor) {
        adapter.swapCursor(cursor);
    }
}
