/*
 * Confirmation screen tied to a source id. Either button starts the main activity for that source,
 * passing true for ok and false for cancel, then finishes the current activity.
 */
package com.netease.xone.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.netease.xone.R;
import com.netease.xone.activity.ActivityMain;

public class UpdateDialogFragment extends Fragment implements View.OnClickListener {

    public static UpdateDialogFragment newInstance(String sourceId) {
        UpdateDialogFragment fragment = new UpdateDialogFragment();
        Bundle args = new Bundle();
        args.putString("source_id", sourceId);
        fragment.setArguments(args);
        return fragment;
    }

    private View rootView;

    private String sourceId;

    /**
     * Needs rootView, so it is only called from onCreateView after inflation.
     */
    public void bindButtons() {
        rootView.findViewById(R.id.cancel).setOnClickListener(this);
        rootView.findViewById(R.id.ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ok: {
                ActivityMain.startWithDuration(getActivity(), sourceId, true);
                break;
            }
            case R.id.cancel: {
                ActivityMain.startWithDuration(getActivity(), sourceId, false);
                break;
            }
        }
        // Runs for any clicked view, so a click on an unhandled id still closes the activity
        // without starting the main screen.
        getActivity().finish();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        setHasOptionsMenu(true);

        View view = inflater.inflate(R.layout.fragment_update_dialog, container, false);
        rootView = view;

        sourceId = getArguments().getString("source_id");
        // A missing or empty source id closes the activity and returns a null view, so nothing is
        // shown and no buttons are bound.
        if (TextUtils.isEmpty(sourceId)) {
            getActivity().finish();
            view = null;
        } else {
            bindButtons();
        }
        return view;
    }

}
