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

/**
 * Hosts the list of comments on the user's discussions, in a code-built container.
 */
public class ActivityCommentMeDiscussList extends ActivityX1Base {

    public static void start(Context context) {
        Intent intent = new Intent(context, ActivityCommentMeDiscussList.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.msgbubble_comment);

        FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.setId(R.id.activity_comment_me_discuss_container_id);
        setContentView(frameLayout);

        if (savedInstanceState == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.activity_comment_me_discuss_container_id,
                    DiscussListFragment.newInstance(InfoListType.comment_me_discuss));
            fragmentTransaction.commit();
        }
    }
}
