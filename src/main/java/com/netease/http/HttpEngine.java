package com.netease.http;

import com.netease.cache.Cleanup;
import com.netease.http.cache.CacheEntry;
import com.netease.http.cache.CacheManager;
import com.netease.http.transport.HttpTransport;
import com.netease.http.transport.TransportFactory;
import com.netease.task.BatchJob;
import com.netease.task.CallbackTask;
import com.netease.task.ErrorCodes;
import com.netease.task.TaskCallback;
import com.netease.task.TaskExecutor;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Runs the HttpRequests that tasks hand over: cache, network with retries, then the task's
 * convert() and its job on the executor. Failures reach the task's buildResult with an
 * ErrorCodes code.
 */
public class HttpEngine extends TaskCallback {

	final HttpConfig config;
	final Map<CallbackTask, HttpTransport> transports = new ConcurrentHashMap<CallbackTask, HttpTransport>();

	public HttpEngine(TaskExecutor manager, HttpConfig config) {
		super(manager);
		this.config = config;
	}

	@Override
	public void onComplete() {
	}

	@Override
	public void onUpdate(int percent, int estimateTime) {
	}

	/**
	 * Stops the request of a cancelled task.
	 */
	@Override
	public void onTaskDone(CallbackTask task) {
		HttpTransport transport = transports.remove(task);
		if (transport != null) {
			transport.cancel();
		}
	}

	@Override
	public void onTaskResult(final Object obj, final CallbackTask task) {
		if (!(obj instanceof HttpRequest)) {
			submit(task, obj, 0, 0);
			return;
		}
		config.execute(new Runnable() {
			@Override
			public void run() {
				try {
					perform((HttpRequest) obj, task);
				} catch (RuntimeException e) {
					// the task still hears back, as when its own process() throws
					e.printStackTrace();
					submit(task, null, BatchJob.MODE_FAILURE, ErrorCodes.CODE_INTERNAL);
				}
			}
		});
	}

	void perform(HttpRequest request, CallbackTask task) {
		request.buildFullUrl();
		boolean cached = request.usePersistentCache() || request.useMemoryCache();
		CacheEntry entry = cached ? CacheManager.load(request) : null;
		if (entry != null && entry.getStatus() == CacheEntry.STATUS_USABLE) {
			deliver(request, task, entry);
			return;
		}

		HttpTransport transport = TransportFactory.create();
		transports.put(task, transport);
		TransportResponse response = null;
		int code = ErrorCodes.CODE_NULL_RESULT;
		boolean fresh = false;
		try {
			for (int attempt = 0; attempt < request.getMaxAttempts() && !task.isCancelled(); attempt++) {
				try {
					response = transport.execute(request);
					break;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (response != null) {
				int status = response.getStatusCode();
				if (status < 200 || status >= 300) {
					code = status >= 500 ? ErrorCodes.CODE_SERVER_ERROR : ErrorCodes.CODE_REJECTED;
					response.close();
					response = null;
				} else if (cached) {
					CacheEntry saved = saveToCache(request, entry, response);
					if (saved != null) {
						entry = saved;
						fresh = true;
						response = null;
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			code = ErrorCodes.CODE_NULL_RESULT;
			if (response != null) {
				response.close();
			}
			response = null;
			entry = null;
		} finally {
			transports.remove(task);
		}

		if (task.isCancelled()) {
			if (response != null) {
				response.close();
			}
			return;
		}
		if (response != null) {
			try {
				deliver(request, task, response);
			} finally {
				response.close();
			}
		} else if (fresh || (request.useCacheFallback() && entry != null && entry.file != null
				&& entry.file.exists())) {
			deliver(request, task, entry);
		} else {
			submit(task, null, BatchJob.MODE_FAILURE, code);
		}
	}

	/**
	 * Writes the body to the entry's file and records it in the cache store. Returns the saved
	 * entry, or null, with the response untouched, when there is no cache file for it.
	 */
	private CacheEntry saveToCache(HttpRequest request, CacheEntry entry, TransportResponse response) throws IOException {
		if (entry == null) {
			entry = new CacheEntry();
			entry.url = request.getUrl();
			entry.file = Cleanup.findStreamSink(entry.url);
		}
		if (entry.file == null) {
			return null;
		}
		entry.lastModified = response.getHeader("Last-Modified");
		entry.etag = response.getHeader("ETag");
		entry.expiresString = response.getHeader("Expires");
		entry.mime = response.getContentType();
		if (entry.mime != null && entry.mime.indexOf('=') > 0) {
			entry.charset = entry.mime.substring(entry.mime.indexOf('=') + 1);
		}
		entry.encoding = null;
		InputStream in = null;
		try {
			in = response.openStream();
			OutputStream out = entry.file.openOutputStream();
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
		} finally {
			entry.file.close();
			if (in != null) {
				in.close();
			}
			response.close();
		}
		entry.contentLength = entry.file.getFile().length();
		CacheManager.save(request, entry);
		return entry;
	}

	private void deliver(HttpRequest request, CallbackTask task, Object payload) {
		Object data;
		try {
			data = task.convert(request, payload, 0, 0);
		} catch (IOException e) {
			e.printStackTrace();
			submit(task, null, BatchJob.MODE_FAILURE, ErrorCodes.CODE_PARSE_ERROR);
			return;
		}
		// Tasks that do not convert this payload get it as it is.
		submit(task, data != null ? data : payload, 0, 0);
	}

	private void submit(CallbackTask task, Object payload, int flags, int code) {
		if (task.isCancelled()) {
			return;
		}
		BatchJob job = task.createJob(payload, flags, code);
		if (manager != null) {
			manager.submit(job);
		} else {
			job.run();
		}
	}
}
