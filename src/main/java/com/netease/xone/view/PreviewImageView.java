/*
 * Image view for the preview popup that hides the popup's progress bar when loading ends, either
 * showing a failure icon or the loaded bitmap.
 */
package com.netease.xone.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.netease.xone.R;
import com.netease.xone.widget.LoadingImageView;

class PreviewImageView extends LoadingImageView {
    final ImagePreviewPopup owner;

    PreviewImageView(ImagePreviewPopup owner,Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public void onEmptyResult(int requestId) {
        owner.progressBar.setVisibility(View.GONE);
        // On an empty result the failure icon replaces the image; the placeholder background
        // stays.
        setImageResource(R.drawable.icon_image_fail);
    }

    @Override
    public void onBitmapLoaded(int requestId, Bitmap bitmap) {
        owner.progressBar.setVisibility(View.GONE);
        // The placeholder background is removed before the bitmap is handed to the parent class.
        setBackgroundDrawable(null);
        super.onBitmapLoaded(requestId, bitmap);
    }

}
