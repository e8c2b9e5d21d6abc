/*
 * Renders each Subject as a banner image for a Gallery, as wide as the screen and as tall as a
 * fixed dimension. Each image view is built once per recycled slot, and every bind loads the
 * subject's head image into it.
 */
package com.netease.xone.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;

import com.netease.framework.util.BaseListAdapter;
import com.netease.xone.R;
import com.netease.xone.widget.LoadingImageView;

import protocol.meta.Subject;

public class BannerAdapter extends BaseListAdapter<Subject> {

    private int  bannerWidth;
    private int  bannerHeight;
    private Context context;

    public BannerAdapter(Context context) {
        this.context = context;
        // The width is the full display width in pixels, so each banner spans the screen
        // horizontally.
        bannerWidth = this.context.getResources().getDisplayMetrics().widthPixels;
        bannerHeight = context.getResources().getDimensionPixelSize(R.dimen.recommdation_banner_height);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LoadingImageView convertImageView;
        if (convertView == null) {
            convertImageView = new LoadingImageView(context);
            convertImageView.setLayoutParams(new Gallery.LayoutParams(bannerWidth, bannerHeight));
            // The resize target equals the layout size, so loaded images are scaled to the
            // banner's exact pixel dimensions.
            convertImageView.setResizeSize(bannerWidth, bannerHeight);
        } else {
            // A recycled view keeps the layout and resize size it was given when built, so only
            // its image is reloaded.
            convertImageView = (LoadingImageView)convertView;
        }
        Subject subject = getItem(position);
        convertImageView.load(subject.headImageUrl);
        return convertImageView;
    }

}
