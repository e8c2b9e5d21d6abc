/*
 * Defines a Task, constructed with -3, whose process step runs Cleanup.clean.
 */
package com.netease.b.task;

import com.netease.cache.Cleanup;
import com.netease.task.Task;

public class CleanupTask extends Task {

	public CleanupTask() {
		super(-3);
	}

	@Override
	public void process() {
		Cleanup.clean();
	}

}
