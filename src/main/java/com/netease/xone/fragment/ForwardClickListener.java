/*
 * Handles a tap on a forward row and finds the tapped forward through the row's view holder and
 * adapter slot 1. Forwards by other users, or with no user, open the reply flow at once. The
 * current user's own forwards get a two-item menu whose choice goes to ForwardMenuListener. Unlike
 * comments, owning the detail does not open the menu.
 */
package com.netease.xone.fragment;

import android.view.View;

import com.netease.xone.R;
import com.netease.xone.adapter.ForwardListAdapter;
import com.netease.xone.itemview.InfoForwardViewHolder;
import com.netease.xone.widget.MenuDialog;

import db.appinfo.UserDao;
import protocol.meta.InfoForward;

class ForwardClickListener implements View.OnClickListener {

    final InfoDetailFragment fragment;

    ForwardClickListener(InfoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        // The holder's position indexes the forward adapter, which is slot 1 of listAdapter.
        InfoForwardViewHolder holder = (InfoForwardViewHolder) v.getTag();
        final InfoForward forward = ((ForwardListAdapter) fragment.listAdapter.getAdapter(1))
                .getItem(holder.position);
        if (forward != null) {
            boolean meForward = false;
            if (forward.getUser() != null)
                meForward = forward.getUser().getUserId()
                        .equals(UserDao.getInstance().getCurrentUserId());
            if (!meForward) {
                fragment.replyForward(forward);
            } else {
                // ForwardMenuListener keeps the forward and reaches the fragment through this
                // listener's field.
                MenuDialog list = new MenuDialog(v.getContext(), new ForwardMenuListener(
                        ForwardClickListener.this, forward));
                if (meForward) {
                    list.setTitle(R.string.detail_list_menu_title);
                    // No icons (ITEM_0); the listener receives the row position, as in the comment menu.
                    list.addItemWithResource(DetailMenuItems.ITEM_0, R.string.detail_list_menu_forward);
                    list.addItemWithResource(DetailMenuItems.ITEM_0, R.string.detail_list_menu_del);
                    list.show();
                } else {
                    fragment.replyForward(forward);
                }
            }

           
        }
    }


}
