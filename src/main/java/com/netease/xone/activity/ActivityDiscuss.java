package com.netease.xone.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.netease.xone.dataMgr.ParcelableArgument;
import com.netease.xone.fragment.DiscussFragment;

/**
 * Writes a discussion (110), comment (111), forward (112) or help request (212), or edits a
 * saved draft (211). Back goes through the fragment's exit check.
 */
public class ActivityDiscuss extends ActivityX1Base {

    private DiscussFragment discussFragment;

    public static void start(Context context, ParcelableArgument argument) {
        Intent intent = new Intent(context, ActivityDiscuss.class);
        intent.putExtra("obj", argument);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void launch(Context context, ParcelableArgument argument) {
        start(context, argument);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            discussFragment = DiscussFragment.newInstance(getIntent().getParcelableExtra("obj"));
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, discussFragment, DiscussFragment.TAG).commit();
        } else {
            discussFragment = (DiscussFragment) getSupportFragmentManager().findFragmentByTag(DiscussFragment.TAG);
        }
    }

    @Override
    public void onBackPressed() {
        if (discussFragment != null) {
            discussFragment.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }
}
