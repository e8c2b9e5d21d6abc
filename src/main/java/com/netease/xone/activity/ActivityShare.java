/*
 * Hosts ShareFragment for a share action, started for a result from a fragment. start packs wbType
 * and wbDataType into the extras, and onCreate reads them back and adds the fragment under TAG on
 * a fresh launch.
 */
package com.netease.xone.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import com.netease.xone.R;
import com.netease.xone.fragment.ShareFragment;

public class ActivityShare extends ActivityX1Base {
    public static final String TAG = ActivityShare.class.getSimpleName();

    public static void start(final Fragment fragment, final int wbType, String wbDataType) {
        Intent intent = new Intent(fragment.getActivity(), ActivityShare.class);
        Bundle args = new Bundle();
        args.putInt("wb_type", wbType);
        args.putString("wb_data_type", wbDataType);
        intent.putExtras(args);

        // Calling startActivityForResult on the fragment sends the result, with request code 4101,
        // back to that fragment's onActivityResult.
        fragment.startActivityForResult(intent, 4101);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These defaults stay in place when the intent or its extras are missing.
        int wbType = 0;
        String wbDataType = "";
        Intent intent = getIntent();
        if (intent != null) {
            Bundle args = intent.getExtras();
            if (args != null) {
                wbType = args.getInt("wb_type", 0);
                // If extras exist but lack this key, getString returns null rather than the empty
                // default.
                wbDataType = args.getString("wb_data_type");
            }
        }

        FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.setId(R.id.activity_share_container_id);
        setContentView(frameLayout);

        if (findViewById(R.id.activity_share_container_id) != null) {
            if (savedInstanceState != null) {
                return;
            }

            FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                    .beginTransaction();
            // Adding under TAG lets the fragment be found later with findFragmentByTag.
            fragmentTransaction.add(R.id.activity_share_container_id,
                    ShareFragment.newInstance(wbType, wbDataType), TAG);
            fragmentTransaction.commit();
        }
    }
}
