/*
 * Describes one HTTP request: its url, method, headers, query parameters, entity or upload body,
 * progress listener and a small set of state bits. Each request takes a serial from a shared
 * wrapping counter when it is constructed. Query parameters reach getFullUrl only after
 * buildFullUrl runs, so addParam calls must come before it. getUrl then appends the local path.
 * The pool type set through setType is stored as the sequence that compareTo orders by, while
 * priority is held separately.
 */
package com.netease.http;

import android.net.Uri;

import java.net.URLEncoder;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.HttpEntity;

import com.netease.http.body.Body;
import com.netease.iostat.StreamStatListener;
import com.netease.util.pool.PoolItem;

public class HttpRequest implements PoolItem, Comparable {
	/**
	 * Each flag is a distinct bit of flags, so several states can hold at once. setFlag and
	 * hasFlag each read or change only the bits passed to them.
	 */
	private static final int FLAG_PAUSED = 0x00000008;
	private static final int FLAG_CANCELED = 0x00000001;
	private static final int FLAG_CACHED = 0x00000004;
	private static final int FLAG_READY = 0x00000002;
	private static final int FLAG_CACHE = 0x00000010;
	private static final int FLAG_CACHE_FALLBACK = 0x00000020;
	private static final int FLAG_DOWNLOAD = 0x00000040;

	private static int count = 0;

	int flags;
	int sequence;
	int priority;

	/**
	 * Returns 1 to 32767 and then starts again at 1. With count at 32767, the next call resets it
	 * to 0 and returns 1. It is synchronized because all requests share the counter.
	 */
	public static synchronized int nextIdenfitierPostfix() {
		if (count >= Short.MAX_VALUE) {
			count = 0;
		}

		return ++count;
	}

	HttpEntity entity;
	String fullUrl;
	List<HttpHeader> headers;
	HttpMethod method;
	List<HttpHeader> queryParams;
	String url;
	int serial;
	int timeout;
	int retryCount;
	
	String label;
	String path;
	Body formItem;
	
	StreamStatListener progressListener;

	public HttpRequest(final String url) {
		this(url, HttpMethod.GET);
	}

	public HttpRequest(final String url, final HttpMethod method) {
		if (url == null || url.length() == 0) {
			throw new IllegalArgumentException("url");
		}

		this.method = method;
		this.url = url;
		this.fullUrl = url;
		this.serial = nextIdenfitierPostfix();
	}

	private void setFlag(final int flag, final boolean value) {
		if (value) {
			flags |= flag;
		} else {
			flags &= ~flag;
		}
	}

	private boolean hasFlag(final int flag) {
		return (flags & flag) != 0;
	}

	public int getSerial() {
		return serial;
	}

	public int compareBySequence(final HttpRequest that) {
		// Compares explicitly instead of subtracting, so sequences far apart cannot overflow into
		// the wrong sign.
		return this.sequence < that.sequence ? -1 : this.sequence > that.sequence ? 1 : 0;
	}

	/**
	 * Returns targetUrl unchanged and does not use request.
	 */
	public String rewriteUrl(final String targetUrl,
			final HttpRequest request) {
		return targetUrl;
	}

	/**
	 * 设置请求的优先级.
	 */
	public void setPriority(final int priority) {
		this.priority = priority;
	}

	public void setProgressListener(final StreamStatListener progressListener) {
		this.progressListener = progressListener;
	}

	/**
	 * 取得文件上传内容.
	 */
	public Body getFormItem() {
		return formItem;
	}
	
	public void setFormItem(Body formItem) {
		this.formItem = formItem;
	}

	public void setPath(String path) {
		this.path = path;
	}
	
	public void addParam(String key, String value){
		// A pair with a null key or value is dropped without error. The list is created on first
		// use, so getQueryParams returns null until a pair is added.
		if(key == null || value == null){
			return;
		}
		if(queryParams == null){
			queryParams = new LinkedList<HttpHeader>();
		}
		queryParams.add(new HttpHeader(key, value));
	}

	public void setEntity(final HttpEntity entity) {
		this.entity = entity;
	}

	protected List<HttpHeader> getQueryParams() {
		return queryParams;
	}
	
	// -----------------------------------------
	// Implementation of PoolItem, Comparable
	
	@Override
	public void setType(final int type) {
		// The pool type becomes the sequence that compareTo and compareBySequence order by.
		this.sequence = type;
	}
	
	public void addHeader(String key, String value){
		// Unlike addParam, this also rejects an empty key.
		if(key == null || key.length() == 0 || value == null){
			return;
		}
		if(headers == null){
			headers = new LinkedList<HttpHeader>();
		}
		headers.add(new HttpHeader(key, value));
	}
	
	protected String getPath() {
		// A null path maps to the empty string, so getUrlWithPath never appends the text null.
		return path == null ? "" : path;
	}

	@Override
	public int compareTo(final Object other) {
		// An argument that is not an HttpRequest makes the cast throw ClassCastException.
		return compareBySequence((HttpRequest)other);
	}

	@Override
	public int getType() {
		return sequence;
	}
	
	@Override
	public int getPriority() {
		return priority;
	}

	// --------------------------------------------------
	// Basic Information
	
	public String getFullUrl() {
		return fullUrl;
	}

	public String getUrlWithPath() {
		return getFullUrl() + getPath();
	}

	/**
	 * The url that names this request in the caches: the full url plus the local path.
	 */
	public String getUrl() {
		return getUrlWithPath();
	}

	public String getHost() {
		// Parses url, not fullUrl. Uri.getHost returns null when the url has no host part.
		Uri uri = Uri.parse(url);
		return uri.getHost();
	}

	public HttpMethod getMethod() {
		return method;
	}
	
	public String getMethodName() {
		String name = "GET";
		
		// Methods not listed here, GET included, keep the default name. A null method makes the
		// switch throw NullPointerException.
		switch (method) {
		case POST:
			name = "POST";
			break;
		case DELETE:
			name = "DELETE";
			break;
		case HEAD:
			name = "HEAD";
			break;
		case OPTIONS:
			name = "OPTIONS";
			break;
		case PUT:
			name = "PUT";
			break;
		}

		return name;
	}
	

	public HttpEntity getEntity() {
		return entity;
	}

	public List<HttpHeader> getHeaders() {
		return headers;
	}

	// --------------------------------------------------
	// STATE

	public void markCanceled() {
		setFlag(FLAG_CANCELED, true);
	}

	public boolean isCanceled() {
		return hasFlag(FLAG_CANCELED);
	}

	public void markReady() {
		setFlag(FLAG_READY, true);
	}

	public boolean isReady() {
		return hasFlag(FLAG_READY);
	}

	public void markPaused() {
		setFlag(FLAG_PAUSED, true);
	}

	public boolean isReadyAndPaused() {
		// True only when both bits are set; markPaused alone does not make this true.
		return hasFlag(FLAG_READY) && hasFlag(FLAG_PAUSED);
	}

	public void markCached() {
		setFlag(FLAG_CACHED, true);
	}

	public boolean isCached() {
		return hasFlag(FLAG_CACHED);
	}

	/**
	 * Responses are kept in the persistent cache store and served from it while fresh.
	 */
	public void enableCache() {
		setFlag(FLAG_CACHE, true);
	}

	public boolean usePersistentCache() {
		return hasFlag(FLAG_CACHE);
	}

	/**
	 * When the network fails, the last cached response is delivered instead.
	 */
	public void enableCacheFallback() {
		setFlag(FLAG_CACHE_FALLBACK, true);
	}

	public boolean useCacheFallback() {
		return hasFlag(FLAG_CACHE_FALLBACK);
	}

	/**
	 * Marks a download: the body is saved to the file for getUrl() and the task gets a CacheEntry
	 * instead of the text.
	 */
	public void execute() {
		setFlag(FLAG_DOWNLOAD, true);
	}

	public boolean isDownloadRequest() {
		return hasFlag(FLAG_DOWNLOAD);
	}

	/**
	 * Downloads use the file cache keyed by url alone.
	 */
	public boolean useMemoryCache() {
		return isDownloadRequest();
	}

	/**
	 * No request hands its open response stream to the task.
	 */
	public boolean isStreamRequest() {
		return false;
	}

	/**
	 * Cache files are stored already decoded.
	 */
	public boolean isGzip() {
		return false;
	}

	public HttpHeader applyInterceptor(final TransportResponse response) {
		return null;
	}

	public void buildFullUrl() {
		// Rebuilt from url on each call, so repeated calls do not append the parameters twice.
		// With no parameter list, fullUrl is left as it was.
		StringBuilder url = null;
		if(queryParams != null && this.url != null){
			int size = queryParams.size();
			if(size > 0){
				url = new StringBuilder(this.url);
				int index = this.url.indexOf('?');
				char c;
				if(index < 0){
					c = '?';
				}else{
					c = '&';
				}
				url.append(c);
				String name;
				String value;
				for(HttpHeader header : queryParams){
					name = header.getName();
					value = header.getValue();
					url.append(URLEncoder.encode(name)).append('=').append(URLEncoder.encode(value)).append('&');
				}
				// Drops the '&' left after the last pair.
				url.deleteCharAt(url.length()-1);
				fullUrl = url.toString();
			}else{
				// An empty parameter list resets fullUrl to the plain url.
				fullUrl = this.url;
			}
		}
	}
	
	public StreamStatListener getProgressListener() {return progressListener;}

	/**
	 * 响应完成后的处理方法.
	 */
	public void onComplete() {
	}
	
	public int getMaxAttempts(){
		// Every request gets the same limit of two attempts.
		return 2;
	}
}
