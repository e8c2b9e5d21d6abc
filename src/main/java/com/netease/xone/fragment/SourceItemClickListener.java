package com.netease.xone.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.netease.xone.activity.ActivityInfoDetail;

import protocol.meta.AppInfo;

/**
 * Opens the info of a tapped row of the source's article list; the banner header gives no item.
 */
class SourceItemClickListener implements AdapterView.OnItemClickListener {
    final SourceDetailFragment fragment;

    SourceItemClickListener(SourceDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With header views, parent.getAdapter() is the header-wrapping adapter. Its getItem
        // returns null for header positions, which the instanceof check rejects.
        Object item = parent.getAdapter().getItem(position);
        if (item instanceof AppInfo) {
            ActivityInfoDetail.start(fragment.getActivity(), ((AppInfo) item).getInfoId());
        }
    }
}
