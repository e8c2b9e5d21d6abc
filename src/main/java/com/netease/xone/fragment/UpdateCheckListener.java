/*
 * Relays version-check results to AboutFragment: non-null info is stored and reported as true,
 * null is reported as false, and an error is shown as a toast only when its request id equals the
 * fragment's updateStatus.
 */
package com.netease.xone.fragment;

import protocol.ProtocolCallbacks;
import protocol.meta.CheckVersionInfo;

class UpdateCheckListener extends ProtocolCallbacks {

    final AboutFragment fragment;

    UpdateCheckListener(AboutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckVersion(int requestId, CheckVersionInfo versionInfo) {
        if(versionInfo != null) {
            fragment.versionInfo = versionInfo;
            fragment.onVersionChecked(true);
        } else {
            fragment.onVersionChecked(false);
        }
    }

    @Override
    public void onCheckVersionError(int requestId, int errorCode, String message) {
        if (fragment.updateStatus == requestId) {
            fragment.showToast(message);
        }
    }
}
