/*
 * Holds the views of a search-result title row. They are looked up once from the inflated layout
 * so the expandable adapter can set the count, keyword and type text and show or hide the
 * container.
 */
package com.netease.xone.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.xone.R;

class SearchTitleHolder {
    final SourceExpandableAdapter owner;

    LinearLayout container;
    TextView searchedCount;
    TextView searchText;
    TextView searchType;

    public SearchTitleHolder(SourceExpandableAdapter owner, View convertView) {
        this.owner = owner;
        // The container is what the adapter hides when no keyword is set.
        container = (LinearLayout)convertView.findViewById(R.id.search_group_title);
        searchedCount = (TextView)convertView.findViewById(R.id.search_result_title_searched_count);
        searchText = (TextView)convertView.findViewById(R.id.search_result_title_search_text);
        searchType = (TextView)convertView.findViewById(R.id.search_result_title_search_type);
    }

}
