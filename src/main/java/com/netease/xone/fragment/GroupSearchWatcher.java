/*
 * Rebuilds the adapter data of a PullRefreshListFragment on each text change from its full
 * groupNames and groupItems, and never changes those originals. Empty input restores the
 * originals. Other input builds a new name list and map that keep only matching items and leave
 * out groups with no match. Items are cast to ListItem to read their names.
 */
package com.netease.xone.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.util.PinyinMatcher;

/**
 * Filters the groups of a PullRefreshListFragment by item name or pinyin as the user types,
 * keeping the group order. With a query, the fragment's header item (if any) comes first,
 * carrying the typed text.
 */
class GroupSearchWatcher<T> implements TextWatcher {

    final PullRefreshListFragment<T> fragment;

    GroupSearchWatcher(PullRefreshListFragment<T> fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Does nothing until the fragment has its adapter and data, so typing early is ignored.
        if (fragment.adapter == null || fragment.groupNames == null || fragment.groupItems == null)
            return;
        String keyword = s.toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            fragment.adapter.setData(fragment.groupNames, fragment.groupItems);
        } else {
            // The lower-cased pattern is matched against each name and its pinyin.
            String pattern = keyword.toLowerCase();
            ArrayList<String> names = new ArrayList<String>();
            HashMap<String, List<T>> items = new HashMap<String, List<T>>();
            ListItem header = fragment.createHeaderItem();
            if (header != null) {
                // The header shows the trimmed text as typed, not the lower-cased pattern.
                header.setName(keyword);
                List<T> list = new ArrayList<T>();
                list.add((T) header);
                // The header is kept under the group key "" and is added first, so it leads the
                // list.
                names.add("");
                items.put("", list);
            }
            for (String group : fragment.groupNames) {
                List<T> list = new ArrayList<T>();
                // Every name in groupNames needs a list in groupItems here.
                for (T item : fragment.groupItems.get(group)) {
                    String name = ((ListItem) item).getName();
                    if (name != null && PinyinMatcher.matchPinyin(pattern, name,
                            PinyinMatcher.toPinyin(fragment.getActivity(), name))) {
                        list.add(item);
                    }
                }
                // For example, a query that matches nothing in a group leaves that group out
                // entirely.
                if (list.size() > 0) {
                    names.add(group);
                    items.put(group, list);
                }
            }
            fragment.adapter.setData(names, items);
        }
        // Runs in both branches, after setData.
        fragment.adapter.notifyDataSetChanged();
    }
}
