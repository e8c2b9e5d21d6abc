/*
 * Opens ActivityDiscuss from a topic list's footer, passing a ParcelableArgument whose value is
 * the topic name wrapped in # marks plus a space, e.g. "#Music# ". It reaches the fragment through
 * the callback's owner field.
 */
package com.netease.xone.fragment;

import android.view.View;

import com.netease.xone.activity.ActivityDiscuss;
import com.netease.xone.dataMgr.ParcelableArgument;

class TopicHeaderClickListener implements View.OnClickListener {

    final DiscussRequestCallback owner;
    TopicHeaderClickListener(DiscussRequestCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ParcelableArgument ar = new ParcelableArgument(110);
        ar.setValue("#" + owner.owner.topicName + "# ");
        ActivityDiscuss.start(owner.owner.getActivity(), ar);
    }
}
