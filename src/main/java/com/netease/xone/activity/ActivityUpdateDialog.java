/*
 * Hosts an UpdateDialogFragment for a given source id as a modal screen. start passes the id, and
 * loadSourceId reads it into the sourceId field. onCreate finishes at once when the id is absent;
 * otherwise it adds the fragment to a full-size container on first creation. Neither the back key
 * nor, from API 11, a touch outside the window dismisses the screen.
 */
package com.netease.xone.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import app.util.MethodTrace;
import com.netease.log.Logger;
import com.netease.xone.R;
import com.netease.xone.fragment.UpdateDialogFragment;

public class ActivityUpdateDialog extends FragmentActivity {

    private String logTag = ActivityUpdateDialog.class.getSimpleName();

    private String sourceId = null;

    public static void start(Context context, String sourceId) {
        Intent i = new Intent(context, ActivityUpdateDialog.class);
        i.putExtra("source_id", sourceId);
        context.startActivity(i);
    }

    /**
     * Returns true when the intent carries a non-null source_id. With a null intent the field
     * keeps its previous value, which is null on a fresh instance.
     */
    private boolean loadSourceId(Intent intent) {
        if (intent != null) {
            sourceId = intent.getStringExtra("source_id");
        }
        return !(sourceId == null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.info(logTag, MethodTrace.getCurrentMethodName());
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(this);
        layout.setId(R.id.activity_updateapp_container_id);
        LayoutParams lp = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(lp);
        setContentView(layout);

        // The id is checked after setContentView, so the empty container is already set even when
        // the screen then closes.
        if (loadSourceId(getIntent()) == false) {
            finish();
            return;
        }

        if (findViewById(R.id.activity_updateapp_container_id) != null && savedInstanceState == null) {
            final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.activity_updateapp_container_id,
                    UpdateDialogFragment.newInstance(sourceId));
            transaction.commit();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setFinishOnTouchOutside(false);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Only the key-up of back is intercepted here, which stops the default back handling in
        // onKeyUp; every other key goes through to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;//do nothing, swallow the event
        }
        return super.onKeyUp(keyCode, event);
    }
}
