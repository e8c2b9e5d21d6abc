/*
 * Fills a draft list row with a type label, a digest title and a relative save time, all taken
 * from an AppInfo.
 */
package com.netease.xone.itemview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.util.TimeFormatter;

import com.netease.xone.R;

import protocol.meta.AppInfo;

public class InfoDraftViewHolder {
    // constant
    public static final String TAG = InfoDraftViewHolder.class.getSimpleName();
    // variable
    private TextView typeView, titleView, timeView;
    private View itemView;

    public InfoDraftViewHolder(View itemView) {
        this.itemView = itemView;
        this.typeView = (TextView) itemView.findViewById(R.id.type);
        this.titleView = (TextView) itemView.findViewById(R.id.title);
        this.timeView = (TextView) itemView.findViewById(R.id.time);
    }

    public void render(Context c, AppInfo info) {
        // All three fields are cleared first so a recycled row keeps no earlier text; with a null
        // context or info they stay empty.
        this.typeView.setText(null);
        this.titleView.setText(null);
        this.timeView.setText(null);
        if (c != null && info != null) {
            // Type 110 shows only the default label, while 111 and 112 also show the nested info's
            // digest when it is present. Any other type leaves type and title empty but still
            // shows the time.
            switch (info.getInfoType()) {
            case 110:
                this.typeView.setText(R.string.info_draft_default);
                break;
            case 111:
                this.typeView.setText(R.string.info_draft_comment);
                if (info.getInfo() != null) {
                    this.titleView.setText(info.getInfo().digest);
                }
                break;
            case 112:
                this.typeView.setText(R.string.info_draft_forward);
                if (info.getInfo() != null) {
                    this.titleView.setText(info.getInfo().digest);
                }
                break;
            }
            // The relative time from TimeFormatter is inserted into the info_draft_time format
            // string.
            this.timeView.setText(c.getString(R.string.info_draft_time,
                    TimeFormatter.formatRelativeTime(c, info.time)));
        }
    }
}
