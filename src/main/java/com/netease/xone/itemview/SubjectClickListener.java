/*
 * Click handler for a subject row. It opens the subject detail screen with the id and name of the
 * Subject captured at bind time, and one instance serves both the avatar and name areas.
 */
package com.netease.xone.itemview;

import android.content.Context;
import android.view.View;

import com.netease.xone.activity.ActivitySubjectDetail;

import protocol.meta.Subject;

class SubjectClickListener implements View.OnClickListener {
    final SubjectViewHolder holder;
    final Context context;
    final Subject subject;

    SubjectClickListener(SubjectViewHolder holder, Context context, Subject subject) {
        this.holder = holder;
        this.context = context;
        this.subject = subject;
    }

    @Override
    public void onClick(View v) {
        ActivitySubjectDetail.start(context,
                subject.subjectId, subject.subjectName);
    }
}
