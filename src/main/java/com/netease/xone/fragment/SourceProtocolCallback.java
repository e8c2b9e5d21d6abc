/*
 * Applies service replies to the fields and views of SourceDetailFragment. Details replies are
 * matched against subscriptionState, and article-page replies against either refreshRequestId or
 * loadMoreRequestId. Subscribe and unsubscribe replies are matched by id against the loaded
 * source, so they act even when another screen sent the request. Every subscription reply, matched
 * or not, and every subscription error closes the progress dialog of an ActivityX1Base host.
 */
package com.netease.xone.fragment;

import android.view.View;
import android.widget.TextView;

import com.netease.xone.R;
import com.netease.xone.activity.ActivityX1Base;

import protocol.ProtocolCallbacks;
import protocol.meta.Source;
import protocol.meta.User;

/**
 * Replies for the source page: the source's details fill the banner and bring the subscribe button,
 * the article pages end the list's loading, and subscription changes of this source update the
 * button and the count. subscriptionState holds the id of the details request.
 */
class SourceProtocolCallback extends ProtocolCallbacks {
    final SourceDetailFragment fragment;

    SourceProtocolCallback(SourceDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSourceDetail(int taskId, Source source) {
        // Stale replies, a null source and a detached fragment are all dropped before any view is
        // touched.
        if (fragment.subscriptionState != taskId || source == null || fragment.getActivity() == null) {
            return;
        }
        fragment.source = source;
        fragment.nameView.setText(source.sourceName);
        fragment.descView.setText(source.desc);
        fragment.headImage.load(source.headImageUrl);
        fragment.avatarView.load(source.avatar);
        // Cleared first, so a repeated details reply does not list the editors twice.
        fragment.editorContainer.removeAllViews();
        if (source.editorList != null && source.editorList.size() > 0) {
            fragment.editorTextView.setText(R.string.source_editor);
            for (User editor : source.editorList) {
                TextView name = new TextView(fragment.getActivity());
                name.setText(editor.nickname);
                fragment.editorContainer.addView(name);
            }
        } else {
            fragment.editorTextView.setVisibility(View.GONE);
        }
        // Runs after fragment.source is set, since it reads the count from there.
        updateSubscription();
    }

    @Override
    public void onSourceInfoLoaded(int taskId, boolean hasMore, long lastCursor) {
        // Both the refresh and the load-more request end here, so either one updates the cursor
        // used for the next page.
        if (fragment.refreshRequestId == taskId || fragment.loadMoreRequestId == taskId) {
            fragment.lastCursor = lastCursor;
            fragment.listView.setHasMore(hasMore);
        }
    }

    @Override
    public void onSourceInfoLoadError(int taskId, int errCode, String errMsg) {
        if (fragment.refreshRequestId == taskId || fragment.loadMoreRequestId == taskId) {
            // 8193 is the no-network code, as in SubjectDetailCallback. Any other code shows the
            // generic load error.
            if (errCode == 8193) {
                fragment.listView.showNetworkError();
            } else {
                fragment.listView.showLoadError();
            }
        }
    }

    @Override
    public void onSubscribed(int taskId, int[] ids) {
        Source source = fragment.source;
        // ids[1] is compared with the source id, and ids[0] with the subject id only when it is
        // positive. The isSubscribed check keeps a duplicate reply from counting twice, so a count
        // of 10 becomes 11 once.
        if (source != null && !source.isSubscribed
                && (ids[1] == source.sourceId || (ids[0] > 0 && ids[0] == source.subjectId))) {
            source.isSubscribed = true;
            ++source.subscribeCount;
            updateSubscription();
        }
        // Called whether or not the reply matched this source.
        dismissDialog();
    }

    @Override
    public void onUnsubscribeSource(int taskId, int sourceId) {
        Source source = fragment.source;
        // Only a matching source that is currently subscribed is decremented, so the count cannot
        // drop twice for one source.
        if (source != null && source.isSubscribed && sourceId == source.sourceId) {
            source.isSubscribed = false;
            --source.subscribeCount;
            updateSubscription();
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

    // the count in the banner, and the action bar button rebuilt for the new state
    private void updateSubscription() {
        // A detached fragment has no activity to format the string or rebuild the menu.
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.subscribeCountView.setText(fragment.getString(R.string.people_has_subscribed,
                fragment.source.subscribeCount));
        fragment.getActivity().supportInvalidateOptionsMenu();
    }

    private void dismissDialog() {
        if (fragment.getActivity() instanceof ActivityX1Base) {
            ((ActivityX1Base) fragment.getActivity()).dismissDialog();
        }
    }
}
