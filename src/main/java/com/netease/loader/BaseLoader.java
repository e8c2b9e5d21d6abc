/*
 * Converts a finished transfer into text and routes outcomes to overridable hooks. convert reads a
 * TransportResponse body as a string, taking the charset from the Content-Type header, unless the
 * request is a stream or download request; everything else goes to the parent's convert. Jobs
 * created here are CacheLoader instances, which turn cached payloads into text after the transfer.
 * deliverSuccess forwards to onTransactionSuccess and buildResult to onTransactionError, and both
 * hooks are empty until a subclass overrides them.
 */
package com.netease.loader;

import com.netease.http.HttpCancelledException;
import com.netease.http.HttpRequest;
import com.netease.http.TransportResponse;
import com.netease.http.cache.CacheEntry;
import com.netease.task.BatchJob;
import com.netease.task.CallbackTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

public abstract class BaseLoader extends CallbackTask{

	protected BaseLoader(int fastcnt) {
		super(fastcnt);
	}
	
	/**
	 * Reads the whole stream into a String, checking cancellation after every chunk of up to 4096
	 * chars. Cancellation throws HttpCancelledException and the reader is still closed.
	 */
	public static String readText(Object req,InputStream input,String encoding) throws IOException
	{
		BufferedReader reader = null;
		try
		{

			// A caller that passes no HttpRequest still gets a request object here, so the
			// cancellation check in the loop always has something to query.
			HttpRequest request = null;
			if(req != null && req instanceof HttpRequest)
			{
				request = (HttpRequest) req;
			}
			else
			{
				request =new HttpRequest("http");
			}

			// Any case of utf-8 becomes null, so the reader below uses the platform default
			// charset; an unknown charset name makes InputStreamReader throw
			// UnsupportedEncodingException, which is an IOException.
			if(encoding != null)
			{
				encoding = encoding.toLowerCase();
				if("utf-8".equals(encoding))
					encoding = null;
			}
			char[] buff = new char[4*1024];

			if(encoding != null)
				reader = new BufferedReader(new InputStreamReader(input,encoding));
			else
				reader = new BufferedReader(new InputStreamReader(input));
			int n;
			StringBuffer builder = new StringBuffer();
			while ((n = reader.read(buff)) != -1)
			{
				builder.append(buff, 0, n);
				if(request.isCanceled())
					throw new HttpCancelledException();
			}
			return builder.toString();
		}
		finally
		{
			if(reader!=null)
				reader.close();
		}
	}

	@Override
	public BatchJob createJob(Object request, int flag, int reqCode) {
		return new CacheLoader(this,request, flag, reqCode);
	}

	@Override
	protected void deliverSuccess(int code, Object payload) {
		onTransactionSuccess(code, payload);
	}

	@Override
	protected void buildResult(int code, Object payload) {
		onTransactionError(code, payload);
	}

	protected void onTransactionSuccess(int code, Object data) {
	}

	protected void onTransactionError(int code, Object data) {
	}

	@Override
	public BatchJob createJob(List<CallbackTask> tasks, Object request, int flag, int reqCode) {
		return new CacheLoader(tasks, request, flag, reqCode);
	}

	@Override
	public Object convert(Object request, Object payload, int flag, int reqCode) throws IOException {

		if(payload != null)
		{
			boolean isReadStream = true;
			// Stream and download requests skip text reading, which leaves the raw response for
			// the parent's convert.
			if(request != null && request instanceof HttpRequest)
			{
				if (((HttpRequest) request).isStreamRequest()
						|| ((HttpRequest) request).isDownloadRequest())
					isReadStream = false;
			}
			if(isReadStream)
			{
				if(payload instanceof TransportResponse)
				{
					// the charset follows the '=' of the Content-Type header
					String encoding = ((TransportResponse) payload).getHeader("Content-Type");
					int idx = -1;
					// For example, text/html; charset=GBK gives GBK, while a header with no '=' or
					// with '=' at index 0 gives null.
					if(encoding != null && (idx = encoding.indexOf("="))>0)
					{
						encoding = encoding.substring(idx+1);

					}
					else
					{
						encoding = null;
					}
					return readText(request, ((TransportResponse) payload).openStream(), encoding);
				}
			}
			if (payload instanceof CacheEntry)
			{
				// you can implement it when you need.
			}
		}
		
		return super.convert(request, payload, flag, reqCode);
	}
	
}
