/*
 * Opens an image preview when the cover image is tapped. It passes the AppImage stored in the
 * tapped view's tag, plus the author id and nickname the block view holds at the moment of the
 * click.
 */
package com.netease.xone.itemview;

import android.util.Log;
import android.view.View;

import app.util.MethodTrace;
import com.netease.xone.view.ImagePreviewPopup;

import protocol.meta.AppImage;

class InfoImageClickListener implements View.OnClickListener {

    final InfoBlockView infoView;
    
    InfoImageClickListener(InfoBlockView infoView){
        this.infoView = infoView;
    }

    @Override
    public void onClick(View v) {
        Log.d(InfoBlockView.TAG10, MethodTrace.getCurrentMethodName());
        ImagePreviewPopup.show(v.getContext(), (AppImage)v.getTag(), infoView.userId, infoView.nickname);
    }

}
