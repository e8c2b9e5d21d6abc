package com.netease.xone.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.FragmentTransaction;

import com.netease.xone.fragment.GuideFragment;

/**
 * First-run and upgrade guide; its pages lead on to ActivityMain.
 */
public class ActivityGuide extends ActivityX1Base {

    public static void start(Context context) {
        Intent i = new Intent(context, ActivityGuide.class);
        if (!(context instanceof Activity)) {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(android.R.id.content, GuideFragment.newInstance((Parcelable) null));
            transaction.commit();
        }
    }
}
