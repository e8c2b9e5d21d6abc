/*
 * Sends the delete request chosen in the confirmation dialog, using what the menu listeners stored
 * on the fragment. Index 0 deletes the comment in extraUrl, index 1 the forward in extraText, and
 * index 2 the info itself. The request id is recorded in emptyTexts, hintTexts or currentPage so
 * CursorDetailCallback can tell the results apart. It is also added to requestIds so that result
 * is not dropped.
 */
package com.netease.xone.fragment;

import android.content.DialogInterface;
import android.view.View;

import com.netease.framework.util.ButtonCallback;

import protocol.XoneService;

class SendRequestDialogListener implements ButtonCallback{
    final InfoDetailCursorFragment fragment;
    SendRequestDialogListener(InfoDetailCursorFragment fragment){
        this.fragment = fragment;
    }
    
    @Override
    public void onResult(DialogInterface dialog, int which, int index, View view) {
        int requestId = 0;
        if (which == DialogInterface.BUTTON_POSITIVE) {
            switch (index) {
                case 0: {
                    requestId = XoneService.getInstance().deleteComment(fragment.infoId, fragment.extraUrl);
                    fragment.emptyTexts.put(requestId, fragment.extraUrl);
                    break;
                }
                case 1: {
                    requestId = XoneService.getInstance().deleteInfo(fragment.infoId, fragment.extraText);
                    fragment.hintTexts.put(requestId, fragment.extraText);
                    break;
                }
                case 2: {
                    requestId = XoneService.getInstance().deleteInfo(fragment.infoId, null);
                    fragment.currentPage = requestId;
                    break;
                }
            }
        }
        // requestId stays 0 for any button other than positive, or for an index other than 0 to 2.
        // Nothing is tracked then.
        if(requestId != 0){
            fragment.requestIds.add(Integer.valueOf(requestId));
        }
    }
}
