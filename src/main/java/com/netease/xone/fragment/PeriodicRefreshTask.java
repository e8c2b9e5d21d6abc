package com.netease.xone.fragment;

import com.netease.util.NetworkUtil;
import protocol.XoneService;

// reposts itself every switchDelay ms while the container exists
class PeriodicRefreshTask implements Runnable {

    final MainFragment fragment;

    PeriodicRefreshTask(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Stops the loop for good once the fragment has released its container.
        if (fragment.container != null) {
            if (NetworkUtil.isNetworkAvailable(fragment.getActivity())) {
                XoneService.getInstance().getUnreadInfoCount();
                XoneService.getInstance().getUnreadMessageCount(0x7f);
            }
            // Reposts the same task every switchDelay ms, whether or not the network was
            // available.
            fragment.container.postDelayed(fragment.refreshTask, fragment.switchDelay);
        }
    }

}
