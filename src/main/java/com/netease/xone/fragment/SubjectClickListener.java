/*
 * Opens the subject detail screen for the id and name captured at construction;
 * UserProfileFragment creates one listener per subject icon.
 */
package com.netease.xone.fragment;

import android.view.View;

import com.netease.xone.activity.ActivitySubjectDetail;

class SubjectClickListener implements View.OnClickListener {

    final UserProfileFragment fragment;
    
    final int subjectId;
    
    final String subjectName;

    SubjectClickListener(UserProfileFragment f, int subjectId, String subjectName) {
        fragment = f;
        this.subjectId = subjectId;
        this.subjectName = subjectName;
    }

    @Override
    public void onClick(View v) {
        ActivitySubjectDetail.start(fragment.getActivity(), subjectId, subjectName);
    }
}
