package com.netease.xone.fragment;

import android.view.View;

import com.netease.xone.R;
import com.netease.xone.activity.ActivityX1Base;

import protocol.XoneService;

/**
 * The source page's subscribe button: subscribes or unsubscribes the source by its current state,
 * with a progress dialog until SourceProtocolCallback has the reply.
 */
class SubscribeClickListener implements View.OnClickListener {
    final SourceDetailFragment fragment;

    SubscribeClickListener(SourceDetailFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The action follows the source's state at the time of the click. SourceProtocolCallback is
     * expected to close the dialog.
     */
    @Override
    public void onClick(View v) {
        // Clicks are ignored until the source details are loaded.
        if (fragment.source == null) {
            return;
        }
        String message;
        if (fragment.source.isSubscribed) {
            XoneService.getInstance().unsubscribeSource(fragment.sourceId);
            message = fragment.getString(R.string.doing_unsubscribe);
        } else {
            XoneService.getInstance().subscribeSource(-1, fragment.sourceId);
            message = fragment.getString(R.string.doing_subscribe);
        }
        // Activities that are not ActivityX1Base still send the request, but show no dialog.
        if (fragment.getActivity() instanceof ActivityX1Base) {
            ((ActivityX1Base) fragment.getActivity()).showDialog(fragment.getActivity(), message, null);
        }
    }
}
