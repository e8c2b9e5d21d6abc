/*
 * Image view that replaces the headline's default logo with the load result once loading ends. An
 * empty result shows the bundled default picture centered, and a loaded bitmap is center-cropped.
 * Both cases hide the logo (8 is View.GONE) and fade in the fragment's headline image, using the
 * animation createImageView loaded.
 */
package com.netease.xone.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.netease.xone.R;
import com.netease.xone.widget.LoadingImageView;

class HeadlineImageView extends LoadingImageView {
    final HeadlineFragment fragment;

    HeadlineImageView(HeadlineFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onEmptyResult(int id) {
        this.setScaleType(ImageView.ScaleType.CENTER);
        this.fragment.headlineImage.setImageResource(R.drawable.headline_default);
        this.fragment.defaultLogoLayout.setVisibility(8);
        this.fragment.headlineImage.startAnimation(this.fragment.fadeInAnimation);
    }

    @Override
    public void onBitmapLoaded(int id, Bitmap bitmap) {
        this.setScaleType(ImageView.ScaleType.CENTER_CROP);
        super.onBitmapLoaded(id, bitmap);
        this.fragment.defaultLogoLayout.setVisibility(8);
        this.fragment.headlineImage.startAnimation(this.fragment.fadeInAnimation);
    }
}
