/*
 * Handles the result of the delete-picture confirmation. Only the positive button acts: it passes
 * a MediaInfo with operate false to showPicture, which clears and hides the preview.
 */
package com.netease.xone.widget;

import android.content.DialogInterface;
import android.view.View;

import com.netease.framework.util.ButtonCallback;

class PictureDeleteListener implements ButtonCallback{

    final DiscussInputBar owner;
    
    PictureDeleteListener(DiscussInputBar owner){
        this.owner = owner;
    }
    
    @Override
    public void onResult(DialogInterface dlg, int which, int flag, View v) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            MediaInfo pic = new MediaInfo();
            pic.operate = false;
            owner.showPicture(pic);
        }
    }

}
