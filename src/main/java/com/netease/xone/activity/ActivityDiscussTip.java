package com.netease.xone.activity;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;

import com.netease.xone.fragment.SubjectPickerFragment;
import com.netease.xone.fragment.TopicFragment;

/**
 * Picks a #topic# (extra_operate 2) or a *subject* (3) to insert into a post; the picker sends
 * its text back through a LoopBack and closes the screen.
 */
public class ActivityDiscussTip extends ActivityX1Base {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Fragment fragment;
            if (getIntent().getIntExtra("extra_operate", 2) == 3) {
                fragment = SubjectPickerFragment.newInstance((Parcelable) null);
            } else {
                fragment = TopicFragment.newInstance((Parcelable) null);
            }
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        }
    }
}
