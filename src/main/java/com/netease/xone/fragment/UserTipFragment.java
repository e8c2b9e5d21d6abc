/*
 * Single-list user picker built on SubjectTipFragment. tipType 4 selects the adapter kind, and the
 * letter index is shown. A picked user is returned as the JSON from User.toJsonString rather than
 * as mention text.
 */
package com.netease.xone.fragment;

import android.os.Bundle;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.app.ActionBar;
import com.netease.log.Logger;
import com.netease.xone.R;
import com.netease.xone.adapter.TipAdapter;

import protocol.meta.User;
import app.util.MethodTrace;

public class UserTipFragment extends SubjectTipFragment {
    private static final String TAG = UserTipFragment.class.getSimpleName();

    public static UserTipFragment newInstance() {
        UserTipFragment fragment = new UserTipFragment();

        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getItemText(Object mItem, int position) {
        String text = null;

        // Non-User items give null.
        if (mItem != null && mItem instanceof User) {
            text = User.toJsonString((User)mItem);
        }
        return text;
    }

    @Override
    protected CursorAdapter createAdapter() {
        Logger.log(TAG, MethodTrace.getCurrentMethodName());

        // Reads tipType, so it expects onCreate to have set it to 4. A new adapter is made on each
        // call and shares the fragment's indexer.
        TipAdapter adapter = new TipAdapter(getActivity(), null, tipType);

        adapter.setIndexer(indexer);
        return adapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.log(TAG, MethodTrace.getCurrentMethodName() + " savedInstanceState=" + (savedInstanceState == null ? "null" : savedInstanceState.toString()));
        super.onCreate(savedInstanceState);

        // Set after super.onCreate, so anything reading tipType during that call still sees the
        // earlier value.
        this.tipType = 4;
        ActionBar actionBar = getSherlockActivity().getSupportActionBar();
        actionBar.setTitle(R.string.tab_tip_user);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // The letter index is created by the base view, so it is made visible only once super
        // returns.
        if (letterIndex != null) {
            letterIndex.setVisibility(View.VISIBLE);
        }
        return v;
    }

}
