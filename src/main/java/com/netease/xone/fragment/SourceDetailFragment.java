/*
 * Shows one source's article list under a banner header, with a subscribe button. A CursorLoader
 * reads rows for this source and the current account from the content provider into
 * AppInfoAdapter. SourceRefreshListener sends the network requests. SourceProtocolCallback is
 * registered from onCreateView until onDestroy. The fragment's package-visible fields are state
 * shared with these helper classes.
 */
package com.netease.xone.fragment;

import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.netease.xone.R;
import com.netease.xone.adapter.AppInfoAdapter;
import com.netease.xone.widget.FlowLayout;
import com.netease.xone.widget.LoadingImageView;
import com.netease.xone.widget.listview.LoadingListView;

import db.AppInfoContract;
import db.appinfo.AppInfoStore;
import db.appinfo.UserDao;

import protocol.ProtocolCallbacks;
import protocol.XoneService;
import protocol.meta.Source;

//来源文章列表
public class SourceDetailFragment extends AudioPlayFragment implements
        LoaderManager.LoaderCallbacks {

    /**
     * Read from the source_id argument, -1 when absent; used in the loader query and in the feed
     * requests.
     */
    int sourceId;
    String sourceName;
    Source source;

    /**
     * Cursor value that SourceRefreshListener.onLoadMore passes to fetch the following page.
     */
    long lastCursor;
    LoadingListView listView;
    LoadingImageView headImage;
    TextView nameView;
    TextView descView;
    TextView subscribeCountView;

    TextView subscribeButton;

    LoadingImageView avatarView;
    TextView editorTextView;
    FlowLayout editorContainer;
    private AppInfoAdapter sourceAdapter;

    /**
     * Ids of the latest refresh request and the latest load-more request, set by
     * SourceRefreshListener.
     */
    int refreshRequestId;
    int loadMoreRequestId;

    int totalPages;

    /**
     * Holds the value returned by getSourceDetail on each refresh or initial load.
     */
    int subscriptionState;
    private AdapterView.OnItemClickListener itemClickListener = new SourceItemClickListener(this);

    /**
     * The three arguments are stored in the Bundle under source_id, source_name and
     * activity_title, and onCreate reads them back.
     */
    public static SourceDetailFragment newInstance(int sourceId,
            String sourceName, String activityTitle) {
        SourceDetailFragment instance = new SourceDetailFragment();
        Bundle data = new Bundle();
        data.putInt("source_id", sourceId);
        data.putString("source_name", sourceName);
        data.putString("activity_title", activityTitle);
        instance.setArguments(data);

        return instance;
    }

    private ProtocolCallbacks protocolCallback = new SourceProtocolCallback(this);

    /**
     * A subscribed source shows a gray button with the subscribed label; an unsubscribed one shows
     * a blue button with white subscribe text.
     */
    private void updateSubscribeButton(boolean isSubscribed) {
        if (isSubscribed) {
            subscribeButton.setTextColor(getResources().getColor(R.color.button_gray));
            subscribeButton.setText(R.string.subscribed);
            subscribeButton
                    .setBackgroundResource(R.drawable.selector_gray_btn);
        } else {
            subscribeButton.setTextColor(Color.WHITE);
            subscribeButton.setText(R.string.subscribe);
            subscribeButton.setBackgroundResource(R.drawable.selector_blue_btn);
        }
    }

    /**
     * Each call inflates a new button and replaces the field, so later updates reach only the most
     * recently inflated button.
     */
    private void createSubscribeButton() {
        subscribeButton = (TextView) LayoutInflater.from(getActivity())
                .inflate(R.layout.view_subscribe_button, null);
        subscribeButton.setOnClickListener(new SubscribeClickListener(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 初始化Loader
        getLoaderManager().initLoader(0, null, this);
        // The loader with id 0 is initialised just above, so the cursor query is set up by the
        // time the list enters its loading state.
        listView.startLoading();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        sourceId = getArguments().getInt("source_id", -1);
        sourceName = getArguments().getString("source_name");

        String title = getArguments().getString("activity_title");
        // An empty or missing activity_title falls back to the default source page title.
        if (!TextUtils.isEmpty(title)) {
            getActivity().setTitle(title);
        } else {
            getActivity().setTitle(R.string.pgsource_title);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // The subscribe action is added only when source is non-null. It gets a fresh button whose
        // look follows source.isSubscribed.
        if (source != null) {
            createSubscribeButton();
            updateSubscribeButton(source.isSubscribed);

            MenuItem subscribeItem = menu.add(0, 23, 0,
                    R.string.subscribe);

            // The button is wrapped in a padded FrameLayout sized by the common button dimensions.
            // That wrapper becomes the item's action view, which is always shown.
            FrameLayout viewContainer = new FrameLayout(getActivity());
            int width = getResources().getDimensionPixelSize(
                    R.dimen.common_btn_width);
            int height = getResources().getDimensionPixelSize(
                    R.dimen.common_btn_height);
            int padding = getResources().getDimensionPixelSize(
                    R.dimen.actionbar_button_padding);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    width, height);
            viewContainer.setPadding(padding, 0, padding, 0);
            viewContainer.addView(subscribeButton, params);

            subscribeItem.setActionView(viewContainer);
            subscribeItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The loading list itself is the fragment's root view; the banner goes in as a list
        // header.
        listView = (LoadingListView) View.inflate(getActivity(),
                R.layout.view_loading_listview, null);

        listView.setOnItemClickListener(itemClickListener);
        listView.setOnLoadingListener(new SourceRefreshListener(this));

        View headerView = View.inflate(getActivity(),
                R.layout.view_source_detail_banner, null);

        avatarView = (LoadingImageView) headerView
                .findViewById(R.id.source_avatar);
        editorTextView = (TextView) headerView
                .findViewById(R.id.source_editor_text);
        editorContainer = (FlowLayout) headerView
                .findViewById(R.id.source_editor_container);
        int FlowhViewSpacing = getResources().getDimensionPixelSize(
                R.dimen.editor_list_horizontal_spacing);
        int FlowvViewSpacing = getResources().getDimensionPixelSize(
                R.dimen.editor_list_vertical_spacing);
        editorContainer.setHorizontalSpacing(FlowhViewSpacing);
        editorContainer.setVerticalSpacing(FlowvViewSpacing);
        // The avatar is resized to a square of common_avatar_size pixels when the layout contains
        // one.
        if (avatarView != null) {
            int avatarSize = getResources().getDimensionPixelSize(
                    R.dimen.common_avatar_size);
            avatarView.setResizeSize(avatarSize, avatarSize);
        }
        headImage = (LoadingImageView) headerView
                .findViewById(R.id.source_head_image);
        // The head image is resized to the full screen width in pixels.
        int screenWidth = getActivity().getResources().getDisplayMetrics().widthPixels;
        headImage.setResizeSize(screenWidth, 0);
        nameView = (TextView) headerView.findViewById(R.id.source_name);
        nameView.setText(sourceName);
        descView = (TextView) headerView.findViewById(R.id.source_desc);
        subscribeCountView = (TextView) headerView
                .findViewById(R.id.source_subscribe_count);
        // The subscriber count text starts with 0.
        subscribeCountView.setText(getString(R.string.people_has_subscribed, 0));
        createSubscribeButton();

        ListView realListView = listView.getRefreshableView();
        // The header is added before the adapter is set, which older ListView versions require.
        realListView.addHeaderView(headerView);
        // The adapter starts with no cursor; onLoadFinished swaps one in.
        sourceAdapter = new AppInfoAdapter(getActivity(), null);
        listView.setAdapter(sourceAdapter);
        XoneService.getInstance().addListener(protocolCallback);
        return listView;
    }

    @Override
    public void onDestroy() {
        XoneService.getInstance().removeListener(protocolCallback);
        super.onDestroy();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Selects group 4 rows for this source and account. With sourceId 7 and user id u1, the
        // clause is infogroup=4 AND sorttype=7 AND account='u1'.
        StringBuilder where = new StringBuilder();
        where.append("infogroup").append("=")
                .append(4).append(" AND ")
                .append("sorttype").append("=")
                .append(sourceId).append(" AND ")
                .append("account").append("='")
                .append(UserDao.getInstance().getCurrentUserId())
                .append("'");
        // Rows of group 4 for this source are deleted each time the loader is created, before the
        // query is handed to CursorLoader.
        AppInfoStore.deleteByGroupAndSortType(4L, sourceId);
        StringBuilder sortOrder = new StringBuilder();
        sortOrder.append("time").append(" DESC");
        // Results are ordered newest first by the time column.
        return new CursorLoader(getActivity(), AppInfoContract.CONTENT_URI, AppInfoStore.COLUMNS, where.toString(), null, sortOrder.toString());
    }

    public void onCursorLoaded(Loader<Cursor> loader, Cursor cursor) {
        sourceAdapter.swapCursor(cursor);
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // The raw LoaderCallbacks type delivers data as Object, so it is cast to Cursor here.
        onCursorLoaded(loader, (Cursor) data);
    }

    @Override
    public void onLoaderReset(Loader loader) {
        // Dropping the cursor on reset keeps the adapter from holding one that the loader is about
        // to close.
        sourceAdapter.swapCursor(null);
    }
}
