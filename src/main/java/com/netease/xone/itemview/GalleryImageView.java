/*
 * Gallery cell image view that drops its placeholder background once a bitmap arrives.
 */
package com.netease.xone.itemview;

import android.content.Context;
import android.graphics.Bitmap;

import com.netease.xone.widget.LoadingImageView;

class GalleryImageView extends LoadingImageView {

    final ImageGalleryAdapter owner;

    GalleryImageView(ImageGalleryAdapter owner_, Context context_) {
        super(context_);
        owner = owner_;
    }

    /**
     * Empty results are ignored, so the placeholder background set by ImageGalleryAdapter stays
     * visible.
     */
    @Override
    public void onEmptyResult(int requestCode) {
    }

    @Override
    public void onBitmapLoaded(int requestCode, Bitmap bitmap) {
        // The background is cleared before delegating, so the placeholder does not show behind the
        // loaded bitmap.
        setBackgroundDrawable(null);
        super.onBitmapLoaded(requestCode, bitmap);
    }
}
