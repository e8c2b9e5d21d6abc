/*
 * Carries out the choice made in the comment menu: row 0 replies to the comment, and row 1 asks to
 * confirm deletion. To delete, it stores the comment id in the fragment's shareLink field and
 * opens a confirm dialog with style 0. DeleteDialogListener reads that style and calls
 * deleteComment.
 */
package com.netease.xone.fragment;

import com.netease.framework.util.AlertDialogHelper;
import com.netease.xone.R;
import com.netease.xone.widget.MenuDialog;
import com.netease.xone.widget.MenuItemClickListener;

import protocol.meta.InfoComment;

class CommentMenuListener implements MenuItemClickListener {

    final CommentClickListener parent;
    final InfoComment comment;

    CommentMenuListener(CommentClickListener parent, InfoComment comment) {
        this.parent = parent;
        this.comment = comment;
    }

    @Override
    public void onItemSelected(MenuDialog menu, int index) {

        switch (index) {

            case DetailMenuItems.ITEM_0:
                parent.fragment.replyComment(comment);
                break;

            case DetailMenuItems.ITEM_1:
                // Must be set before the dialog opens, because DeleteDialogListener reads
                // shareLink only later, when the positive button is pressed.
                parent.fragment.shareLink = comment.commentId;
                AlertDialogHelper.show(parent.fragment.getActivity(), 0,
                        -1, R.string.detail_delete_comment_title, -1, R.string.detail_delete_confrim, 
                        R.string.detail_delete_cancel,parent.fragment.deleteListener );
                break;
        }
    }
}
