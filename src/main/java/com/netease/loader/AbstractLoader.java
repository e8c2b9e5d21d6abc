/*
 * Makes every job this loader creates a JsonLoader, so successful results are parsed into
 * JSONObject payloads rather than left as text.
 */
package com.netease.loader;

import com.netease.task.BatchJob;
import com.netease.task.CallbackTask;

import java.util.List;

public abstract class AbstractLoader extends BaseLoader{

	public AbstractLoader(int threadcnt) {
		super(threadcnt);
	}

	@Override
	public BatchJob createJob(Object request, int flag, int reqCode) {
		return new JsonLoader(this, request, flag, reqCode);
	}

	@Override
	public BatchJob createJob(List<CallbackTask> tasks, Object request, int flag, int reqCode) {
		return new JsonLoader(tasks, request, flag, reqCode);
	}

}
