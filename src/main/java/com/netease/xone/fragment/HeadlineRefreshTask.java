package com.netease.xone.fragment;

/**
 * Timeout fallback. It fakes a result for the pending request, and onResult resets the id to -1.
 */
class HeadlineRefreshTask implements Runnable {
    final HeadlineFragment fragment;

    HeadlineRefreshTask(HeadlineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if(this.fragment.pendingRequestId != -1) {
            int taskId = this.fragment.pendingRequestId;
            if(this.fragment.requestCallback != null) {
                this.fragment.requestCallback.onResult(taskId, 0, (String)null);
            }
        }

    }
}
