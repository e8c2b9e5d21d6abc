/*
 * Hosts a LiveDialogFragment in a title-less window for one source id and subject name passed as
 * intent extras. onCreate builds a full-size container, reads the extras and finishes at once when
 * either is missing, then adds the fragment only on a fresh start. A later intent delivered to a
 * running instance either rebinds the existing fragment to the new pair or finishes the activity
 * when the pair is incomplete.
 */
package com.netease.xone.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Window;
import android.widget.LinearLayout;

import com.netease.xone.R;
import com.netease.xone.fragment.LiveDialogFragment;

public class ActivityLiveDialog extends FragmentActivity {
    private String sourceId = null;
    private String subjectName = null;

    private LiveDialogFragment liveFragment;

    /**
     * Either argument may be null; the instance that receives the intent then finishes, in
     * onCreate or onNewIntent.
     */
    public static void start(Context context, String sourceId, String subjectName) {
        Intent startIntent = new Intent(context, ActivityLiveDialog.class);
        startIntent.putExtra("source_id", sourceId);
        startIntent.putExtra("subject_name", subjectName);
        context.startActivity(startIntent);
    }

    /**
     * With a null intent the fields keep their previous values, so the result depends on what an
     * earlier call stored.
     */
    private boolean readExtras(Intent intent) {
        if (intent != null) {
            sourceId = intent.getStringExtra("source_id");
            subjectName = intent.getStringExtra("subject_name");
        }
        if (sourceId == null || subjectName == null) {
            return false;
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(this);
        root.setId(R.id.activity_updateapp_container_id);
        android.widget.LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        root.setLayoutParams(rootParams);
        setContentView(root);

        if (!readExtras(this.getIntent())) {
            finish();
            return;
        }

        if (findViewById(R.id.activity_updateapp_container_id) != null) {
            // On recreation the fragment manager restores the fragment itself, so adding again
            // would duplicate it; liveFragment then stays null and onNewIntent cannot rebind.
            if (savedInstanceState == null) {
                FragmentManager fraManager = this.getSupportFragmentManager();
                FragmentTransaction fraTransaction = fraManager.beginTransaction();
                liveFragment = LiveDialogFragment.newInstance(sourceId, subjectName);
                fraTransaction.add(R.id.activity_updateapp_container_id, liveFragment);
                fraTransaction.commit();
            }
        }

        // setFinishOnTouchOutside exists from API 11; false keeps the window open when the user
        // touches outside it.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
            setFinishOnTouchOutside(false);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (!readExtras(intent)) {
            finish();
        } else if (liveFragment != null) {
            liveFragment.bindSubject(sourceId, subjectName);
        }
    }

}
