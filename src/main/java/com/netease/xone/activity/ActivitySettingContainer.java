/*
 * Shows one settings page, chosen by the integer "settingg_child_type" extra, inside a full-size
 * LinearLayout built in code. Values 0 to 5 map to picture quality, message settings, push
 * settings, feedback, about and more apps, in that order. The fragment is added only on a fresh
 * launch, and restored state keeps the existing page.
 */
package com.netease.xone.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;

import com.netease.xone.R;
import com.netease.xone.fragment.AboutFragment;
import com.netease.xone.fragment.BaseFragment;
import com.netease.xone.fragment.FeedbackFragment;
import com.netease.xone.fragment.MoreAppFragment;
import com.netease.xone.fragment.MsgSettingFragment;
import com.netease.xone.fragment.PicQualityFragment;
import com.netease.xone.fragment.PushSettingFragment;

public class ActivitySettingContainer extends ActivityX1Base {

    public static void start(Context context, int iChildType) {
        Intent intent = new Intent(context, ActivitySettingContainer.class);
        // The key is spelled "settingg_child_type", and onCreate must read the same spelling.
        intent.putExtra("settingg_child_type", iChildType);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setId(R.id.activity_setting_container_id);
        linearLayout
                .setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT));

        setContentView(linearLayout);

        Intent intent = getIntent();
        // A missing intent or missing extra both lead to 0, the picture quality page.
        int iChildType = 0;
        if (intent != null)
            iChildType = intent.getIntExtra("settingg_child_type", 0);

        if (findViewById(R.id.activity_setting_container_id) != null) {
            // After recreation the settings fragment is restored by the fragment manager, so it is
            // not added a second time.
            if (savedInstanceState != null) {
                return;
            }

            FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                    .beginTransaction();

            BaseFragment container = null;
            switch (iChildType) {
                case 0:
                    container = new PicQualityFragment();
                    break;

                case 1:
                    container = new MsgSettingFragment();
                    break;

                case 2:
                    container = new PushSettingFragment();
                    break;

                case 3:
                    container = new FeedbackFragment();
                    break;

                case 4:
                    container = new AboutFragment();
                    break;

                case 5:
                    container = new MoreAppFragment();
                    break;

                default:
                    break;
            }

            // add is used, not replace; the container starts empty, so only this one page is
            // shown.
            fragmentTransaction.add(R.id.activity_setting_container_id,
                    container);

            fragmentTransaction.commit();
        }
    }

}
