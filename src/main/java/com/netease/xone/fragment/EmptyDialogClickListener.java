package com.netease.xone.fragment;

import android.content.DialogInterface;

/**
 * Listener for a dialog button that only dismisses.
 */
class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    final LogoutClickListener outerFragment;
    
    EmptyDialogClickListener(LogoutClickListener f){
        this.outerFragment = f;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Nothing to do; the button only closes the dialog
    }
    
}
