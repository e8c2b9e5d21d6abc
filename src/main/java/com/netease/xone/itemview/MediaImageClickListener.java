/*
 * Opens a full-image preview of a media item's tapped image, using the AppImage stored as the
 * view's tag and the item's author, then hides the soft keyboard for that window.
 */
package com.netease.xone.itemview;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.util.MethodTrace;

import com.netease.log.Logger;
import com.netease.xone.view.ImagePreviewPopup;

import media.AudioRecorder;

import protocol.meta.AppImage;

class MediaImageClickListener implements View.OnClickListener {
    final MediaItemView mediaItem;

    MediaImageClickListener(MediaItemView mediaItem) {
        this.mediaItem = mediaItem;
    }

    @Override
    public void onClick(View v) {
        Logger.log(MediaItemView.TAG, MethodTrace.getCurrentMethodName());
        // Nothing happens while AudioRecorder reports that a recording is in progress.
        if(!AudioRecorder.getInstance().isRecording()){
            ImagePreviewPopup.show(v.getContext(),
                    (AppImage) v.getTag(), mediaItem.userId,
                    mediaItem.userNickname);

            InputMethodManager inputMethodManager = (InputMethodManager) v
                    .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
