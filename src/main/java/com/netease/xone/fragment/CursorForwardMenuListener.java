/*
 * Acts on the menu opened for one forward. Index 0 passes it to replyToForward. Index 1 records
 * its info id and asks for delete confirmation.
 */
package com.netease.xone.fragment;

import com.netease.framework.util.AlertDialogHelper;
import com.netease.xone.R;
import com.netease.xone.widget.MenuDialog;
import com.netease.xone.widget.MenuItemClickListener;

import protocol.meta.InfoForward;

class CursorForwardMenuListener implements MenuItemClickListener{
    final CursorForwardClickListener owner;
    final InfoForward forward;
    
    CursorForwardMenuListener(CursorForwardClickListener owner, InfoForward forward){
        this.owner = owner;
        this.forward = forward;
    }
    
    @Override
    public void onItemSelected(MenuDialog menuDialog, int index) {
        switch (index) {
        case 0:
            owner.fragment.replyToForward(forward);
            break;
        case 1:
            // extraText is what SendRequestDialogListener case 1 sends to deleteInfo and stores in
            // hintTexts, and the 1 given to show pairs with that case.
            owner.fragment.extraText = forward.infoId;
            AlertDialogHelper.show(owner.fragment.getActivity(), 1, -1, R.string.detail_delete_forword_title, -1, R.string.detail_delete_confrim, R.string.detail_delete_cancel,
            		owner.fragment.deleteConfirmListener);
            break;
        }
    }
}
