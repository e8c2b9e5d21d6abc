/*
 * On a tap of a conversation row, clears the row's unread count and rebinds the row so its unread
 * label empties at once. It then opens the private message session with that row's user.
 */
package com.netease.xone.itemview;

import android.content.Context;
import android.view.View;

import com.netease.xone.activity.ActivityPrivateMessageSession;

import protocol.meta.PrivateList;

class PrivateItemClickListener implements View.OnClickListener {
    final PrivateItemHolder owner;
    final PrivateList item;
    final Context context;

    PrivateItemClickListener(PrivateItemHolder privateItemHolder, PrivateList item, Context context) {
        this.owner = privateItemHolder;
        this.item = item;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
    	item.unReadCount = 0;
    	owner.bind(context, item);
    	ActivityPrivateMessageSession.start(context, item.user);
    }
}
