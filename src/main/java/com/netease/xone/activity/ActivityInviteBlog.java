package com.netease.xone.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.netease.xone.R;
import com.netease.xone.fragment.InviteMessageFragment;

/**
 * Composes an invite post to weibo or Renren friends; InviteMessageFragment reads the extras.
 */
public class ActivityInviteBlog extends ActivityX1Base {

    /**
     * type is the invite type (1 Tencent Weibo, 2 Sina, 3 Renren), text the message to start with,
     * uid and token the platform account the post is made from.
     */
    public static void start(Context context, int type, String text, String uid, String token) {
        Intent i = new Intent(context, ActivityInviteBlog.class);
        i.putExtra("invite_friends_type", type);
        i.putExtra("invite_friends_nick", text);
        i.putExtra("invite_external_uid", uid);
        i.putExtra("invite_external_token", token);
        // As on the detail screen, a context that is not an Activity needs a new task to start
        // from.
        if (!(context instanceof Activity)) {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LinearLayout layout = new LinearLayout(this);
        // The fragment is added by this id, and a restored fragment is put back into the view with
        // the same id, so the id must stay fixed.
        layout.setId(R.id.activity_invite_blog_container_id);
        layout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setContentView(layout);

        // After recreation the restored InviteMessageFragment is already attached, so adding it
        // again would stack two.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.activity_invite_blog_container_id, InviteMessageFragment.newInstance());
            transaction.commit();
        }
    }
}
