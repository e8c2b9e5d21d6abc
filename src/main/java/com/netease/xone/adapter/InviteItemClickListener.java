/*
 * Lets a tap on a contact row's footer toggle its checkbox, which then fires InviteCheckedListener
 * to update the selection.
 */
package com.netease.xone.adapter;

import android.view.View;

class InviteItemClickListener implements View.OnClickListener {

    final FriendsAdapter adapter;

    final ItemHolder holder;

    InviteItemClickListener(FriendsAdapter parent, ItemHolder viewHolder) {
        adapter = parent;
        holder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        holder.checkBox.toggle();
    }

};
