package com.netease.xone.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.netease.xone.R;
import com.netease.xone.fragment.CellPhoneLoginFragment;
import com.netease.xone.fragment.ToastListener;

/**
 * Hosts the cell-phone login; registration and password reset replace it in the same container.
 */
public class ActivityCellPhoneLoginReg extends ActivityX1Base implements ToastListener {

    public static void start(Context context) {
        Intent intent = new Intent(context, ActivityCellPhoneLoginReg.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.setId(R.id.activity_CellPhone_container_id);
        setContentView(frameLayout);

        if (findViewById(R.id.activity_CellPhone_container_id) != null) {
            if (savedInstanceState != null) {
                return;
            }
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.activity_CellPhone_container_id, new CellPhoneLoginFragment());
            fragmentTransaction.commit();
        }
    }

    @Override
    public void showToast(int messageId) {
        Toast.makeText(this, messageId, Toast.LENGTH_SHORT).show();
    }
}
