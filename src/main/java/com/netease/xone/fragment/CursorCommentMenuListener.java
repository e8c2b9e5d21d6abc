/*
 * Acts on the menu opened for one comment. Index 0 replies to it. Index 1 stores the comment id on
 * the fragment and opens a delete confirmation.
 */
package com.netease.xone.fragment;

import com.netease.framework.util.AlertDialogHelper;
import com.netease.xone.R;
import com.netease.xone.widget.MenuDialog;
import com.netease.xone.widget.MenuItemClickListener;

import protocol.meta.InfoComment;

class CursorCommentMenuListener implements MenuItemClickListener{
    final CursorCommentClickListener owner;
    final InfoComment comment;
    CursorCommentMenuListener(CursorCommentClickListener owner, InfoComment comment){
        this.owner = owner;
        this.comment = comment;
    }
    
    @Override
    public void onItemSelected(MenuDialog menuDialog, int index) {
        switch (index) {

            case 0:
                owner.fragment.replyToComment(comment);
                break;
            case 1:
                // extraUrl is the field SendRequestDialogListener passes to deleteComment in its
                // case 0, and the 0 given to AlertDialogHelper.show pairs with that case.
                owner.fragment.extraUrl = comment.commentId;
                
                AlertDialogHelper.show(owner.fragment.getActivity(), 0, -1, R.string.detail_delete_comment_title, -1, R.string.detail_delete_confrim, R.string.detail_delete_cancel,
                		owner.fragment.deleteConfirmListener);
                break;
        }
    }
}
