/*
 * Shows a paged list of info entries for the current account, read from a content provider through
 * a CursorLoader whose query is built from the selected tab's info group and sort type. The entry
 * ids come from the protocol service through requestList. Its task ids are queued in
 * pendingRequests so that InfoProtocolListener accepts only these replies and fills listIds, and
 * loadMore then requests details for the next 25 of those ids. Tab choice from an action bar
 * popup, pull-down refresh, swipe and load-more events reach this fragment through helper listener
 * classes that read and write its package-private fields. Each change of the query fields is
 * followed by loadAdapter, which restarts the loader.
 */
package com.netease.xone.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.netease.log.Logger;
import com.netease.xone.R;
import com.netease.xone.activity.ActivityDiscuss;
import com.netease.xone.adapter.AppInfoAdapter;
import com.netease.xone.app.XoneApp;
import com.netease.xone.dataMgr.ParcelableArgument;
import com.netease.xone.view.ActionBarMenuPopup;
import com.netease.xone.view.HoriGestureView;
import com.netease.xone.widget.popup.TipView;
import com.netease.xone.widget.listview.LoadingListView;
import app.prefs.SettingPrefs;
import app.util.MethodTrace;
import db.AppInfoContract;
import db.appinfo.AppInfoStore;
import db.appinfo.UserDao;
import protocol.ProtocolCallbacks;
import protocol.XoneService;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class InfoFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor>, View.OnClickListener, OnResultListener {

    public static final String TAG = InfoFragment.class.getSimpleName();
    /**
     * Key in the activity's private preferences. A missing value (default true) marks a first
     * launch, and the first cursor load afterwards stores false.
     */
    private final String FIRST_RUN_KEY = "key_first";
    /**
     * Derived from the class name, so every create, restart and destroy call addresses the same
     * loader.
     */
    private int loaderId = TAG.hashCode();

    public static final String LISTVIEW_POS_KEY = "listview_pos";
    public static final String LISTVIEW_TOP_KEY = "listview_top";
    public static final String SELECT_POS_KEY = "select_pos";

    /**
     * Set by setUserVisibleHint; InfoProtocolListener shows the new-entry count tip only while
     * this is true.
     */
    boolean visibleToUser = false;
    /**
     * While true, the next cursor load after the first launch requests the id list from the
     * service and clears the flag; a tab switch sets it again.
     */
    boolean needsDbSync = true;

    private HoriGestureView gestureView;

    private ActionBar actionBar;
    private View rootView;

    private ProtocolCallbacks protocolListener = new InfoProtocolListener(this);
    AppInfoAdapter adapter;
    /**
     * Replaced in onCreateView by the stored first-run flag; while true, onCursorLoaded skips both
     * the list request and the scroll restore.
     */
    private boolean firstLaunch = true;

    private List<String> customTitles;
    LoadingListView listView;
    /**
     * Tab chosen in the title popup, 0 to 4 as mapped in selectTab; it also decides the loader's
     * sort order and the title text.
     */
    int selectedIndex = 0;
    private int infoGroup = 0, sortType = 1;
    /**
     * Adapter row count when loadMore last sent a request; InfoProtocolListener adds 25 to it to
     * decide whether more pages remain.
     */
    int loadedOffset = 0;

    /**
     * Scroll position saved in onSaveInstanceState and applied once by onCursorLoaded; a position
     * of 0 means there is nothing to restore.
     */
    private int restoreListPos = 0, restoreListTop = 0;


    public static InfoFragment newInstance(Parcelable obj) {
        InfoFragment instance = new InfoFragment();
        Bundle args = new Bundle();
        args.putParcelable("obj", obj);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.log(TAG, MethodTrace.getCurrentMethodName() +
                " savedInstanceState=" + (savedInstanceState == null ? "null" : savedInstanceState.toString()));
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        actionBar = this.getSherlockActivity().getSupportActionBar();
        XoneService.getInstance().addListener(protocolListener);
    }

    /**
     * Ids of the current tab in display order, replaced on each id-list reply and on a tab switch;
     * null until the first reply arrives.
     */
    LinkedList<String> listIds;
    /**
     * Task ids of requests still waiting for a reply; InfoProtocolListener ignores any reply whose
     * task id it cannot remove from here.
     */
    LinkedList<Integer> pendingRequests = new LinkedList<Integer>();
    /**
     * Last id list received for each tab index, compared with the next reply of that tab to count
     * new entries.
     */
    SparseArray<List<String>> pagesCache = new SparseArray<List<String>>();

    /**
     * The flag, the current group and sort type, and a page size of 25 go to the service; the
     * returned task id is queued so that its reply is accepted.
     */
    void requestList(boolean enableRemote) {
        Logger.log(TAG, MethodTrace.getCurrentMethodName() + " insertDb=" + enableRemote);
        int taskId = XoneService.getInstance().getInfoIds(enableRemote, infoGroup, sortType, 25);
        pendingRequests.add(taskId);
    }

    // Requests the details of the next page of ids that are not shown yet.
    final void loadMore() {
        // Nothing can be paged until both an adapter and an id list exist.
        if (null == adapter || null == listIds)
            return;
        int currentCount = adapter.getCount();
        int allCount = listIds.size();
        // Example: with 60 ids and 25 rows shown, ids 25 to 49 are requested; at 50 rows the end
        // index 75 is clamped to 60, and at 60 rows nothing is requested.
        if (currentCount < allCount) {
            int toIndex = currentCount + 25;
            if (toIndex >= allCount)
                toIndex = allCount;
            List<String> ids = listIds.subList(currentCount, toIndex);
            int len = ids.size();
            // Joins the ids with commas and no trailing comma, as in "a,b,c".
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < len; i++) {
                if (i == len - 1)
                    sb.append(ids.get(i));
                else
                    sb.append(ids.get(i)).append(",");
            }
            int taskId = XoneService.getInstance().getInfoList(false, infoGroup, sortType, sb.toString());
            pendingRequests.add(taskId);
            // Records where this page starts, so the reply handler can tell whether it reaches the
            // end of listIds.
            loadedOffset = currentCount;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Logger.log(TAG, MethodTrace.getCurrentMethodName() +
                " savedInstanceState=" + (savedInstanceState == null ? "null" : savedInstanceState.toString()));
        rootView = inflater.inflate(R.layout.fragment_info, container, false);
        tipView = new TipView((ViewGroup) rootView);
        initViews(rootView);

        // A fresh start shows the loading state and requests the remote list only on a first
        // launch. A recreated view restores the tab and scroll position, rebuilds the action bar
        // title through onSuccess and starts the loader.
        if (savedInstanceState == null) {
            listView.startLoading();
            SharedPreferences settings = getActivity().getPreferences(Context.MODE_PRIVATE);
            firstLaunch = settings.getBoolean(FIRST_RUN_KEY, true);
            if (firstLaunch) {
                requestList(true);
            }
        } else {
            selectedIndex = savedInstanceState.getInt(SELECT_POS_KEY, 0);
            restoreListPos = savedInstanceState.getInt(LISTVIEW_POS_KEY, 0);
            restoreListTop = savedInstanceState.getInt(LISTVIEW_TOP_KEY, 0);
            onSuccess(0);
            loadAdapter(null);
        }
        return rootView;
    }

    TipView tipView;

    private void initViews(View parent) {
        listView = (LoadingListView) parent.findViewById(R.id.listview);
        ListView lv = (ListView) listView.getRefreshableView();
        lv.setFastScrollEnabled(true);
        listView.setEmptyText(getString(R.string.info_unread_no));
        listView.setOnPullDownListener(new InfoRefreshListener(this));
        listView.setOnLoadingListener(new InfoLoadListener(this));
        gestureView = (HoriGestureView) parent.findViewById(R.id.gesture);
        gestureView.setSwipeHandler(new InfoGestureListener(this));
    }

    /**
     * A null obj keeps the existing adapter or creates one with no cursor. An AppInfoAdapter, the
     * type getExtraData returns, replaces the current adapter, and any other object leaves it as
     * it is.
     */
    void loadAdapter(Object obj) {
        Logger.log(TAG, MethodTrace.getCurrentMethodName() +
                " obj=" + (obj == null ? "null" : obj.toString()));
        if (obj == null) {
            if (adapter == null) {
                adapter = new AppInfoAdapter(this.getSherlockActivity(), null);
            }
        } else {
            if (null != obj && obj instanceof AppInfoAdapter) {
                adapter = (AppInfoAdapter) obj;
            }
        }
        listView.setAdapter(adapter);
        // The loader is restarted rather than reused because the query reads infoGroup, sortType
        // and selectedIndex, which may have changed since the last load; forceLoad starts the
        // query at once.
        getSherlockActivity().getSupportLoaderManager().restartLoader(loaderId, null, this).forceLoad();
    }

    // Maps the selected entry to the info group and sort type of the query.
    private void selectTab(int index) {
        Logger.log(TAG, MethodTrace.getCurrentMethodName() +
                " index=" + index);
        // Starts from group 0 and sort type 1, so indices outside 0 to 4 fall back to the first
        // tab's query; for example, index 3 gives group 2 with sort type 1.
        selectedIndex = index;
        infoGroup = 0;
        sortType = 1;

        switch (selectedIndex) {
            case 0:
                infoGroup = 0;
                sortType = 1;
                break;
            case 1:
                infoGroup = 0;
                sortType = 2;
                break;
            case 2:
                infoGroup = 1;
                break;
            case 3:
                infoGroup = 2;
                break;
            case 4:
                infoGroup = 3;
                break;
        }

        // Tabs 0 and 1 share one fixed title. The other tabs take their title from the array
        // chosen by login state, which is loaded here only if onClick has not filled customTitles
        // already.
        if (selectedIndex == 0 || 1 == selectedIndex) {
            if (actionBar != null && actionBar.getCustomView() != null) {
                TextView tv = (TextView) actionBar.getCustomView().findViewById(R.id.textview1);
                tv.setText(R.string.actionbar_item);
            }
        } else {
            if (actionBar != null && actionBar.getCustomView() != null) {
                if (customTitles == null) {
                    if (UserDao.getInstance().isLoggedIn()) {
                        customTitles = Arrays.asList(getResources().getStringArray(R.array.main_custom_title));
                    } else {
                        customTitles = Arrays.asList(getResources().getStringArray(R.array.main_custom_user_title));
                    }
                }
                TextView tv = (TextView) actionBar.getCustomView().findViewById(R.id.textview1);
                tv.setText(customTitles.get(selectedIndex));
            }
        }
    }

    @Override
    public void onSuccess(int index) {
        Logger.log(TAG, MethodTrace.getCurrentMethodName() +
                " index=" + index);
        // The custom title view is created only once per action bar. Its click opens the tab popup
        // through onClick, and selectTab sets the title text and query fields for the current
        // index. The index argument is only logged.
        if (actionBar.getCustomView() == null) {
            View customView = LayoutInflater.from(getActivity()).inflate(R.layout.view_main_custom_title, null);
            customView.setOnClickListener(this);
            ActionBar.LayoutParams lp = new ActionBar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, Gravity.LEFT);
            actionBar.setCustomView(customView, lp);
            selectTab(selectedIndex);
        }
        this.actionBar.setDisplayShowTitleEnabled(false);
        this.actionBar.setDisplayShowCustomEnabled(true);
    }

    public void onCursorLoaded(Loader<Cursor> loader, Cursor cursor) {
        int count = cursor.getCount();

        Logger.log(TAG, MethodTrace.getCurrentMethodName() +
                " cursor.getCount()=" + count);

        if (adapter != null && cursor != null) {
            adapter.swapCursor(cursor);
        }
        // On a first launch the remote list was already requested, so the sync is skipped and the
        // stored flag becomes false; commit writes it synchronously.
        if (firstLaunch) {
            // The first launch already requested the list in onCreateView.
            needsDbSync = false;
            firstLaunch = false;
            SharedPreferences settings = getActivity().getPreferences(Context.MODE_PRIVATE);
            settings.edit().putBoolean(FIRST_RUN_KEY, firstLaunch).commit();
        } else {
            // An empty cursor requests the list with the remote flag on and a non-empty one with
            // it off. Either way, the refresh time shown in the pull-down label is updated.
            if (needsDbSync) {
                needsDbSync = false;
                if (count == 0) {
                    requestList(true);
                } else {
                    requestList(false);
                }
                long time = System.currentTimeMillis();
                SettingPrefs.setRefreshTime(getActivity(), time);
            }
            // If ids are known but the query returned no rows, the loader is restarted to query
            // again.
            if (count == 0 && listIds != null && listIds.size() > 0) {
                getSherlockActivity().getSupportLoaderManager().restartLoader(loaderId, null, this).forceLoad();
            }
            // The saved scroll is applied only once; resetting the fields keeps later loads from
            // jumping back to it.
            if (restoreListPos != 0) {
                ListView lv = (ListView) listView.getRefreshableView();
                lv.setSelectionFromTop(restoreListPos, restoreListTop);
                restoreListPos = 0;
                restoreListTop = 0;
            }
        }
    }

    @Override
    public void onDataReceived(Object obj) {
        Logger.log(TAG, MethodTrace.getCurrentMethodName());
        loadAdapter(obj);
    }

    @Override
    public void onFailure(int index) {
        Logger.log(TAG, MethodTrace.getCurrentMethodName() +
                " index=" + index);
        // Load-more stays enabled only while the adapter already shows rows.
        if (adapter != null) {
            if (adapter.getCount() != 0) {
                listView.setHasMore(true);
            } else {
                listView.setHasMore(false);
            }
        }
    }

    public void resetState() {
        Logger.log(TAG, MethodTrace.getCurrentMethodName());
        // Returns to tab 0 and drops the cached id lists, the current ids and the adapter's cursor
        // before the list view reloads.
        selectedIndex = 0;
        selectTab(selectedIndex);
        if (pagesCache != null)
            pagesCache.clear();
        if (listIds != null)
            listIds.clear();
        if (adapter != null)
            adapter.swapCursor(null);
        if (listView != null)
            listView.resetAndLoad();
    }

    @Override
    public Object getExtraData() {
        Logger.log(TAG, MethodTrace.getCurrentMethodName());
        return adapter;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        Logger.log(TAG, MethodTrace.getCurrentMethodName() +
                " id=" + id);
        switch (id) {
            // The title array is read again on each click, so the popup reflects a login change
            // made since it was last shown.
            case R.id.custom_title:
                if (UserDao.getInstance().isLoggedIn()) {
                    customTitles = Arrays.asList(getResources().getStringArray(R.array.main_custom_title));
                } else {
                    customTitles = Arrays.asList(getResources().getStringArray(R.array.main_custom_user_title));
                }
                new ActionBarMenuPopup(getActivity(), actionBar,
                        this, customTitles, selectedIndex);
                break;
            default:
                // Entries of the popup use their index as view id.
                if (id != selectedIndex) {
                    selectTab(id);
                    listIds = new LinkedList<String>();
                    needsDbSync = true;
                    loadAdapter(null);
                }
                onFailure(0);
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Logger.log(TAG, MethodTrace.getCurrentMethodName());
        boolean result = true;
        switch (item.getItemId()) {
            // Item 7 is the one added in onCreateOptionsMenu. After a passed login check it starts
            // ActivityDiscuss with argument 110; otherwise it falls through to the home case and
            // still returns true.
            case 7:
                if (XoneApp.getInstance().checkLogin(getActivity())) {
                    ParcelableArgument arg = new ParcelableArgument(110);
                    ActivityDiscuss.start(getActivity(), arg);
                    return result;
                }
            case android.R.id.home:
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Logger.log(TAG, MethodTrace.getCurrentMethodName());
        super.onCreateOptionsMenu(menu, inflater);
        // The id 7 here must match the case in onOptionsItemSelected.
        MenuItem itemPost = menu.add(0, 7, 0, "讨论");
        itemPost.setIcon(R.drawable.icon_action_write_selector);
        itemPost.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Logger.log(TAG, MethodTrace.getCurrentMethodName() +
                "isVisibleToUser=" + isVisibleToUser);
        this.visibleToUser = isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Logger.log(TAG, MethodTrace.getCurrentMethodName());
        super.onSaveInstanceState(outState);
        outState.putInt(SELECT_POS_KEY, selectedIndex);
        // Position and offset are saved only when a row is laid out. Example: a first visible row
        // 12 whose top is at -40 is later restored by setSelectionFromTop(12, -40).
        if (((ListView) listView.getRefreshableView()).getChildAt(0) != null) {
            int listPos = ((ListView) listView.getRefreshableView()).getFirstVisiblePosition();
            int listTop = ((ListView) listView.getRefreshableView()).getChildAt(0).getTop();
            outState.putInt(LISTVIEW_POS_KEY, listPos);
            outState.putInt(LISTVIEW_TOP_KEY, listTop);
        }
    }

    @Override
    public void onDestroyView() {
        Logger.log(TAG, MethodTrace.getCurrentMethodName());
        super.onDestroyView();
        if (null != adapter) {
            adapter.clearViewCache();
        }
    }

    @Override
    public void onDestroy() {
        Logger.log(TAG, MethodTrace.getCurrentMethodName());
        super.onDestroy();
        // Once the listener is removed, service replies no longer reach this fragment. The loader
        // is destroyed only while an activity is attached, because the loader manager is taken
        // from it.
        XoneService.getInstance().removeListener(protocolListener);
        if (getActivity() != null) {
            getSherlockActivity().getSupportLoaderManager().destroyLoader(loaderId);
        }
        pendingRequests.clear();
        adapter = null;
        protocolListener = null;
        customTitles = null;
        rootView = null;
        actionBar = null;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int loaderId, Bundle args) {
        Logger.log(TAG, MethodTrace.getCurrentMethodName());
        String select = null;
        String sortOrder = null;
        StringBuilder sb = new StringBuilder();
        // Example: tab 2 yields infogroup=1 AND sorttype=1 AND account='<current user id>', with
        // no selection arguments.
        sb.append("infogroup").append("=").append(infoGroup)
                .append(" AND ").append("sorttype").append("=").append(sortType)
                .append(" AND ").append("account").append("='")
                .append(UserDao.getInstance().getCurrentUserId()).append("'");
        select = sb.toString();
        sb = new StringBuilder();
        sb.append("time").append(" DESC");
        // Tab 1 leaves the order to the provider's default, and every other tab sorts by time with
        // the newest first.
        switch (selectedIndex) {
            case 1:
                sortOrder = null;
                break;
            default:
                sortOrder = sb.toString();
                break;
        }
        // The loaderId parameter shadows the field of the same name.
        CursorLoader cl = new CursorLoader(getActivity(), AppInfoContract.CONTENT_URI,
                AppInfoStore.COLUMNS, select, null, sortOrder);
        return cl;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        onCursorLoaded(loader, cursor);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        Logger.log(TAG, MethodTrace.getCurrentMethodName());
    }

}
