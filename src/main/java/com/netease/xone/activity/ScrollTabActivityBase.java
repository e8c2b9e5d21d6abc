/*
 * Abstract base for screens with a custom tab strip above a ViewPager that cannot be swiped.
 * Subclasses supply the tab data, bind each tab, and provide the adapter and the offscreen limit.
 * onCreate inflates the layout and sets up the pager, then builds a ScrollingTabContainerView with
 * one tab per TabInfo. The tabs list mirrors the strip, and each tab's position equals its index.
 * Selecting a tab moves the pager to that index through onTabSelected.
 */
package com.netease.xone.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.netease.xone.R;
import com.netease.xone.view.CustomViewPager;
import com.netease.xone.widget.tabview.ScrollingTabContainerView;

import java.util.ArrayList;

public abstract class ScrollTabActivityBase extends ActivityX1Base implements ActionBar.TabListener {
    protected CustomViewPager viewPager;
    ScrollingTabContainerView tabContainerView;
    private LinearLayout tabContainer;
    private ScrollTab selectedTab;
    private ArrayList<ScrollTab> tabs = new ArrayList<ScrollTab>();
    private PagerAdapter adapter;
    /**
     * -1 marks both "no selection" for selectedPosition and a tab that has been detached from the
     * list.
     */
    private static final int NO_TAB = -1;
    private int selectedPosition = NO_TAB;

    /**
     * Keeps every tab's position equal to its list index: the inserted tab takes position, and
     * each tab after it is renumbered. For example, inserting at 1 into [A, B] gives A=0, new=1,
     * B=2.
     */
    private void insertTab(ActionBar.Tab tab, int position) {
        ScrollTab casted = (ScrollTab) tab;
        casted.setPosition(position);
        tabs.add(position, casted);
        final int count = tabs.size();
        for (int i = position + 1; i < count; i++) {
            tabs.get(i).setPosition(i);
        }
    }

    /**
     * Needs the content view set first, since the strip goes into R.id.container. The tabs built
     * here are added unselected, so none is selected at this point.
     */
    private void initTabs() {
        tabContainer = (LinearLayout) findViewById(R.id.container);
        tabContainerView = new ScrollingTabContainerView(this);
        final LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tabContainer.addView(tabContainerView, layoutParams);
        for (TabInfo tabInfo : getTabInfos()) {
            ActionBar.Tab tab = newTab();
            bindTab(tab, tabInfo);
            tab.setTabListener(this);
            addTabSelect(tab, false);
        }
    }

    /**
     * Unselecting first lets the current tab's listener get onTabUnselected before the list is
     * emptied.
     */
    private void clearTabs() {
        if (selectedTab != null) {
            selectTab(null);
        }
        tabs.clear();
        if (tabContainerView != null) {
            tabContainerView.removeAllTabs();
        }
        selectedPosition = NO_TAB;
    }

    public void addTab(ActionBar.Tab tab) {
        // The first tab added to an empty list becomes selected; later tabs do not.
        addTabSelect(tab, tabs.isEmpty());
    }

    public void addTabAt(ActionBar.Tab tab, int position) {
        addTabAtSelect(tab, position, tabs.isEmpty());
    }

    public void addTabAtSelect(ActionBar.Tab tab, int position, boolean setSelected) {
        // The strip gets the tab before the list does, and selection comes last, once the tab has
        // its position. position must lie in 0..size, or List.add throws
        // IndexOutOfBoundsException.
        this.tabContainerView.addTabAt(tab, position, setSelected);
        insertTab(tab, position);
        if (setSelected) {
            selectTab(tab);
        }
    }

    abstract void bindTab(ActionBar.Tab tab, TabInfo tabInfo);

    public void addTabSelect(ActionBar.Tab tab, boolean setSelected) {
        tabContainerView.addTab(tab, setSelected);
        insertTab(tab, tabs.size());
        if (setSelected) {
            selectTab(tab);
        }
    }

    abstract ArrayList<TabInfo> getTabInfos();

    public void onTabRemoved(ActionBar.Tab tab) {
        removeTabAt(tab.getPosition());
    }

    public void removeTabAt(int position) {
        if (tabContainerView != null) {
            // The selected position is read before removal, because removal renumbers the
            // remaining tabs.
            final int selectedTabPosition = this.selectedTab != null ? this.selectedTab.getPosition() : this.selectedPosition;
            tabContainerView.removeTabAt(position);
            final ScrollTab removedTab = tabs.remove(position);
            if (removedTab != null) {
                // A removed tab gets NO_TAB so it no longer claims an index.
                removedTab.setPosition(NO_TAB);
            }
            final int newTabCount = tabs.size();
            for (int i = position; i < newTabCount; i++) {
                tabs.get(i).setPosition(i);
            }
            // When the selected tab is removed, the one before it is chosen, or the new first tab
            // when index 0 was removed; an empty list clears the selection. For example, removing
            // selected index 2 selects index 1, and removing selected index 0 selects the tab now
            // at index 0.
            if (selectedTabPosition == position) {
                selectTab(tabs.isEmpty() ? null :
                        tabs.get(Math.max(0, position - 1)));
            }
        }
    }

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
    }

    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
        // The pager page and the tab position share one index, so tab order must match the
        // adapter's page order.
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
    }

    /**
     * Every selection passes through here. Re-selecting the current tab only fires onTabReselected
     * and scrolls the strip to it. A new tab updates the strip highlight, then fires unselected on
     * the old tab and selected on the new one. The transaction handed to the listeners is
     * committed only if they added operations.
     */
    public void selectTab(ActionBar.Tab tab) {
        FragmentTransaction ft = null;
        if (this instanceof FragmentActivity) {
            ft = getSupportFragmentManager().beginTransaction().disallowAddToBackStack();
        }
        if (selectedTab == tab) {
            if (selectedTab != null) {
                selectedTab.getTabListener().onTabReselected(selectedTab, ft);
                tabContainerView.animateToTab(tab.getPosition());
            }
        } else {
            // Passing null selects nothing and marks NO_TAB in the strip.
            tabContainerView.setTabSelected(tab != null ? tab.getPosition() : NO_TAB);
            if (selectedTab != null) {
                selectedTab.getTabListener().onTabUnselected(selectedTab, ft);
            }
            selectedTab = (ScrollTab) tab;
            if (selectedTab != null) {
                selectedTab.getTabListener().onTabSelected(selectedTab, ft);
            }
        }
        if (ft != null && !ft.isEmpty()) {
            ft.commit();
        }
    }

    public void selectTabAt(int position) {
        // Positions at or past the tab count are ignored.
        if (position < tabs.size()) {
            ActionBar.Tab tab = tabs.get(position);
            selectTab(tab);
        }
    }

    abstract PagerAdapter createAdapter();

    abstract int getOffscreenPageLimit();

    public PagerAdapter getPagerAdapter() {
        return adapter;
    }

    public ActionBar.Tab newTab() {
        return new ScrollTab(this);
    }

    public void reset() {
        clearTabs();
    }

    public ActionBar.Tab getSelectedTab() {
        return selectedTab;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.invite_friends);
        setContentView(R.layout.activity_scroll_tab_base);
        viewPager = (CustomViewPager) findViewById(R.id.view_pager);
        // Swiping is disabled, so pages change only through tab selection.
        viewPager.setPagingEnabled(false);
        // The limit and adapter are set before initTabs, so the pager is ready when tab selection
        // moves it.
        viewPager.setOffscreenPageLimit(getOffscreenPageLimit());
        adapter = createAdapter();
        viewPager.setAdapter(adapter);
        initTabs();
    }
}
