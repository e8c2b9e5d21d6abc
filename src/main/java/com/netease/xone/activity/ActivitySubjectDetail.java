/*
 * Shows a subject's detail page: start puts the id, name and optional title into the intent, and
 * onCreate rejects a negative id, picks the title, and places a SubjectDetailFragment in the
 * view_fragment_container layout.
 */
package com.netease.xone.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.netease.log.Logger;
import com.netease.xone.R;
import com.netease.xone.fragment.SubjectDetailFragment;

public class ActivitySubjectDetail extends ActivityX1Base {
    public static final String TAG = "ActivitySubjectDetail";

    public static void start(Context context, int subjectId, String subjectName) {
        // The short form passes a null title, which later falls back to the generic subject
        // string.
        start(context, subjectId, subjectName, null);
    }

    public static void start(Context context, int subjectId, String subjectName, String title) {
        Intent intent = new Intent(context, ActivitySubjectDetail.class);

        intent.putExtra("subject_id", subjectId);
        intent.putExtra("subject_name", subjectName);
        intent.putExtra("activity_title", title);

        // Starting from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // -1 is the value used when "subject_id" is missing, so a launch without an id ends at the
        // check below.
        int subjectId = getIntent().getIntExtra("subject_id", -1);
        String subjectName = getIntent().getStringExtra("subject_name");
        String activityTitle = getIntent().getStringExtra("activity_title");

        // Any negative id logs an error and finishes before any layout or fragment is created.
        if (subjectId < 0) {
            Logger.error(TAG, "illegal subject id error! close ActivitySubjectDetail!");
            finish();
            return;
        }

        // Example: a null or empty title, as the three-argument start gives, shows
        // R.string.subject; "Weekly" shows "Weekly".
        if (!TextUtils.isEmpty(activityTitle)) {
            setTitle(activityTitle);
        } else {
            setTitle(R.string.subject);
        }

        setContentView(R.layout.view_fragment_container);
        // Only the id and name reach the fragment; the title is handled in this activity.
        SubjectDetailFragment fragment = SubjectDetailFragment.newInstance(subjectId, subjectName);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit();
    }
}
