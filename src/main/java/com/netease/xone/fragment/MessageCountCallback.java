package com.netease.xone.fragment;

import protocol.ProtocolCallbacks;

/**
 * Refreshes the "me" tab's counts whenever the service reports new unread message counts.
 */
class MessageCountCallback extends ProtocolCallbacks {
    final SettingsFragment fragment;

    MessageCountCallback(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNewMessageState(int taskId, boolean hasNew) {
        fragment.refreshMessageCounts();
    }
}
