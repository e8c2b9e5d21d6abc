/*
 * Applies replies to a PrivateMessageSessionFragment's item list and tasks. Load replies are
 * filtered by requestId. Upload and send replies are matched to a DiscussMessageTask by uploadId
 * or sendId through find. A LoopBack is matched by letter identity. A task goes from upload to
 * stored url, then a second run sends it, and the sent letter replaces its placeholder. Any error
 * marks the letter failed, and the task stays in tasks so it can be resent.
 */
package com.netease.xone.fragment;

import java.util.List;

import protocol.ProtocolCallbacks;
import protocol.meta.LetterVO;
import protocol.meta.LoopBack;

/**
 * Replies for the session: 40 letters loaded, 65541 an attachment uploaded, 41 a letter sent; the
 * LoopBack of a failed letter's menu resends it (0) or drops it (1).
 */
class SessionCallback extends ProtocolCallbacks {
    final PrivateMessageSessionFragment fragment;

    SessionCallback(PrivateMessageSessionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPeerPrivateList(int callbackTag, List<LetterVO> letterVOs) {
        if (fragment.requestId == callbackTag) {
            // Taken before the merge: an empty adapter means the initial load, which then jumps to
            // the newest letter, while later, older pages keep the list's position.
            boolean first = fragment.adapter.getCount() == 0;
            fragment.messageListLayout.onRefreshComplete();
            // Merged in place into the adapter's own list, using the peer's id.
            LetterVO.mergeLetterList(fragment.adapter.getItems(), letterVOs, fragment.user.userId);
            fragment.adapter.notifyDataSetChanged();
            fragment.messageListLayout.onLoadingComplete();
            if (first) {
                fragment.scrollToEnd();
            }
        }
    }

    @Override
    public void onPeerPrivateListError(int callbackTag, int code, String reason) {
        if (fragment.requestId == callbackTag) {
            fragment.messageListLayout.onRefreshComplete();
            fragment.messageListLayout.onLoadingComplete();
            // The toast shows the reason string from the reply.
            fragment.showToast(reason);
        }
    }

    @Override
    public void onUploadSuccess(int callbackTag, Object result) {
        DiscussMessageTask task = find(callbackTag);
        if (task != null) {
            // The result is taken as the uploaded url, so the second run() sends instead of
            // uploading again.
            task.url = (String) result;
            task.run();
        }
    }

    @Override
    public void onUploadError(int callbackTag, int code, String reason) {
        // find returns null for tags that belong to no task, and failed ignores null.
        failed(find(callbackTag));
    }

    @Override
    public void onPrivateReplySent(int callbackTag, LetterVO letter) {
        DiscussMessageTask task = find(callbackTag);
        if (task != null) {
            fragment.tasks.remove(task);
            // The placeholder is removed by reference, and the server's letter is inserted if
            // there is one; with none, the placeholder simply disappears.
            fragment.adapter.getItems().remove(task.letter);
            if (letter != null) {
                LetterVO.insertLetter(fragment.adapter.getItems(), letter);
            }
            fragment.adapter.notifyDataSetChanged();
            fragment.scrollToEnd();
        }
    }

    @Override
    public void onPrivateReplyError(int callbackTag, int code, String reason) {
        failed(find(callbackTag));
    }

    @Override
    public void onLoopBack(int callbackTag, Object result) {
        LoopBack loopBack = (LoopBack) result;
        for (DiscussMessageTask task : fragment.tasks) {
            // Compared by identity with the placeholder letter that sendMessage inserted.
            if (task.letter == loopBack.mData) {
                // Type 0 resends. When the url is already set, run() skips the upload and only
                // sends.
                if (loopBack.mType == 0) {
                    task.run();
                } else {
                    fragment.tasks.remove(task);
                    fragment.adapter.getItems().remove(task.letter);
                }
                fragment.adapter.notifyDataSetChanged();
                // Returning right after a removal keeps the loop from going on over a list that
                // was just changed.
                return;
            }
        }
    }

    private DiscussMessageTask find(int callbackTag) {
        for (DiscussMessageTask task : fragment.tasks) {
            // Both ids are checked, and the first task in list order wins.
            if (task.uploadId == callbackTag || task.sendId == callbackTag) {
                return task;
            }
        }
        return null;
    }

    private void failed(DiscussMessageTask task) {
        if (task != null) {
            // Only the letter's state changes; the task stays in tasks for a resend or a drop.
            task.letter.SENDING_TYPE = LetterVO.TYPE_FAILED;
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
