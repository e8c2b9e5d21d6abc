/*
 * Opens an image preview popup when a tagged image is tapped, passing the user id and nickname
 * held by the RenderInfoSpecial that created this listener.
 */
package com.netease.xone.itemview;

import android.util.Log;
import android.view.View;

import app.util.MethodTrace;

import com.netease.xone.view.ImagePreviewPopup;

import protocol.meta.AppImage;

class ImageClickListener implements View.OnClickListener {
    final RenderInfoSpecial renderInfoSpecial;

    ImageClickListener(RenderInfoSpecial renderInfoSpecial) {
        this.renderInfoSpecial = renderInfoSpecial;
    }

    @Override
    public void onClick(View view) {
        Log.d(RenderInfoSpecial.TAG, MethodTrace.getCurrentMethodName());
        // The clicked view's tag must hold an AppImage; any other tag type makes this cast throw.
        AppImage img = (AppImage) view.getTag();

        ImagePreviewPopup.show(view.getContext(), img, this.renderInfoSpecial.userId, this.renderInfoSpecial.nickname);
    }
}
