/*
 * Runs after a successful transfer to turn the payload into text. A String payload is kept, and a
 * CacheEntry is read from its file with readStream and replaced by the text. Any other type, or a
 * null payload, sets the outcome to (1, 0). A read failure evicts the cache entry and sets the
 * outcome to (1, CODE_INTERNAL).
 */
package com.netease.loader;

import com.netease.http.cache.CacheEntry;
import com.netease.http.cache.CacheManager;
import com.netease.task.BatchJob;
import com.netease.task.CallbackTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import com.netease.task.ErrorCodes;

public class CacheLoader extends BatchJob{

	public CacheLoader(CallbackTask task, Object request, int flags, int reqCode) {
		super(task, request, flags, reqCode);
	}
	
	public CacheLoader(List<CallbackTask> tasks, Object request, int flags, int reqCode) {
		super(tasks, request, flags, reqCode);
	}
	
	/**
	 * Reads with the platform default charset and, unlike BaseLoader.readText, never checks for
	 * cancellation.
	 */
	protected static String readStream(InputStream input) throws IOException
	{
		BufferedReader reader = null;
		try
		{
			char[] buff = new char[4*1024];
			int n;
			reader = new BufferedReader(new InputStreamReader(input));
			StringBuffer builder = new StringBuffer();
			while ((n = reader.read(buff)) != -1)
			{
				builder.append(buff, 0, n);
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
	public void prepare() {
		// Failed jobs keep their payload and outcome untouched.
		if(this.isSuccess())
		{
			Object result = this.getPayload();
			if(result != null)
			{
				try
				{
					if(result instanceof String)
					{
						// already text, nothing to convert
					}
					else if(result instanceof CacheEntry)
					{
						CacheEntry file = (CacheEntry) result;
						String data = readStream(file.file.openInputStream());
						this.replacePayload(data);
					}
					else {
						this.setOutcome(1, 0);
					}
				}catch(Exception e)
				{
					e.printStackTrace();

					if (result instanceof CacheEntry)
					{
						CacheManager.evict((CacheEntry)result);
					}
					this.setOutcome(1, ErrorCodes.CODE_INTERNAL);
				}
			}
			else
			{
				this.setOutcome(1, 0);
			}
		}
	}

}
