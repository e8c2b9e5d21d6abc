/*
 * Carries out the forward menu choice. Row 0 opens the reply flow; row 1 saves the forward's
 * infoId in shareText and opens a confirm dialog with style 1. DeleteDialogListener then deletes
 * that info and files its id in labels for onInfoDeleted.
 */
package com.netease.xone.fragment;

import com.netease.framework.util.AlertDialogHelper;
import com.netease.xone.R;
import com.netease.xone.widget.MenuDialog;
import com.netease.xone.widget.MenuItemClickListener;

import protocol.meta.InfoForward;

class ForwardMenuListener implements MenuItemClickListener {

    final ForwardClickListener parent;
    final InfoForward forward;

    ForwardMenuListener(ForwardClickListener parent, InfoForward forward) {
        this.parent = parent;
        this.forward = forward;
    }

    @Override
    public void onItemSelected(MenuDialog menu, int index) {

        switch (index) {

            case DetailMenuItems.ITEM_0:
                parent.fragment.replyForward(forward);
                break;
            case DetailMenuItems.ITEM_1:
                // Set before the dialog is shown, because the delete runs later, from the positive
                // button.
                parent.fragment.shareText = forward.infoId ;
                AlertDialogHelper.show(parent.fragment.getActivity(), 1,
                        -1, R.string.detail_delete_forword_title, -1, R.string.detail_delete_confrim, 
                        R.string.detail_delete_cancel,parent.fragment.deleteListener );
                break;
        }
    }
}
