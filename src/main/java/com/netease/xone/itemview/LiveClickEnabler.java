/*
 * Runnable posted by LiveCheckClickListener that sets the live item's clickable flag back to true
 * when run.
 */
package com.netease.xone.itemview;

class LiveClickEnabler implements Runnable {
    final LiveCheckClickListener clickHandler;

    LiveClickEnabler(LiveCheckClickListener clickHandler) {
        this.clickHandler = clickHandler;
    }

    @Override
    public void run() {
        clickHandler.liveItem.clickable = true;
    }

}
