package com.netease.xone.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import com.netease.xone.R;
import com.netease.xone.fragment.PathLoadFragment;

/**
 * Resolves a tapped "@name" into a user or a source; PathLoadFragment opens it and finishes this
 * screen.
 */
public class ActivityAt extends ActivityX1Base {

    public static void start(Context context, String name) {
        Intent intent = new Intent(context, ActivityAt.class);
        // The name travels as "extra_path"; if the extra is absent, null is passed on to
        // PathLoadFragment.
        intent.putExtra("extra_path", name);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.setId(R.id.activity_at_container_id);
        setContentView(frameLayout);

        // Only on a fresh start; a recreated activity keeps the restored fragment.
        if (savedInstanceState == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.activity_at_container_id,
                    PathLoadFragment.newInstance(getIntent().getStringExtra("extra_path")));
            fragmentTransaction.commit();
        }
    }
}
