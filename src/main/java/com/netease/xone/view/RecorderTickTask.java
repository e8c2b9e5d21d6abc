/*
 * Periodic tick for DiscussRecorderView that computes elapsed time and shows the whole seconds
 * left once past warnDuration. It also scales sweepAngle by time over maxDuration, then either
 * reposts itself after intervalMs or clicks the view once maxDuration is exceeded.
 */
package com.netease.xone.view;

class RecorderTickTask implements Runnable {

	RecorderTickTask(final DiscussRecorderView recorderView) {
		recorder = recorderView;
	}

	final DiscussRecorderView recorder;

	@Override
	public void run() {
		long now = System.currentTimeMillis();
		long time = now - recorder.startTime;
		if (time > recorder.warnDuration && recorder.statusText != null) {
			recorder.statusText.setText(String.valueOf((int) (recorder.maxDuration - time) / 1000));
		}
		recorder.sweepAngle = time * recorder.fullSweep / recorder.maxDuration;
		if (time > recorder.maxDuration) {
			recorder.performClick();
		} else {
			recorder.postDelayed(recorder.updateTask, recorder.intervalMs);
			recorder.invalidate();
		}
	}
}
