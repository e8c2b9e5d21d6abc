/*
 * Handles a tap on a comment row. The holder in the view's tag gives a position, and the comment
 * at that position is read from the adapter in slot 0 of the fragment's page adapter. If the
 * current user wrote the comment or owns the info, a menu with reply and delete opens, and
 * CursorCommentMenuListener handles the choice. Any other comment goes straight to the fragment's
 * replyToComment.
 */
package com.netease.xone.fragment;

import android.view.View;

import com.netease.xone.R;
import com.netease.xone.adapter.CommentCursorAdapter;
import com.netease.xone.itemview.InfoCommentViewHolder;
import com.netease.xone.widget.MenuDialog;

import db.appinfo.UserDao;
import protocol.meta.InfoComment;

class CursorCommentClickListener implements View.OnClickListener{
    final InfoDetailCursorFragment fragment;
    CursorCommentClickListener(InfoDetailCursorFragment fragment){
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v) {
        InfoCommentViewHolder holder = (InfoCommentViewHolder) v.getTag();
        // Slot 0 holds the comment adapter, while CursorForwardClickListener reads slot 1 for
        // forwards.
        CommentCursorAdapter commentCursorAdapter = (CommentCursorAdapter) fragment.pageAdapter.getAdapter(0);
        InfoComment comment = (InfoComment) commentCursorAdapter.getItem(holder.position);
        if (comment != null) {
            boolean isMeMenu = false;
            if (comment.getUser() != null) {
                isMeMenu = comment.getUser().getUserId().equals(UserDao.getInstance().getCurrentUserId());
            }
            // The info's owner also gets the menu for comments other users wrote. This check runs
            // only when the comment's author did not already match.
            if (!isMeMenu && fragment.infoDetail.getUser() != null && fragment.infoDetail.getUser().getUserId() != null) {
                isMeMenu = fragment.infoDetail.getUser().getUserId().equals(UserDao.getInstance().getCurrentUserId());
            }
            if(!isMeMenu){
                fragment.replyToComment(comment);
            }
            else {
                // Both items are added with id 0. Reply and delete are told apart by the index
                // passed to CursorCommentMenuListener.
                MenuDialog dialog = new MenuDialog(v.getContext(), new CursorCommentMenuListener(this, comment));
                if (isMeMenu) {
                    dialog.setTitle(R.string.detail_list_menu_title);
                    dialog.addItemWithResource(0, R.string.detail_list_menu_reply);
                    dialog.addItemWithResource(0, R.string.detail_list_menu_del);
                    dialog.show();
                } else {
                    fragment.replyToComment(comment);
                }
            }
        }
    }
}
