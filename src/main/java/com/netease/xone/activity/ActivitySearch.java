/*
 * Search screen with two layouts, chosen by the "search_ui_type" extra. Subscribe mode uses a
 * single-page adapter whose page 0 is a SearchSourceFragment. Any other value gets a tabbed pager
 * whose pages are info, user and source search. search() reads the trimmed query, finds the
 * current page's fragment by its pager tag, calls its search method and hides the keyboard; the
 * key and click listeners are expected to call it.
 */
package com.netease.xone.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.util.AppUtils;
import com.netease.xone.common.TrackingEvents;
import com.netease.mobidroid.DATracker;
import com.netease.xone.R;
import com.netease.xone.fragment.InfoSearchFragment;
import com.netease.xone.fragment.SearchUserFragment;
import com.netease.xone.fragment.SearchSourceFragment;
import com.netease.xone.view.CustomViewPager;
import com.netease.xone.widget.tabview.SearchTab;
import db.appinfo.UserDao;

public class ActivitySearch extends ActivityX1Base {
    public static final String TAG = "ActivitySearch";
    /**
     * Values for the "search_ui_type" extra; they pick both the hint text and the pager layout.
     */
    public static final int SEARCH_TYPE_SUBSCRIBE = 0;
    public static final int SEARCH_TYPE_SQUARE = 1;

    EditText searchInput;
    private TextView searchButton;
    CustomViewPager resultPager;
    private SearchTab searchTab;
    private int searchUiType;


    public static void start(Context context, int searchUiType) {
        Intent intent = new Intent(context, ActivitySearch.class);
        intent.putExtra("search_ui_type", searchUiType);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();

        Intent intent = getIntent();
        // A missing extra falls back to subscribe mode.
        searchUiType = intent.getIntExtra("search_ui_type", SEARCH_TYPE_SUBSCRIBE);
        setContentView(R.layout.activity_search);

        searchButton = (TextView)findViewById(R.id.search_button);
        searchButton.setOnClickListener(clickListener);

        searchInput = (EditText)findViewById(R.id.search_input);
        searchInput.setOnKeyListener(new SearchKeyListener(this));

        // Values other than the two constants keep the layout's default hint.
        switch(searchUiType) {
            case SEARCH_TYPE_SUBSCRIBE:
                searchInput.setHint(R.string.search_hint_subscribe);
                break;
            case SEARCH_TYPE_SQUARE:
                searchInput.setHint(R.string.search_hint_square);
                break;
            default:
                break;
        }

        resultPager = (CustomViewPager)findViewById(R.id.search_result_pager);
        searchTab = (SearchTab) findViewById(R.id.search_tab);
        
        // Every value other than SEARCH_TYPE_SUBSCRIBE, not only SEARCH_TYPE_SQUARE, gets the
        // tabbed pager.
        if (searchUiType == SEARCH_TYPE_SUBSCRIBE) {
            SearchSinglePagerAdapter adapter = new SearchSinglePagerAdapter(this,
                    getSupportFragmentManager());
            resultPager.setAdapter(adapter);
        } else {
            SearchPagerAdapter adapter = new SearchPagerAdapter(this,
                    getSupportFragmentManager());
            resultPager.setAdapter(adapter);
            // Keeps up to three pages on each side of the current one alive, so the fragments
            // behind the other tabs stay attached and can still be found by tag when search runs.
            resultPager.setOffscreenPageLimit(3);
            // Paging is turned off on the custom pager; tab changes go through
            // SearchTabSelectListener.
            resultPager.setPagingEnabled(false);
            
            searchTab.setVisibility(View.VISIBLE);
            searchTab.setOnTabSelectListener(new SearchTabSelectListener(this));
        }        
    }

    // Tag under which FragmentPagerAdapter stores the fragment at the given index
    static String fragmentTag(int viewId, int index) {
        // Example: index 2 gives "android:switcher:" + the pager id + ":2". The lookup only works
        // while the adapter's item id equals the page index.
        return "android:switcher:" + viewId + ":" + index;
    }

    private View.OnClickListener clickListener = new SearchClickListener(this);

    final void search() {
        // Trimming makes whitespace-only input count as empty, which shows the toast and returns
        // before any fragment lookup.
        String searchText = searchInput.getText().toString().trim();
        if (TextUtils.isEmpty(searchText)) {
            Toast.makeText(this, R.string.search_no_input, Toast.LENGTH_SHORT).show();
            return;
        }

        // Subscribe mode has only page 0, and only this mode sends a search tracking event.
        if(searchUiType == SEARCH_TYPE_SUBSCRIBE) {
            String fragmenTag = fragmentTag(R.id.search_result_pager, 0);
            SearchSourceFragment fg = (SearchSourceFragment) getSupportFragmentManager()
                    .findFragmentByTag(fragmenTag);
            fg.search(searchText);
            DATracker.getInstance().trackSearch(searchText,
                    TrackingEvents.TOPIC_OR_SOURCE,
                    AppUtils.toTrackingValue(UserDao.getInstance().getCurrentUserId()));
        } else {
            // Square mode maps tab index 0 to info, 1 to users and 2 to sources; any other index
            // searches nothing, but the keyboard is still hidden.
            int currIndex = searchTab.getSelectedIndex();
            switch (currIndex) {
                case 0:
                    String fragmentTagInfo = fragmentTag(R.id.search_result_pager, currIndex);
                    InfoSearchFragment infoSearchFragment = (InfoSearchFragment) getSupportFragmentManager()
                            .findFragmentByTag(fragmentTagInfo);
                    infoSearchFragment.search(searchText);
                    break;
                case 1:
                    String fragmentTagUser = fragmentTag(R.id.search_result_pager, currIndex);
                    SearchUserFragment userSearchFragment = (SearchUserFragment) getSupportFragmentManager()
                            .findFragmentByTag(fragmentTagUser);
                    userSearchFragment.search(searchText);
                    break;
                case 2:
                    String fragmenTag = fragmentTag(R.id.search_result_pager, currIndex);
                    SearchSourceFragment fg = (SearchSourceFragment) getSupportFragmentManager()
                            .findFragmentByTag(fragmenTag);
                    fg.search(searchText);
                    break;
                default:
                    break;
            }
        }
        
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding needs a focused view's window token, so this step is skipped when nothing has
        // focus.
        if (inputManager.isActive() && getCurrentFocus() != null ) {
            inputManager.hideSoftInputFromWindow(getCurrentFocus()
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
