/*
 * Topic picker built on SubjectTipFragment. It uses tipType 2, a type-2 TipAdapter and a topic
 * title in the action bar.
 */
package com.netease.xone.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.widget.CursorAdapter;

import com.actionbarsherlock.app.ActionBar;
import com.netease.log.Logger;
import com.netease.xone.R;
import com.netease.xone.adapter.TipAdapter;
import com.netease.xone.itemview.ItemViewTipTopic;

import app.util.MethodTrace;

public class TopicFragment extends SubjectTipFragment {
    private static final String TAG = TopicFragment.class.getSimpleName();

    public static TopicFragment newInstance(Parcelable obj) {
        TopicFragment fragment = new TopicFragment();

        Bundle args = new Bundle();
        args.putParcelable("obj", obj);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getItemText(Object mItem, int position) {
        String text = null;

        if (mItem != null) {
            if (mItem instanceof String) {
                text = "#" + mItem + "# ";
            } else if (mItem instanceof ItemViewTipTopic) {
                text = "#" + keyword + "# ";
            }
        }
        return text;
    }

    @Override
    protected CursorAdapter createAdapter() {
        Logger.log(TAG, MethodTrace.getCurrentMethodName());

        // A new adapter is built on each call with no cursor yet. No indexer is set, unlike the
        // user pickers.
        return new TipAdapter(getActivity(), null, 2);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.log(TAG, MethodTrace.getCurrentMethodName() + " savedInstanceState=" + (savedInstanceState == null ? "null" : savedInstanceState.toString()));
        super.onCreate(savedInstanceState);

        // Set only after super.onCreate returns, so code running inside that call does not yet see
        // 2.
        this.tipType = 2;
        ActionBar actionBar = getSherlockActivity().getSupportActionBar();
        actionBar.setTitle(R.string.discuss_title_topic);
    }
}
