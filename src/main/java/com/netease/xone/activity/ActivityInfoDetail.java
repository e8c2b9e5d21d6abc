package com.netease.xone.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.netease.xone.R;
import com.netease.xone.fragment.InfoDetailCursorFragment;

/**
 * Detail of one info: the item, its gallery and the comment, forward and praise tabs.
 */
public class ActivityInfoDetail extends ActivityX1Base {

    /** The gallery image to preselect; ImageGalleryItemView reads it. */
    public String selectedImageUrl;

    public static void start(Context context, String infoId) {
        start(context, infoId, null);
    }

    public static void start(Context context, String infoId, String imgUrl) {
        Intent intent = new Intent(context, ActivityInfoDetail.class);
        intent.putExtra("info_id", infoId);
        intent.putExtra("extra_path", imgUrl);
        // A context that is not an Activity, such as the application or a service, has no task to
        // join, so startActivity needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is read before the restore check, so the preselected image is set again after
        // recreation too.
        selectedImageUrl = getIntent().getStringExtra("extra_path");
        setContentView(R.layout.view_fragment_container);
        // On recreation the fragment manager restores the old fragment, so replacing it here would
        // build a second one.
        if (savedInstanceState != null) {
            return;
        }
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container,
                        InfoDetailCursorFragment.newInstance(getIntent().getStringExtra("info_id")))
                .commit();
    }
}
