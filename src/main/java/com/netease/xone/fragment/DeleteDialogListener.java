/*
 * Runs the delete confirmed in a dialog, choosing what to delete by the dialog style. Style 0
 * deletes the comment whose id is in shareLink, style 1 deletes the forward whose id is in
 * shareText, and style 2 deletes the detail itself. Each task id is recorded so DetailCallback can
 * match the response to its request.
 */
package com.netease.xone.fragment;

import android.content.DialogInterface;
import android.view.View;

import com.netease.framework.util.ButtonCallback;

import protocol.XoneService;

class DeleteDialogListener implements ButtonCallback {

    final InfoDetailFragment fragment;

    DeleteDialogListener(InfoDetailFragment fragment) {
        this.fragment = fragment;
    }
        
    @Override
    public void onResult(android.content.DialogInterface dialog, int which, int style, View dialogView) {

        // taskId stays 0 for any button other than positive and for an unknown style, so nothing
        // is recorded.
        int taskId = 0;
        if (which == DialogInterface.BUTTON_POSITIVE)
            switch (style) {

                // 删除评论
                case 0:
                 taskId =  XoneService.getInstance().deleteComment(fragment.infoId,
                            fragment.shareLink);
                 // titles maps the task id to the comment id, and onCommentDeleted uses it to
                 // remove the right row.
                 fragment.titles.put(taskId, fragment.shareLink);
                 break;

                // 删除转发
                case 1:
                    taskId = XoneService.getInstance().deleteInfo(fragment.infoId, fragment.shareText);
                    fragment.labels.put(taskId, fragment.shareText);
                    break;

                // 删除动态本身
                case 2:
                 taskId = XoneService.getInstance().deleteInfo(fragment.infoId, null);
                    // position holds the task id of the self-delete, so onInfoDeleted can tell it
                    // apart from a forward delete and close the screen.
                    fragment.position = taskId;
                    break;
            }
        // Recording the id lets DetailCallback accept the response, since its handlers drop
        // results whose id is not in requestIds.
        if (taskId != 0)
            fragment.requestIds.add(taskId);

        
    }

   
}
