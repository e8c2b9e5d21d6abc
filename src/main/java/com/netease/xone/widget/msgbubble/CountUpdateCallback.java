package com.netease.xone.widget.msgbubble;

import protocol.ProtocolCallbacks;

/**
 * Refreshes all bubble counts whenever the service reports a change in message counts.
 */
class CountUpdateCallback extends ProtocolCallbacks {
    final MessageBubbleRender renderer;

    CountUpdateCallback(MessageBubbleRender renderer) {
        this.renderer = renderer;
    }

    @Override
    public void onNewMessageState(int caseValue, boolean fromLogin) {
        renderer.refreshCounts();
    }

}
