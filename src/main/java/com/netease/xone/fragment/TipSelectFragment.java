/*
 * Lets the user pick people and sources to mention, as two tabs switched from a popup on the
 * action bar title. Each tab keeps its own TipAdapter, created lazily and then reused, so picks
 * made in one tab survive a switch to the other. tipType 0 is users and 1 is sources. The done
 * item (menu id 8) gathers the picks from both adapters' caches, saves them through RecentDao, and
 * sends back one string of "@name " mentions before closing. onCreateOptionsMenu must run before
 * selectTab, since it builds the tab titles.
 */
package com.netease.xone.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.widget.CursorAdapter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.ActionBar.LayoutParams;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.netease.log.Logger;
import com.netease.xone.R;
import com.netease.xone.adapter.TipAdapter;
import com.netease.xone.view.ActionBarMenuPopup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import db.appinfo.RecentDao;
import protocol.meta.Source;
import protocol.meta.User;
import app.util.MethodTrace;

public class TipSelectFragment extends SubjectTipFragment implements View.OnClickListener {
    private static final String TAG = TipSelectFragment.class.getSimpleName();

    public static TipSelectFragment newInstance(Parcelable obj) {
        TipSelectFragment fragment = new TipSelectFragment();

        Bundle args = new Bundle();
        args.putParcelable("obj", obj);
        fragment.setArguments(args);
        return fragment;
    }

    private ActionBar actionBar;
    private List<String> tabTitles;
    /**
     * Index into tabTitles, also compared with clicked view ids in onClick.
     */
    private int selectedTab = 0;
    private TipAdapter userAdapter;
    /**
     * Stored and restored by onTabSelected.
     */
    private String userText;
    private TipAdapter sourceAdapter;
    private String sourceText;

    /**
     * Updates the title in the custom action bar view. tabTitles must already be built, and index
     * must be 0 or 1.
     */
    private void selectTab(int index) {
        selectedTab = index;
        TextView tv = (TextView) actionBar.getCustomView().findViewById(R.id.textview1);
        tv.setText(tabTitles.get(selectedTab));
    }

    /**
     * Sets tipType first so that createAdapter later picks the matching adapter. The search box
     * then gets the stored text with the cursor at its end, or the tab's hint when that text is
     * empty. A position other than 0 or 1 clears the box and keeps the old hint.
     */
    @Override
    protected void onTabSelected(int position) {
        this.tipType = position;

        int hintRes = 0;
        String text = null;
        if (this.tipType == 0) {
            userText = keyword;
            text = sourceText;
            hintRes = R.string.tip_user;
        } else if (1 == this.tipType) {
            sourceText = keyword;
            text = userText;
            hintRes = R.string.tip_source;
        }
        searchBox.setText(text);
        if (!TextUtils.isEmpty(text)) {
            searchBox.setSelection(text.length());
        } else {
            if (hintRes > 0) {
                searchBox.setHint(hintRes);
            }
        }
    }

    @Override
    protected CursorAdapter createAdapter() {
        Logger.log(TAG, MethodTrace.getCurrentMethodName());

        // Only tipType 0 or 1 is expected here, and the third constructor argument matches that
        // type.
        TipAdapter adapter = null;
        if (tipType == 0) {
            if (userAdapter == null) {
                userAdapter = new TipAdapter(getActivity(), null, 0);
            }
            adapter = userAdapter;
        } else if (1 == tipType) {
            if (sourceAdapter == null) {
                sourceAdapter = new TipAdapter(getActivity(), null, 1);
            }
            adapter = sourceAdapter;
        }

        // Both adapters share the fragment's indexer for the letter index.
        adapter.setIndexer(indexer);
        return adapter;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        Logger.log(TAG, MethodTrace.getCurrentMethodName() + " id=" + id);

        // The title view opens the tab popup. Any other clicked id is treated as a tab index, so
        // ids 0 and 1 switch tabs and a click on the current tab does nothing.
        switch(id) {
            case R.id.custom_title: {
                new ActionBarMenuPopup(getActivity(), actionBar, this, tabTitles, selectedTab);
            }
            break;

            default: {
                if ( id != selectedTab) {
                    selectTab(id);
                    onTabSelected(id);
                    // Rebinding after onTabSelected makes the list use the adapter for the new
                    // tipType.
                    rebindAdapter();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.log(TAG, MethodTrace.getCurrentMethodName() + " savedInstanceState=" + (savedInstanceState == null ? "null" : savedInstanceState.toString()));
        super.onCreate(savedInstanceState);

        actionBar = getSherlockActivity().getSupportActionBar();
        // Starts on the users tab.
        tipType = 0;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Logger.log(TAG, MethodTrace.getCurrentMethodName());

        // The custom title is inflated once per action bar. Later menu rebuilds reuse it and keep
        // tabTitles and selectedTab.
        if (actionBar.getCustomView() == null) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_main_custom_title, null);
            view.setOnClickListener(this);

            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.LEFT);
            actionBar.setCustomView(view, lp);

            tabTitles = new ArrayList<String>();
            tabTitles.add("@好友");
            tabTitles.add("@资讯源");

            selectTab(selectedTab);
        }

        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);

        // Item id 8 is the one onOptionsItemSelected treats as done.
        MenuItem menuItem = menu.add(Menu.NONE, 8, Menu.NONE, "完成");
        menuItem.setIcon(R.drawable.icon_action_done_selector);
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    private void sendSelectedTips() {
        String text = null;

        if (userAdapter != null) {
            Set<Map.Entry<Integer, Object>> set = userAdapter.getUserCache().entrySet();
            final List<User> userList = new ArrayList<User>();
            for (Map.Entry<Integer, Object> obj : set) {
                User user = (User)obj.getValue();
                if (user != null) {
                    userList.add(user);
                    String temp = user.nickname;
                    if (!TextUtils.isEmpty(temp)) {
                        if (TextUtils.isEmpty(text)) {
                            text = "@" + temp + " ";
                        } else {
                            text = text + "@" + temp + " ";
                        }
                    }
                }
            }
            RecentDao.saveUsers(userList, true, 0);
        }

        if (sourceAdapter != null) {
            Set<Map.Entry<Integer, Object>> set = sourceAdapter.getSourceCache().entrySet();
            final List<Source> list = new ArrayList<Source>();
            for (Map.Entry<Integer, Object> obj : set) {
                Source source = (Source)obj.getValue();
                if (source != null) {
                    list.add(source);
                    String temp = source.sourceName;
                    if (!TextUtils.isEmpty(temp)) {
                        if (TextUtils.isEmpty(text)) {
                            text = "@" + temp + " ";
                        } else {
                            text = text + "@" + temp + " ";
                        }
                    }
                }
            }
            RecentDao.saveSources(list, true);
        }
        sendLoopBack(text);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Logger.log(TAG, MethodTrace.getCurrentMethodName());

        boolean ret = false;
        switch(item.getItemId()) {
            case 8: {
                sendSelectedTips();
                finishWithKeyboardHidden();
                ret = true;
            }
            break;

            default: {
                ret = super.onOptionsItemSelected(item);
            }
        }
        return ret;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // The letter index exists only after the base view is created, so it is made visible here.
        if (letterIndex != null) {
            letterIndex.setVisibility(View.VISIBLE);
        }
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The adapter caches hold the picks. They are cleared, and the adapters, titles and action
        // bar are dropped along with the fragment.
        if (userAdapter != null) {
            userAdapter.clearCaches();
        }
        userAdapter = null;

        if (sourceAdapter != null) {
            sourceAdapter.clearCaches();
        }
        sourceAdapter = null;

        if (tabTitles != null) {
            tabTitles.clear();
        }
        tabTitles = null;
        actionBar = null;
    }
}
