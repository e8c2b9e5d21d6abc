package com.netease.xone.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.netease.xone.R;
import com.netease.xone.fragment.BrowserFragment;

/**
 * In-app browser for a link; Back first goes back in the page history.
 */
public class ActivityBrowser extends ActivityX1Base {

    private BrowserFragment fragment;

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, ActivityBrowser.class);
        intent.putExtra("extra_path", url);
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
            // After recreation the field is empty, so the restored fragment is looked up again
            // instead of creating a second one.
            fragment = (BrowserFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            return;
        }
        fragment = BrowserFragment.newInstance(getIntent().getStringExtra("extra_path"));
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit();
    }

    @Override
    public void onBackPressed() {
        // goBack returns true when the page history consumed Back; with no fragment, Back behaves
        // normally.
        if (fragment == null || !fragment.goBack()) {
            super.onBackPressed();
        }
    }
}
