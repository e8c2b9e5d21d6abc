/*
 * Shows a subject's header above a list of its discussions, read from the local store through a
 * cursor loader. SubjectDetailRefreshListener sends the details request when the list starts
 * loading. SubjectDetailCallback fills the header through showSubject and requests pages, and both
 * write request ids and the page number into this fragment's package fields. The loader's query
 * depends on subjectId, so the callback restarts the loader when the details give a different id.
 * The protocol listener is registered from onCreate to onDestroy.
 */
package com.netease.xone.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.xone.R;
import com.netease.xone.adapter.AppInfoAdapter;
import com.netease.xone.itemview.SourceViewHolder;
import com.netease.xone.widget.LoadingImageView;
import com.netease.xone.widget.listview.LoadingListView;

import db.AppInfoContract;
import db.appinfo.AppInfoStore;
import db.appinfo.UserDao;
import protocol.ProtocolCallbacks;
import protocol.XoneService;
import protocol.meta.Source;
import protocol.meta.Subject;

/**
 * A subject's page: its banner, description and sources (each with its subscribe button) over the
 * discussions of the subject, which are stored as info group 5 under the subject id. The subject
 * may come by name only (id 0); its id is then taken from the detail reply.
 */
public class SubjectDetailFragment extends BaseFragment implements LoaderManager.LoaderCallbacks {

    /**
     * Starts from the arguments and may be replaced by the id from the details reply.
     */
    int subjectId;
    String subjectName;
    /**
     * Null until the details reply arrives, and showSubject dereferences it.
     */
    Subject subject;

    LoadingListView listView;
    LoadingImageView headImage;
    TextView nameView;
    TextView descView;
    TextView subscribeCountView;
    LinearLayout sourceContainer;
    private AppInfoAdapter adapter;

    /**
     * Set by SubjectDetailRefreshListener and checked by SubjectDetailCallback to tell this
     * fragment's replies from others.
     */
    int detailRequestId;
    int listRequestId;
    /**
     * The last requested page. Load-more asks for page + 1.
     */
    int page;

    private ProtocolCallbacks protocolCallback = new SubjectDetailCallback(this);

    public static SubjectDetailFragment newInstance(int subjectId, String subjectName) {
        SubjectDetailFragment fragment = new SubjectDetailFragment();
        Bundle args = new Bundle();
        args.putInt("subject_id", subjectId);
        args.putString("subject_name", subjectName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        subjectId = getArguments().getInt("subject_id");
        subjectName = getArguments().getString("subject_name");
        // Registered here and removed in onDestroy, so it covers the whole fragment rather than
        // one view.
        XoneService.getInstance().addListener(protocolCallback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = (LoadingListView) inflater.inflate(R.layout.view_loading_listview, null);
        View header = inflater.inflate(R.layout.view_subject_detail_banner, null);
        headImage = (LoadingImageView) header.findViewById(R.id.subject_head_image);
        // Resized to the screen width, with 0 passed as the height.
        headImage.setResizeSize(getResources().getDisplayMetrics().widthPixels, 0);
        nameView = (TextView) header.findViewById(R.id.subject_name);
        // The name from the arguments is shown until the details replace it.
        nameView.setText(subjectName);
        descView = (TextView) header.findViewById(R.id.subject_desc);
        subscribeCountView = (TextView) header.findViewById(R.id.subject_subscribe_count);
        sourceContainer = (LinearLayout) header.findViewById(R.id.subject_sources);
        // The banner is a list header, so it scrolls together with the discussion rows.
        listView.getRefreshableView().addHeaderView(header);
        adapter = new AppInfoAdapter(getActivity(), null);
        listView.setAdapter(adapter);
        listView.setOnLoadingListener(new SubjectDetailRefreshListener(this));
        return listView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The loader starts before loading begins, so stored discussions for the subjectId known
        // now can show right away.
        getLoaderManager().initLoader(0, null, this);
        // Starts the list's loading, which calls the listener's onLoadStart and sends the details
        // request.
        listView.startLoading();
    }

    @Override
    public void onDestroy() {
        XoneService.getInstance().removeListener(protocolCallback);
        super.onDestroy();
    }

    /** Fills the header from the loaded subject, one source row per source. */
    void showSubject() {
        nameView.setText(subject.subjectName);
        descView.setText(subject.subjectDesc);
        headImage.load(subject.headImageUrl);
        // A null source list counts as zero sources, so the text shows mySubCount of 0 and no rows
        // are added.
        int sourceCount = subject.sourceList == null ? 0 : subject.sourceList.size();
        subscribeCountView.setText(getString(R.string.subscribe_x_source_of_all, subject.mySubCount, sourceCount));
        // Rows are rebuilt from scratch on each call, so subscription replies can call this
        // repeatedly.
        sourceContainer.removeAllViews();
        for (int i = 0; i < sourceCount; i++) {
            Source source = subject.sourceList.get(i);
            View row = View.inflate(getActivity(), R.layout.view_source_item, null);
            // true is passed for the first and the last row. With a single source, both flags are
            // true.
            new SourceViewHolder(row).bind(getActivity(), source, i == 0, i == sourceCount - 1);
            sourceContainer.addView(row);
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // sorttype holds the subject id and account holds the current user, so rows stored for
        // another account are not shown.
        String selection = "infogroup=5 AND sorttype=? AND account=?";
        return new CursorLoader(getActivity(), AppInfoContract.CONTENT_URI, AppInfoStore.COLUMNS, selection,
                new String[] { String.valueOf(subjectId), String.valueOf(UserDao.getInstance().getCurrentUserId()) },
                "time DESC");
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // The adapter takes the new cursor. onLoaderReset passes null, so the adapter drops the
        // cursor the loader is releasing.
        adapter.swapCursor((Cursor) data);
    }

    @Override
    public void onLoaderReset(Loader loader) {
        adapter.swapCursor(null);
    }
}
