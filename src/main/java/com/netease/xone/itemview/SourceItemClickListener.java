/*
 * Click handler for a source row. It opens the source detail screen with the id and name of the
 * Source captured when the row was bound.
 */
package com.netease.xone.itemview;

import android.content.Context;
import android.view.View;

import com.netease.xone.activity.ActivitySourceDetail;

import protocol.meta.Source;

class SourceItemClickListener implements View.OnClickListener {
    final SourceViewHolder holder;
    final Context context;
    final Source source;

    SourceItemClickListener(SourceViewHolder holder, Context context, Source source) {
        this.holder = holder;
        this.context = context;
        this.source = source;
    }

    @Override
    public void onClick(View v) {
        ActivitySourceDetail.start(context, source.sourceId,
                source.sourceName);
    }
    
    
}
