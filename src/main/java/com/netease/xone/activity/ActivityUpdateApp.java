/*
 * Shows the app update screen without a title bar. start stores the download URL, release notes
 * and version as extras. onCreate builds a full-size linear container and closes at once when no
 * version extra is present; otherwise it adds an UpdateFragment on first creation. On Honeycomb
 * and later, touches outside the window do not close the screen.
 */
package com.netease.xone.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.netease.xone.R;
import com.netease.xone.fragment.UpdateFragment;

public class ActivityUpdateApp extends FragmentActivity {

    public static void start(Context context, String updateUrl,
                             String updateContent, String updateVersion) {
        Intent i = new Intent(context, ActivityUpdateApp.class);
        i.putExtra("update_content", updateContent);
        i.putExtra("update_url", updateUrl);
        i.putExtra("update_version", updateVersion);
        // The check here is against FragmentActivity, so a plain Activity context also gets
        // NEW_TASK.
        if (!(context instanceof FragmentActivity)) {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature is requested before setContentView, which the platform requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(this);
        layout.setId(R.id.activity_updateapp_container_id);
        LayoutParams lp = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(lp);
        setContentView(layout);

        Intent intent = getIntent();
        String version = null;
        if (intent != null) {
            version = intent.getStringExtra("update_version");
        }
        // A missing intent and a missing version both leave version null, so either case ends the
        // activity before any fragment is added.
        if (version == null) {
            finish();
            return;
        }
        if (findViewById(R.id.activity_updateapp_container_id) != null && savedInstanceState == null) {
            final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            Fragment updateFragment = new UpdateFragment();
            transaction.add(R.id.activity_updateapp_container_id, updateFragment);
            transaction.commit();
        }
        // setFinishOnTouchOutside exists only from API 11, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setFinishOnTouchOutside(false);
        }
    }

}
