/*
 * Handles the search button: it reads the query from the edit field, picks a numeric search type
 * and passes both to the host activity's Searchable.
 */
package com.netease.xone.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.netease.xone.widget.tabview.SearchTab;

class SearchClickListener implements View.OnClickListener
{
    @Override
    public void onClick(View v)
    {
        // Does nothing when no host listener is set or the field is empty.
        if (owner.listener != null && !TextUtils.isEmpty(input.getText()))
        {
            // with tabs, tabs 1 and 2 give their own type and any other tab gives 0; without tabs the type is 3
            int type = 1;
            // Every branch overwrites the initial 1; for example, with tabs shown and tab 0
            // selected, the type sent is 0.
            if (owner.uiType == SearchFragment.MODE_TAB)
            {
                switch (tab.getSelectedIndex())
                {
                    case 1:
                        type = 1;
                        break;
                    case 2:
                        type = 2;
                        break;
                    default:
                        type = 0;
                        break;
                }
            }
            else
            {
                type = 3;
            }
            // The text is passed exactly as typed, with no trimming.
            owner.listener.search(type, input.getText().toString());
        }
    }

    SearchClickListener(SearchFragment owner, EditText input, SearchTab tab)
    {
        this.owner = owner;
        this.input = input;
        this.tab = tab;
    }

    final SearchFragment owner;
    final EditText input;
    final SearchTab tab;
}
