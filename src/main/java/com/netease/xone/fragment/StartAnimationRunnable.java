/*
 * Deferred task posted by AudioPlayFragment. When it runs, it restarts the fragment's icon
 * animation, if one still exists.
 */
package com.netease.xone.fragment;

class StartAnimationRunnable implements Runnable {

	final AudioPlayFragment outer;
	StartAnimationRunnable(AudioPlayFragment outer) {
		this.outer = outer;
	}
	
	@Override
	public void run() {
        if (outer.animation != null) {
    		outer.animation.stop();
    		outer.animation.start();
        }
	}

}
