/*
 * Opens the detail screen of the recommended subject that was tapped in SubjectListFragment's
 * banner, labelled with the recommendation string.
 */
package com.netease.xone.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.netease.xone.R;
import com.netease.xone.activity.ActivitySubjectDetail;

import protocol.meta.Subject;

class BannerItemClickListener implements AdapterView.OnItemClickListener
{
    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1,
        int arg2, long arg3)
    {
        // The tapped position is used as a banner index as it stands, with no header offset.
        Subject subject = owner.banner.getSubject(arg2);
        ActivitySubjectDetail.start(owner.getActivity(), subject.subjectId, subject.subjectName, owner
            .getString(R.string.recommdation_subject));
    }

    BannerItemClickListener(SubjectListFragment owner)
    {
        this.owner = owner;
    }

    final SubjectListFragment owner;
}
