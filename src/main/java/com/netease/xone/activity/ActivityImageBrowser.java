package com.netease.xone.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.netease.xone.R;
import com.netease.xone.fragment.ImageBrowserFragment;

/**
 * Full-screen images: images is a JSON list of AppImage, pos the one shown first.
 */
public class ActivityImageBrowser extends ActivityX1Base {

    public static void start(Context context, int pos, int operate, String images,
            String sourceId, String sourceName) {
        Intent intent = new Intent(context, ActivityImageBrowser.class);
        intent.putExtra("extra_duration", pos);
        intent.putExtra("extra_operate", operate);
        intent.putExtra("extra_path", images);
        intent.putExtra("source_id", sourceId);
        intent.putExtra("source_name", sourceName);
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
            return;
        }
        Intent intent = getIntent();
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, ImageBrowserFragment.newInstance(
                        intent.getIntExtra("extra_duration", 0),
                        intent.getIntExtra("extra_operate", ImageBrowserFragment.MODE_PREVIEW),
                        intent.getStringExtra("extra_path"),
                        intent.getStringExtra("source_id"),
                        intent.getStringExtra("source_name")))
                .commit();
    }
}
