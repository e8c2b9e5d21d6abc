/*
 * Opens a topic's discussion list. start packs the topic id and name into the launching intent,
 * and onCreate reads them back. It then builds a frame container with a fixed id and places a
 * DiscussListFragment of type topic_discuss in it. The fragment is created only on a first launch;
 * after recreation the fragment manager restores the existing one.
 */
package com.netease.xone.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import com.netease.xone.R;
import com.netease.xone.fragment.DiscussListFragment;
import com.netease.xone.fragment.InfoListType;

public class ActivityTopicInfoList extends ActivityX1Base {

    public static void start(Context context, long topicId, String topicName) {
        Intent intent = new Intent(context, ActivityTopicInfoList.class);
        intent.putExtra("topic_id", topicId);
        intent.putExtra("topic_name", topicName);
        // A context that is not an Activity, such as a service or the application, has no task to
        // launch into, so NEW_TASK is added.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // -1 is the fallback when no id was passed, and it is handed on to the fragment unchanged.
        long topicId = getIntent().getLongExtra("topic_id", -1);
        String topicName = getIntent().getStringExtra("topic_name");
        setTitle("话题");
        FrameLayout layout = new FrameLayout(this);
        layout.setId(R.id.activity_topic_discuss_container_id);
        setContentView(layout);

        // The id is set on the container just above, so the lookup finds it; a non-null saved
        // state means a fragment already exists, so no second one is stacked.
        if (findViewById(R.id.activity_topic_discuss_container_id) != null) {
            if (savedInstanceState != null) {
                return;
            }
            final DiscussListFragment mTopicDiscussListFragment = DiscussListFragment.createInstance(InfoListType.topic_discuss, topicId, topicName);
            final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.activity_topic_discuss_container_id, mTopicDiscussListFragment);
            ft.commit();
        }
    }

}
