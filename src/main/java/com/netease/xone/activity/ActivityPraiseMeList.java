/*
 * Hosts a DiscussListFragment set to the praise_me_discuss list type, inside a FrameLayout built
 * in code and titled from the msgbubble_prise string.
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

public class ActivityPraiseMeList extends ActivityX1Base {

    public static void start(Context context) {
        Intent intent = new Intent(context, ActivityPraiseMeList.class);
        // A non-activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setTitle(R.string.msgbubble_prise);

        FrameLayout frameLayout = new FrameLayout(this);
        // The container's id is what the replace call below looks up.
        frameLayout.setId(R.id.activity_praise_me_discuss_container_id);
        setContentView(frameLayout);

        if (findViewById(R.id.activity_praise_me_discuss_container_id) != null) {
            // A non-null saved state means the fragment manager already restores the discuss
            // fragment, so creating another would stack a second list.
            if (savedInstanceState != null) {
                return;
            }

            DiscussListFragment discussFragment = DiscussListFragment.newInstance(InfoListType.praise_me_discuss);

            FragmentTransaction fragmentTransaction = getSupportFragmentManager()
            		.beginTransaction();

            fragmentTransaction.replace(
                    R.id.activity_praise_me_discuss_container_id, discussFragment);

            fragmentTransaction.commit();
        }
    }
}
