package com.netease.xone.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.netease.xone.R;
import com.netease.xone.fragment.InfoFeedbackFragment;
import com.netease.xone.fragment.ReportFragment;

/**
 * The detail menu's form: type 0 reports a discussion, type 1 corrects an info (extra is its
 * source).
 */
public class ActivityDetailMenuContainer extends ActivityX1Base {

    public static void start(Context context, int type, String infoId, String extra) {
        Intent intent = new Intent(context, ActivityDetailMenuContainer.class);
        intent.putExtra("extra_operate", type);
        intent.putExtra("info_id", infoId);
        intent.putExtra("extra_path", extra);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_fragment_container);
        if (savedInstanceState != null) {
            return;
        }
        String infoId = getIntent().getStringExtra("info_id");
        Fragment fragment;
        if (getIntent().getIntExtra("extra_operate", 0) == 0) {
            fragment = ReportFragment.newInstance(infoId);
        } else {
            fragment = InfoFeedbackFragment.newInstance(infoId, getIntent().getStringExtra("extra_path"));
        }
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit();
    }
}
