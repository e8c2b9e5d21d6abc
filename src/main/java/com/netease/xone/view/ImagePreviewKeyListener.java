/*
 * Closes the image preview popup when the back key is pressed down on its content view.
 */
package com.netease.xone.view;

import android.view.KeyEvent;
import android.view.View;

class ImagePreviewKeyListener implements View.OnKeyListener {

    final ImagePreviewPopup owner;

    ImagePreviewKeyListener(ImagePreviewPopup owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {

        boolean result = false;
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Key code 4 is KeyEvent.KEYCODE_BACK; the listener returns false, so the key event is
            // not consumed even after the window closes.
            if (keyCode == 4) {
                if (null != owner.popupWindow) {
                    owner.popupWindow.dismiss();
                }
                result = false;
            }
        }
        return result;
    }

}
