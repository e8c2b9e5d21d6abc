/*
 * Closes the image-process activity when run, so the finish can be posted to happen later instead
 * of being called directly.
 */
package com.netease.xone.activity;

class ImageProcessFinishRunnable implements Runnable {

    final ActivityImageProcess activity;

    ImageProcessFinishRunnable(ActivityImageProcess activityimageprocess) {
        super();
        activity = activityimageprocess;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
