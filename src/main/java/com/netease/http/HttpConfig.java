package com.netease.http;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The threads HttpEngine runs its network work on, so the task threads are not held while a
 * response is awaited.
 */
public class HttpConfig {
	private static HttpConfig sDefault;

	final ThreadPoolExecutor executor;

	public HttpConfig(int threadCount, int maxThreads) {
		executor = new ThreadPoolExecutor(threadCount, Math.max(threadCount, maxThreads), 30,
				TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
	}

	public static synchronized HttpConfig getDefault() {
		if (sDefault == null) {
			sDefault = new HttpConfig(3, 4);
		}
		return sDefault;
	}

	public void execute(Runnable runnable) {
		executor.execute(runnable);
	}
}
