/*
 * Base for searchable, sectioned list screens. groupNames holds the ordered section names,
 * groupItems maps each name to its items, and both are pushed to a SectionedListAdapter supplied
 * by the subclass. Items arrive through addItems, which buckets them by ListItem group key and
 * re-sorts the names, or through addGroup, which inserts one named section at a given position.
 * The adapter and index bar are created in onCreateView, so these methods need the view built
 * first. Typing in the search field goes to a GroupSearchWatcher.
 */
package com.netease.xone.fragment;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.netease.xone.R;
import com.netease.xone.adapter.SectionedListAdapter;
import com.netease.xone.widget.AlphabetIndexBar;
import com.netease.xone.widget.listview.LoadingExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class PullRefreshListFragment<T> extends BaseFragment {
    
    public static final int MODE_NONE = 0;
    public static final int MODE_GROUPED = 1;
    public static final int MODE_ALL = 2;

    public EditText searchEdit;
    public LoadingExpandableListView listView;
    public SectionedListAdapter<T> adapter;
    
    ArrayList<String> groupNames = new ArrayList<String>();
    /**
     * groupItemsByKey and addGroup add a name and its list together, keeping the two collections
     * in step.
     */
    HashMap<String, List<T>> groupItems = new HashMap<String, List<T>>();
    
    private AlphabetIndexBar indexBar;
    
    int sortMode = MODE_NONE;
    
    /**
     * Called once from onCreateView; a null result makes view creation throw
     * IllegalStateException.
     */
    public abstract SectionedListAdapter<T> createAdapter();
    
    TextWatcher searchWatcher = new GroupSearchWatcher<T>(this);
    
    // Orders the group names alphabetically in place
    private void sortGroupNames() {
    	// Exchange sort with String.compareTo: for C, A, B, pass 0 swaps to A, C, B and pass 1
    	// swaps to A, B, C. Ordering is by char code, so '#' sorts before letters and uppercase
    	// sorts before lowercase.
    	for (int i = 0; i < groupNames.size() - 1; i++) {
			for (int j = i; j < groupNames.size() - 1; j++) {
				if (groupNames.get(i).compareTo(groupNames.get(j + 1)) > 0) {
					String temp = groupNames.get(i);
					groupNames.set(i, groupNames.get(j + 1));
					groupNames.set(j + 1, temp);
				}
			}
		}
    }

    public void setSearchHint(String hint) {
    	searchEdit.setHint(hint);
    }
    
    @Override
    protected void finishWithKeyboardHidden() {
		getActivity().finish();
	}
    
    public void setAdapter(SectionedListAdapter<T> adapter) {
        this.adapter = adapter;
    }
    
    /**
     * Replaces the list without touching the adapter; refreshAdapter pushes the new list.
     */
    public void setGroupNames(ArrayList<String> list) {
        groupNames = list;
    }
    
    /**
     * The new section is placed at the given position and the names are not re-sorted. The index
     * bar is reset to a fixed set of 28 letters: a first entry, then '#', then A to Z.
     */
    public void addGroup(int position,String groupName, List<Object> groupItems) {
        groupNames.add(position, groupName);
        // This is an unchecked cast, so the caller must pass items of type T.
        this.groupItems.put(groupName, (List<T>) groupItems);
        adapter.setData(groupNames, this.groupItems);
        indexBar.setLetters((new char[]{'常','#', 'A', 'B', 'C', 'D', 'E', 'F',
                          'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N','O','P', 'Q', 'R', 'S','T','U', 'V', 'W','X', 'Y', 'Z'}));
    }
    
    public void refreshAdapter() {
    	// Both collections can be replaced with null through the setters, and in that case the
    	// refresh is skipped.
    	if (groupNames == null || groupItems == null) {
    		return;
    	}
    	adapter.setData(groupNames, groupItems);
		adapter.notifyDataSetChanged();
    }
    
    public void setGroupItems(HashMap<String, List<T>> groupItems) {
        this.groupItems = groupItems;
    }
    
    public void addItems(List<Object> items){
       groupItemsByKey(items);
       adapter.setData(groupNames, groupItems);
    }
    
    public void setSortMode(int mode) {
        sortMode = mode;
    }
    
    public void groupItemsByKey(List<Object> items){
        for (Object object : items) {
            // Objects that are not ListItem are skipped silently. A new key creates its list and
            // appends the name, and the names are sorted once after the loop.
            if (object instanceof ListItem) {
            	List<T> list = null;
                String groupKey = ((ListItem)object).getGroupKey();
                if (groupItems.containsKey(groupKey)) {
                    list = groupItems.get(groupKey);
                } else {
                    list = new ArrayList<T>();
                    groupItems.put(groupKey, list);
                    groupNames.add(groupKey);
                }
                list.add((T)object);
            }
        }
        
        sortGroupNames();
    }
    
    public void setSearchVisible(boolean visible) {
        if (visible) {
            searchEdit.setVisibility(View.VISIBLE);
        } else {
            searchEdit.setVisibility(View.GONE);
        }
    }
    
    public ListItem createHeaderItem() {
        return null;
    }
    
    public AlphabetIndexBar getIndexBar() {
        return indexBar;
    }
    
    public void clearAll() {
        groupItems.clear();
        groupNames.clear();
        adapter.notifyDataSetChanged();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	setHasOptionsMenu(true);
        View view = inflater.inflate(R.layout.fragment_indexing_list, container, false);
        
        searchEdit = (EditText) view.findViewById(R.id.data_search);
        searchEdit.addTextChangedListener(searchWatcher);
        
        listView = (LoadingExpandableListView) view.findViewById(R.id.data_list);
        // Pull-to-refresh and the loading footer are both turned off, so the list shows only what
        // is pushed through these methods.
        listView.disablePullToRefresh();
        listView.disableFooter();
        
        indexBar = (AlphabetIndexBar) view.findViewById(R.id.alphabet_index_bar);
        TextView indexText = (TextView) view.findViewById(R.id.index_text);
        indexBar.setOverlayView(indexText);
        adapter = createAdapter();
        if (adapter == null) {
            throw new IllegalStateException("getAdapter() can not return null");
        }
        
        return view;
    }
}
