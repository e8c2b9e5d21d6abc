/*
 * Click handler for one source item in a HoriScrollSourceView; it opens ActivitySourceDetail for
 * that source's id and name, passing the owner's context and the newest_source label.
 */
package com.netease.xone.view;

import android.view.View;

import com.netease.xone.R;
import com.netease.xone.activity.ActivitySourceDetail;

import protocol.meta.Source;

class SourceClickListener implements View.OnClickListener {
    final HoriScrollSourceView owner;
    final Source source;

    SourceClickListener(final HoriScrollSourceView owner, final Source source) {
        this.owner = owner;
        this.source = source;
    }

    @Override
    public void onClick(final View v) {
        ActivitySourceDetail.start(owner.context, source.sourceId, source.sourceName, owner.context.getString(R.string.newest_source));
    }

}
