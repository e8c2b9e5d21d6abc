/*
 * Posted by AudioRenderer.bindSingleAudio to restart the renderer's speaker animation on a later
 * looper message; it reads animDrawable when it runs, so it uses whichever drawable resetAnim last
 * installed.
 */
package com.netease.xone.itemview;

import com.netease.log.Logger;
import app.util.MethodTrace;

class DelayedAnimRunnable implements Runnable {
    final AudioRenderer renderer;

    DelayedAnimRunnable(final AudioRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void run() {
        Logger.log(AudioRenderer.TAG, MethodTrace.getCurrentMethodName() + " PLAYING");
        renderer.animDrawable.stop();
        renderer.animDrawable.start();
    }
}
