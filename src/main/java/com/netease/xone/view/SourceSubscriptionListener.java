/*
 * Protocol callback that keeps a HoriScrollSourceView's sources in step with subscribe and
 * unsubscribe results. For the matching Source, it flips isSubscribed, adjusts subscribeCount and
 * rewrites that item's count label.
 */
package com.netease.xone.view;

import android.widget.TextView;

import com.netease.xone.R;

import protocol.ProtocolCallbacks;
import protocol.meta.Source;

class SourceSubscriptionListener extends ProtocolCallbacks {
    SourceSubscriptionListener(final HoriScrollSourceView owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onUnsubscribeSource(final int commandId, final int sourceId) {
        // Non-positive ids and a missing or empty source list are ignored.
        if (sourceId <= 0 || owner.sources == null || owner.sources.size() <= 0) {
            return;
        }

        for (int i = 0; i < owner.sources.size(); i++) {
            final Source source = (Source) owner.sources.get(i);
            // The isSubscribed check turns a repeated callback for the same id into a no-op, so
            // the count changes only once.
            if (source.sourceId == sourceId && source.isSubscribed) {
                source.isSubscribed = false;
                source.subscribeCount--;
                // Assumes child i of sourcesContainer displays source i; the label is the count
                // followed by the subscribed suffix.
                final TextView cntView = (TextView) owner.sourcesContainer.getChildAt(i)
                        .findViewById(R.id.source_item_subscribe_number);
                cntView.setText(source.subscribeCount
                        + owner.context.getString(R.string.subscribed));
            }
        }
    }

    @Override
    public void onSubscribed(final int commandId, final int[] result) {
        // The source id is read from the second element of the result array.
        final int sourceId = result[1];
        if (sourceId <= 0 || owner.sources == null || owner.sources.size() <= 0) {
            return;
        }

        for (int i = 0; i < owner.sources.size(); i++) {
            final Source source = (Source) owner.sources.get(i);
            if (source.sourceId == sourceId && !source.isSubscribed) {
                source.isSubscribed = true;
                source.subscribeCount++;
                final TextView cntView = (TextView) owner.sourcesContainer.getChildAt(i)
                        .findViewById(R.id.source_item_subscribe_number);
                cntView.setText(source.subscribeCount
                        + owner.context.getString(R.string.subscribed));
            }
        }
    }

    final HoriScrollSourceView owner;
}
