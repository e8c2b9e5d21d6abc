/*
 * A search bar fragment that can run with or without a type tab row. newInstance stores the mode
 * in the arguments, and onCreate reads it back. onAttach requires the host activity to implement
 * Searchable. onCreateView shows or hides the tab row for the mode and wires the button to
 * SearchClickListener, which reads uiType and listener from this fragment. onAttach has to run
 * before a click, since the listener sends the query to the host.
 */
package com.netease.xone.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import com.netease.xone.R;
import com.netease.xone.widget.tabview.SearchTab;

public class SearchFragment extends BaseFragment
{
    /**
     * Set in onAttach to the host activity.
     */
    Searchable listener;

    /**
     * Compared with MODE_TAB by SearchClickListener to choose the search type.
     */
    int uiType;

    public final static int MODE_TAB = 1;

    public final static int MODE_ALL = 0;

    public static SearchFragment newInstance(int uiType)
    {
        SearchFragment fragment = new SearchFragment();
        Bundle args = new Bundle();
        args.putInt("search_ui_type", uiType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);

        try
        {
            // A host that does not implement Searchable fails here, and the rethrown exception
            // names that activity.
            listener = (Searchable) activity;
        }
        catch (ClassCastException e)
        {
            throw new ClassCastException(activity.toString() + " must implement Searchable");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();

        // Defaults to MODE_TAB when the key is missing; fragments made without arguments fail
        // here.
        uiType = bundle.getInt("search_ui_type", MODE_TAB);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View layout = inflater.inflate(R.layout.fragment_search, null);

        ImageButton searchButton = (ImageButton) layout.findViewById(R.id.search_button);
        EditText searchEdit = (EditText) layout.findViewById(R.id.search_edit);
        SearchTab tab = (SearchTab) layout.findViewById(R.id.search_tab);
        // Only MODE_TAB shows the tabs; MODE_ALL and any other value hide them, and the click
        // listener then sends type 3.
        if (uiType == MODE_TAB)
        {
            tab.setVisibility(View.VISIBLE);
        }
        else
        {
            tab.setVisibility(View.GONE);
        }
        // The listener keeps the edit field and the tab view so it can read them at click time.
        searchButton.setOnClickListener(new SearchClickListener(this, searchEdit, tab));

        return layout;
    }

}
