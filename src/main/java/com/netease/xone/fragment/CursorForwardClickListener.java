/*
 * Handles a tap on a forward row. The holder in the view's tag gives a position in the forward
 * adapter, which is slot 1 of the fragment's page adapter. The current user's own forward opens a
 * menu with forward and delete, and CursorForwardMenuListener handles the choice. Any other
 * forward goes straight to replyToForward.
 */
package com.netease.xone.fragment;

import android.view.View;

import com.netease.xone.R;
import com.netease.xone.adapter.ForwardCursorAdapter;
import com.netease.xone.itemview.InfoForwardViewHolder;
import com.netease.xone.widget.MenuDialog;

import db.appinfo.UserDao;
import protocol.meta.InfoForward;

class CursorForwardClickListener implements View.OnClickListener{
    final InfoDetailCursorFragment fragment;
    CursorForwardClickListener(InfoDetailCursorFragment fragment){
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v) {
        InfoForwardViewHolder holder = (InfoForwardViewHolder) v.getTag();
        ForwardCursorAdapter forwardCursorAdapter = (ForwardCursorAdapter) fragment.pageAdapter.getAdapter(1);
        InfoForward forward = (InfoForward) forwardCursorAdapter.getItem(holder.position);
        if (forward != null) {
            boolean isMeMenu = false;
            if (forward.getUser() != null) {
                // Unlike the comment listener, owning the info does not open the menu here. Only
                // the forward's own author gets it.
                isMeMenu = forward.getUser().getUserId().equals(UserDao.getInstance().getCurrentUserId());
            }
            if(!isMeMenu){
                fragment.replyToForward(forward);
            }
            else {
                MenuDialog dialog = new MenuDialog(v.getContext(), new CursorForwardMenuListener(this, forward));
                if (isMeMenu) {
                    dialog.setTitle(R.string.detail_list_menu_title);
                    // Both items use id 0. The menu listener tells them apart by index: 0 forwards
                    // again and 1 deletes.
                    dialog.addItemWithResource(0, R.string.detail_list_menu_forward);
                    dialog.addItemWithResource(0, R.string.detail_list_menu_del);
                    dialog.show();
                } else {
                    fragment.replyToForward(forward);
                }
            }
        }
    }
}
