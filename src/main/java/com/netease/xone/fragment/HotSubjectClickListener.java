/*
 * Opens the detail screen of a hot subject tapped in SubjectListFragment's list, labelled with the
 * hot-subject string.
 */
package com.netease.xone.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.netease.xone.R;
import com.netease.xone.activity.ActivitySubjectDetail;

import protocol.meta.Subject;

class HotSubjectClickListener implements AdapterView.OnItemClickListener
{

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // ListView positions count the header views as well, so they are subtracted first; with
        // the four headers that SubjectListFragment adds, position 4 becomes adapter item 0.
        Subject subject = (Subject) owner.subjectAdapter.getItem(position
            - ((ListView) owner.listView.getRefreshableView()).getHeaderViewsCount());
        // Nothing happens when the adapter returns no subject for the computed index.
        if (subject != null)
        {
            ActivitySubjectDetail.start(owner.getActivity(), subject.subjectId, subject.subjectName, owner
                .getString(R.string.hot_subject));
        }
    }

    HotSubjectClickListener(SubjectListFragment subjectListFragment)
    {
        owner = subjectListFragment;
    }

    final SubjectListFragment owner;
}
