/*
 * Shows a screen whose title names a live subject and whose OK button closes the host activity.
 * onCreateView inflates the layout, reads the source id and subject name from the arguments and
 * passes them to bindSubject. bindSubject sets the title and, for a non-empty source id, updates
 * that source's reserved-live flags in the cached AppInfo rows with false.
 */
package com.netease.xone.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.xone.R;
import db.appinfo.AppInfoStore;

public class LiveDialogFragment extends Fragment implements View.OnClickListener {

    private View rootView;
    private String sourceId;
    private String subjectName;

    public static LiveDialogFragment newInstance(String sourceId, String subjectName) {
        LiveDialogFragment fragment = new LiveDialogFragment();
        Bundle op = new Bundle();
        op.putString("source_id", sourceId);
        op.putString("subject_name", subjectName);
        fragment.setArguments(op);
        return fragment;
    }

    /**
     * Needs rootView, so it works only after onCreateView has inflated the layout.
     */
    public void bindSubject(String sourceId, String subjectName){
        ((TextView)rootView.findViewById(R.id.title)).setText(getString(R.string.info_live_push_title, subjectName));
        rootView.findViewById(R.id.ok).setOnClickListener(this);
        // A null or empty source id leaves the cached rows untouched.
        if(!TextUtils.isEmpty(sourceId)) {
            AppInfoStore.updateReservedLiveBoth(sourceId, false);
        }
    }

    @Override
    public void onClick(View v) {
        // Finishes the whole host activity, not just this fragment.
        getActivity().finish();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        setHasOptionsMenu(true);
        rootView = inflater.inflate(R.layout.fragment_live_dialog, container, false);

        if(getArguments() != null) {
            sourceId = getArguments().getString("source_id");
            subjectName = getArguments().getString("subject_name");
        }
        bindSubject(sourceId, subjectName);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
