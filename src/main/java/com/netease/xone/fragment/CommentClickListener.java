/*
 * Handles a tap on a comment row in the detail list. It finds the tapped comment through the row's
 * view holder, then decides whether the current user may manage it. If so, it shows a two-item
 * menu whose choice goes to CommentMenuListener; if not, it opens the reply flow. The user may
 * manage a comment they wrote, and any comment on a detail they own.
 */
package com.netease.xone.fragment;

import android.view.View;

import com.netease.xone.R;
import com.netease.xone.adapter.CommentListAdapter;
import com.netease.xone.itemview.InfoCommentViewHolder;
import com.netease.xone.widget.MenuDialog;

import db.appinfo.UserDao;
import protocol.meta.InfoComment;

class CommentClickListener implements View.OnClickListener {

    final InfoDetailFragment fragment;

    CommentClickListener(InfoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        // The row view carries its InfoCommentViewHolder as its tag, and the holder's position
        // indexes the comment adapter in slot 0 of listAdapter.
        InfoCommentViewHolder holder = (InfoCommentViewHolder) v.getTag();
        final InfoComment comment = ((CommentListAdapter) fragment.listAdapter.getAdapter(0))
                .getItem(holder.position);
        if (comment != null) {
            boolean meComment = false;
            // A comment with no user counts as someone else's and falls through to the owner check
            // below.
            if (comment.getUser() != null)
                meComment = comment.getUser().getUserId()
                        .equals(UserDao.getInstance().getCurrentUserId());
            if (!meComment) {
                // The detail owner's id is compared only when the comment is not the user's own; a
                // null owner or owner id leaves meComment false.
                if ((fragment.detail.getUser() != null)
                        && (fragment.detail.getUser().getUserId() != null))
                    meComment = fragment.detail.getUser().getUserId()
                            .equals(UserDao.getInstance().getCurrentUserId());
            }

            if (meComment) {
                // CommentMenuListener keeps this comment and this listener, and reaches the
                // fragment through this listener's field.
                MenuDialog list = new MenuDialog(v.getContext(), new CommentMenuListener(
                        CommentClickListener.this, comment));
                if (meComment) {
                    list.setTitle(R.string.detail_list_menu_title);
                    // The first argument is the icon (ITEM_0 = none); the menu listener receives
                    // the row position, ITEM_0 for reply and ITEM_1 for delete.
                    list.addItemWithResource(DetailMenuItems.ITEM_0, R.string.detail_list_menu_reply);
                    list.addItemWithResource(DetailMenuItems.ITEM_0, R.string.detail_list_menu_del);
                    list.show();
                } else {
                    fragment.replyComment(comment);
                }
            } else {
                // Other users' comments skip the menu and go straight to the reply flow.
                fragment.replyComment(comment);
            }

           
        }
    }


}
