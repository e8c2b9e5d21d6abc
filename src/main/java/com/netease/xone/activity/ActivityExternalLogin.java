package com.netease.xone.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.netease.xone.R;
import com.netease.xone.fragment.WbBindFragment;

/**
 * Logs in with a Sina, Tencent Weibo or Renren account: hosts the bind fragment in login mode
 * (login type 1), which signs in on the platform and then logs in to the app with its uid and token.
 */
public class ActivityExternalLogin extends ActivityX1Base {

    public static void start(Context context, int type) {
        Intent i = new Intent(context, ActivityExternalLogin.class);
        i.putExtra("wb_type", type);
        if (!(context instanceof Activity)) {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(i);
    }

    private WbBindFragment bindFragment;

    /**
     * The Sina SSO result comes back to this activity and is passed to the fragment's handler.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (bindFragment != null && bindFragment.getSsoHandler() != null) {
            bindFragment.getSsoHandler().authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LinearLayout layout = new LinearLayout(this);
        layout.setId(R.id.activity_WBBind_container_id);
        layout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setContentView(layout);

        int type = getIntent() != null ? getIntent().getIntExtra("wb_type", 0) : 0;
        if (type <= 0) {
            finish();
            return;
        }

        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            bindFragment = WbBindFragment.newInstance(1, type);
            transaction.add(R.id.activity_WBBind_container_id, bindFragment);
            transaction.commit();
        }
    }
}
