/*
 * Shows a source's detail page: start puts the id, name and optional title into the intent, and
 * onCreate checks the id and places a SourceDetailFragment in the view_fragment_container layout,
 * passing the title to the fragment instead of setting it here.
 */
package com.netease.xone.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.netease.log.Logger;
import com.netease.xone.R;
import com.netease.xone.fragment.SourceDetailFragment;

public class ActivitySourceDetail extends ActivityX1Base {
    public static final String TAG = "ActivitySourceDetail";

    public static void start(Context context, int sourceId, String sourceName) {
        // The short form passes a null title, so the fragment gets no custom title.
        start(context, sourceId, sourceName, null);
    }

    public static void start(Context context, int sourceId, String sourceName, String title) {
        Intent intent = new Intent(context, ActivitySourceDetail.class);
        intent.putExtra("source_id", sourceId);
        intent.putExtra("source_name", sourceName);
        intent.putExtra("activity_title", title);

        // A non-activity caller needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // -1 marks a missing id and, like any negative id, is rejected below.
        int sourceId = getIntent().getIntExtra("source_id", -1);
        String sourceName = getIntent().getStringExtra("source_name");
        String activityTitle = getIntent().getStringExtra("activity_title");

        // Example: a launch without "source_id" reads -1, logs the error and closes before any
        // content is set.
        if (sourceId < 0) {
            Logger.error(TAG, "illegal source id error! close ActivitySourceDetail!");
            finish();
            return;
        }

        setContentView(R.layout.view_fragment_container);
        SourceDetailFragment fragment = SourceDetailFragment.newInstance(sourceId, sourceName, activityTitle);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit();
    }
}
