/*
 * Footer click handler for draft items. For types 110 to 112 it reopens the draft in the discuss
 * screen through InfoItemView.forwardToDiscuss, which also deletes the stored draft. Any other
 * type ignores the click.
 */
package com.netease.xone.itemview;

import android.view.View;

import protocol.meta.AppInfo;

class FootClickListener implements View.OnClickListener {
    final InfoItemView owner;
    final AppInfo info;

    FootClickListener(final InfoItemView aOwner, final AppInfo infoDetail) {
        owner=aOwner;
        info=infoDetail;
    }
    @Override
    public void onClick(View v) {
        switch (info.getInfoType()) {
            case 110: //draft
            case 111: //draft
            case 112: //draft
                owner.forwardToDiscuss(v.getContext(), info);
                break;

                default:
                    break;
        }
    }
}
