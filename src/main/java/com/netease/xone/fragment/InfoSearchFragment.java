/*
 * Searches for info items and lists the results stored for the current user in info group 12.
 * onCreate clears earlier results, reads the keyword and registers SearchCallback with
 * XoneService. onCreateView attaches InfoSearchRefreshListener, which reads keyword and writes
 * page and requestId to send paged requests. Stored results reach AppInfoAdapter through
 * CursorLoader 0, started in onActivityCreated. search() clears the stored results and reloads
 * with a new keyword, and onDestroy unregisters the callback.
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
import android.widget.TextView;

import com.netease.xone.R;
import com.netease.xone.adapter.AppInfoAdapter;
import com.netease.xone.widget.listview.LoadingListView;

import db.AppInfoContract;
import db.appinfo.AppInfoStore;
import db.appinfo.UserDao;
import protocol.ProtocolCallbacks;
import protocol.XoneService;

public class InfoSearchFragment extends BaseFragment implements LoaderManager.LoaderCallbacks
{
    private AppInfoAdapter adapter;

    /**
     * Package-visible, like the fields below it, so that the listener classes in this package can
     * drive the list and the result header.
     */
    LoadingListView listView;

    View hintView;
    TextView countText;
    private TextView searchTextView;
    private TextView typeText;

    private TextView notFoundText;
    private TextView helpText;

    /**
     * Read by InfoSearchRefreshListener for every page request, so changing it affects only the
     * requests that follow.
     */
    String keyword;
    private ProtocolCallbacks dataListener = new SearchCallback(this);
    /**
     * Holds the id of the latest search request; each load replaces it.
     */
    int requestId;
    /**
     * Set to 1 by a fresh load and raised by one for each further page.
     */
    int page;

    public static InfoSearchFragment newInstance(String searchString)
    {
        InfoSearchFragment fragment = new InfoSearchFragment();

        Bundle args = new Bundle();
        // The keyword is stored as a Serializable String, and onCreate can read it back with
        // getString.
        args.putSerializable("search_string", searchString);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Loader 0 reports to this fragment; onCreateLoader ignores the id and the null args.
        getLoaderManager().initLoader(0, null, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Clears rows of group 12 with sort type 0 before the loader queries them, so results left
        // from an earlier search are not shown.
        AppInfoStore.deleteByGroupAndSortType(12L, 0L);

        // Arguments are set only by newInstance; a fragment made without them gets a
        // NullPointerException here.
        keyword = getArguments().getString("search_string");
        setHasOptionsMenu(true);

        // Registered here and removed in onDestroy, so the callback spans the whole fragment
        // lifetime.
        XoneService.getInstance().addListener(dataListener);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args)
    {
        // search results of the current account, stored as info group 12
        StringBuilder selection = new StringBuilder();
        selection.append("infogroup").append("=").append(12).append(" AND ").append("account").append("=?");
        // The single selection argument is the current user's id, and a null sort order leaves row
        // order to the provider.
        return new CursorLoader(getActivity(), AppInfoContract.CONTENT_URI, AppInfoStore.COLUMNS, selection
            .toString(), new String[] { String.valueOf(UserDao.getInstance().getCurrentUserId()) }, null);
    }

    public void updateCursor(Loader<Cursor> loader, Cursor data)
    {
        // swapCursor returns the old cursor without closing it; the loader owns and closes the
        // cursors it delivers.
        adapter.swapCursor(data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflated with no parent, so the root's layout parameters come from the container that
        // later holds it.
        View layout = inflater.inflate(R.layout.fragment_search_info, null);

        hintView = layout.findViewById(R.id.search_result_hint);
        countText = (TextView) layout.findViewById(R.id.search_result_title_searched_count);
        searchTextView = (TextView) layout.findViewById(R.id.search_result_title_search_text);
        typeText = (TextView) layout.findViewById(R.id.search_result_title_search_type);

        notFoundText = (TextView) layout.findViewById(R.id.search_not_found);
        helpText = (TextView) layout.findViewById(R.id.search_help);

        typeText.setText(getString(R.string.the_info));

        // The not-found text and the help link are made visible when the view is built and stay
        // that way in this class.
        notFoundText.setVisibility(View.VISIBLE);
        helpText.setVisibility(View.VISIBLE);

        helpText.setOnClickListener(new HelpClickListener(this));

        // The adapter starts with no cursor and shows rows once onLoadFinished swaps one in.
        adapter = new AppInfoAdapter(getActivity(), null); 
        listView = (LoadingListView) layout.findViewById(R.id.loading_list);
        listView.setAdapter(adapter);
        listView.resetState();
        listView.setOnLoadingListener(new InfoSearchRefreshListener(this));

        return layout;
    }

    public void search(String searchString)
    {
        // A null or empty query is ignored, and the current results stay in place.
        if (!TextUtils.isEmpty(searchString))
        {
            searchTextView.setText(searchString);
            // Old results are deleted before reloading, so the loader's cursor drops them instead
            // of mixing them with the new ones.
            AppInfoStore.deleteByGroupAndSortType(12L, 0L);
            hintView.setVisibility(View.GONE);
            keyword = searchString;
            listView.resetAndLoad();
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        XoneService.getInstance().removeListener(dataListener);
    }

    @Override
    public void onLoaderReset(Loader loader)
    {
        // Releases the adapter's reference to the cursor when the loader resets it, so the adapter
        // no longer reads it.
        adapter.swapCursor(null);
    }

    @Override
    public void onLoadFinished(Loader loader, Object data)
    {
        // The raw LoaderCallbacks type hands over an Object, so it is cast back to the Cursor that
        // the CursorLoader produces.
        updateCursor(loader, (Cursor) data);
    }
}
