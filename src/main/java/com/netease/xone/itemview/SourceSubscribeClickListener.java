/*
 * Subscribe-button handler for a source row. It reads the source's current subscription flag,
 * starts the opposite request through XoneService, records a tracking event and shows a progress
 * dialog. The task id returned by the request is handed to a SubscribeCompleteCallback, so
 * dismissing the dialog cancels that request.
 */
package com.netease.xone.itemview;

import android.content.Context;
import android.view.View;

import com.netease.mobidroid.DATracker;
import com.netease.xone.common.TrackingEvents;
import com.netease.xone.R;
import com.netease.xone.activity.ActivityX1Base;

import db.appinfo.UserDao;
import protocol.XoneService;
import protocol.meta.Source;
import app.util.AppUtils;

class SourceSubscribeClickListener implements View.OnClickListener {

    final SourceViewHolder holder;
    final Source source;
    final Context context;

    SourceSubscribeClickListener(SourceViewHolder holder, Source source, Context context) {
        this.holder = holder;
        this.source = source;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        int taskId;
        String message;
        // The flag is read at click time from the Source object bound to the row; this method does
        // not change it.
        if (source.isSubscribed) {
            taskId = XoneService.getInstance().unsubscribeSource(source.sourceId);
            message = context.getString(R.string.doing_unsubscribe);
            // Both tracking calls send the same five values, each passed through
            // AppUtils.toTrackingValue: current user id, subject id, subject name, source id and
            // source name.
            DATracker.getInstance().trackEvent(TrackingEvents.UNSUBSCRIBE_SOURCE, 0,
                    AppUtils.toTrackingValue(UserDao.getInstance().getCurrentUserId()),
                    AppUtils.toTrackingValue(String.valueOf(source.subjectId)),
                    AppUtils.toTrackingValue(source.subjectName),
                    AppUtils.toTrackingValue(String.valueOf(source.sourceId)),
                    AppUtils.toTrackingValue(source.sourceName));
        } else {
            taskId = XoneService.getInstance().subscribeSource(-1, source.sourceId);
            message = context.getString(R.string.doing_subscribe);
            DATracker.getInstance().trackEvent(TrackingEvents.SUBSCRIBE_SOURCE, 0,
                    AppUtils.toTrackingValue(UserDao.getInstance().getCurrentUserId()),
                    AppUtils.toTrackingValue(String.valueOf(source.subjectId)),
                    AppUtils.toTrackingValue(source.subjectName),
                    AppUtils.toTrackingValue(String.valueOf(source.sourceId)),
                    AppUtils.toTrackingValue(source.sourceName));
        }

        // Only an ActivityX1Base shows the dialog. From any other context the request still runs,
        // but with no dialog and no cancel hook.
        if (context instanceof ActivityX1Base) {
            ((ActivityX1Base)context).showDialog(context, message,
                new SubscribeCompleteCallback(this, taskId));                
        }
    }

}
