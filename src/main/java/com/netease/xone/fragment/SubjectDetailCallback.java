/*
 * Applies service replies to SubjectDetailFragment. The details reply, matched by detailRequestId,
 * stores the subject, corrects the subject id if it differs and asks for discussion page 1, whose
 * replies are matched by listRequestId. Subscription replies are checked against each source of
 * the loaded subject, keeping each source's state and count and the subject's mySubCount in step
 * before the header is rebuilt. The dialog of an ActivityX1Base host is closed on every
 * subscription reply and error.
 */
package com.netease.xone.fragment;

import com.netease.xone.activity.ActivityX1Base;

import protocol.ProtocolCallbacks;
import protocol.meta.Source;
import protocol.meta.Subject;

/**
 * Replies for the subject page: the details fill the header and start the discussion list, the
 * discussion pages end the list's loading, and subscription changes of the subject's sources
 * redraw their rows.
 */
class SubjectDetailCallback extends ProtocolCallbacks {
    final SubjectDetailFragment fragment;

    SubjectDetailCallback(SubjectDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubjectDetail(int taskId, Subject subject) {
        // Replies to other requests, or replies after the fragment has left its activity, are
        // ignored.
        if (fragment.detailRequestId != taskId || fragment.getActivity() == null) {
            return;
        }
        if (subject == null) {
            fragment.listView.showEmpty();
            return;
        }
        fragment.subject = subject;
        // A subject opened by name only has id 0. The loader's selection uses subjectId, so the
        // loader is restarted to query the real id.
        if (fragment.subjectId != subject.subjectId) {
            fragment.subjectId = subject.subjectId;
            fragment.getLoaderManager().restartLoader(0, null, fragment);
        }
        fragment.showSubject();
        // The list is requested only after the details arrive, because the request uses the
        // corrected subjectId.
        SubjectDetailRefreshListener.requestPage(fragment, 1);
    }

    @Override
    public void onSubjectDetailError(int taskId, int errCode, String errMsg) {
        if (fragment.detailRequestId == taskId) {
            showError(errCode);
        }
    }

    @Override
    public void onSubjectDiscussLoaded(int taskId, boolean hasMore, int count) {
        if (fragment.listRequestId == taskId) {
            fragment.listView.setHasMore(hasMore);
        }
    }

    @Override
    public void onSubjectDiscussLoadError(int taskId, int errCode, String errMsg) {
        if (fragment.listRequestId == taskId) {
            showError(errCode);
        }
    }

    @Override
    public void onSubscribed(int taskId, int[] ids) {
        if (fragment.subject != null && fragment.subject.sourceList != null) {
            for (Source source : fragment.subject.sourceList) {
                // A match of ids[0] on the subject id marks every unsubscribed source of the
                // subject. For example, 3 sources with 1 already subscribed raise mySubCount from
                // 1 to 3.
                if (!source.isSubscribed && (ids[1] == source.sourceId || ids[0] == fragment.subject.subjectId)) {
                    source.isSubscribed = true;
                    ++source.subscribeCount;
                    ++fragment.subject.mySubCount;
                }
            }
            // The rows are rebuilt even when no source matched.
            fragment.showSubject();
        }
        dismissDialog();
    }

    @Override
    public void onUnsubscribeSource(int taskId, int sourceId) {
        if (fragment.subject != null && fragment.subject.sourceList != null) {
            for (Source source : fragment.subject.sourceList) {
                if (source.isSubscribed && sourceId == source.sourceId) {
                    source.isSubscribed = false;
                    --source.subscribeCount;
                    // mySubCount drops once for each source that actually changed.
                    --fragment.subject.mySubCount;
                }
            }
            fragment.showSubject();
        }
        dismissDialog();
    }

    @Override
    public void onSubscribeError(int taskId, int errCode, String errMsg) {
        dismissDialog();
    }

    @Override
    public void onUnsubscribeError(int taskId, int errCode, String errMsg) {
        dismissDialog();
    }

    private void showError(int errCode) {
        // 8193 is the no-network code
        if (errCode == 8193) {
            fragment.listView.showNetworkError();
        } else {
            fragment.listView.showLoadError();
        }
    }

    private void dismissDialog() {
        if (fragment.getActivity() instanceof ActivityX1Base) {
            ((ActivityX1Base) fragment.getActivity()).dismissDialog();
        }
    }
}
