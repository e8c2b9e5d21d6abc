/*
 * Works like CacheLoader, but the successful payload ends up as a JSONObject: a String is parsed
 * directly, and a CacheEntry is read as text and then parsed. It replaces the parent's prepare
 * rather than extending it.
 */
package com.netease.loader;

import com.netease.http.cache.CacheEntry;
import com.netease.http.cache.CacheManager;
import com.netease.task.CallbackTask;

import java.util.List;

import org.json.JSONObject;
import com.netease.task.ErrorCodes;

public class JsonLoader extends CacheLoader{

	public JsonLoader(CallbackTask task, Object request, int flags, int reqCode) {
		super(task, request, flags, reqCode);
	}
	
	public JsonLoader(List<CallbackTask> tasks, Object request, int flags, int reqCode) {
		super(tasks, request, flags, reqCode);
	}

	@Override
	public void prepare() {
		if(this.isSuccess())
		{
			Object result = this.getPayload();
			if(result != null)
			{
				try
				{
					if(result instanceof String)
					{
						JSONObject object = new JSONObject((String)result);
						this.replacePayload(object);
					}
					else if(result instanceof CacheEntry)
					{
						CacheEntry file = (CacheEntry) result;
						String data = readStream(file.file.openInputStream());
						JSONObject object = new JSONObject(data);
						this.replacePayload(object);
					}
					else {
						this.setOutcome(1, 0);
					}
				}catch(Exception e)
				{
					// Malformed JSON lands here, including text whose top level is an array,
					// because it throws JSONException; a cached file is then evicted along with
					// the CODE_INTERNAL outcome.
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
