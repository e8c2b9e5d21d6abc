package com.netease.framework.activity;

import android.os.Bundle;

import com.actionbarsherlock.app.SherlockFragmentActivity;

/**
 * Base of the app's screens: a Sherlock activity whose window is set up before anything is
 * inflated, with hooks for init and refresh.
 */
public class ActivityBase extends SherlockFragmentActivity {

    /**
     * Window features and flags; runs before super.onCreate, so before the action bar exists.
     */
    protected void setupWindow() {

    }

    /**
     * Runs at the end of onCreate.
     */
    protected void onInit() {

    }

    /**
     * Reloads the screen's data; does nothing by default.
     */
    public void onRefresh() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setupWindow();
        super.onCreate(savedInstanceState);
        onInit();
    }
}
