/*
 * Batch job for one or more ImageRequests that turns a successful download payload into an
 * ImageTask before delivery. A Bitmap is paired with the entry under its size-specific key. A
 * CacheEntry is decoded, or passed on undecoded, depending on fromCache. A null or unknown payload
 * becomes an empty task with setOutcome(1,0).
 */
package com.netease.image.request;

import android.graphics.Bitmap;

import com.netease.cache.Cleanup;
import com.netease.b.model.StreamSink;
import com.netease.http.cache.CacheEntry;
import com.netease.image.ImageTask;
import com.netease.task.BatchJob;
import com.netease.task.CallbackTask;

import java.util.List;

class ImageWorker extends BatchJob{
	
	final ImageRequest request;
	boolean fromCache;
	
	public ImageWorker(ImageRequest request, CallbackTask cacheAction, Object param, int start,
			int size) {
		super(cacheAction, param, start, size);
		this.request = request;
		// The single-task constructor takes the flag from that request.
		fromCache = ((ImageRequest)cacheAction).isFromCache();
	}

	public ImageWorker(ImageRequest request, List<CallbackTask> tasks, Object param, int start,
			int size) {
		super(tasks, param, start, size);
		this.request = request;
		// If any request wants decoding, the whole batch decodes, e.g. flags false, true, false
		// give fromCache true.
		for(CallbackTask t: tasks){
			if(((ImageRequest)t).isFromCache()){
				fromCache = true;
				break;
			}
		}
	}

	// 将下载结果转换为ImageTask
	@Override
	public void prepare() {
		ImageTask task = null;
		if(isSuccess()) {
			Object bitmap = getPayload();
			if(bitmap!=null){
				if(bitmap instanceof Bitmap){		
					// Rebuilds the key ImageRequest.process uses, so the task carries that disk
					// entry.
					final String url = ImageRequest.buildUrlWithSize(request.url, request.reqWidth, request.reqHeight);
					final StreamSink cache = Cleanup.findStreamSink(url);
					task = request.buildTask((Bitmap)bitmap, cache);
				}else if(bitmap instanceof CacheEntry){
					StreamSink entry = ((CacheEntry) bitmap).file;
					// Decoding follows the batch-wide fromCache flag.
					if (fromCache) {
						Bitmap bitmap1 = request.decodeCacheEntry(entry, request.reqWidth, request.reqHeight);
						if (bitmap1 == null) {
							task = request.buildTask(null, null);
							// A stream that cannot be decoded is reported with setOutcome(1,0) and
							// an empty task.
							setOutcome(1,0);
						}else {							
							task = request.buildTask(bitmap1, entry);
						}
					}else {
						task = request.buildTask(null, entry);
					}					
				}else{
					task = request.buildTask(null, null);
					setOutcome(1,0);
				}
			}else {
				task = request.buildTask(null, null);
				setOutcome(1,0);
			}
			replacePayload(task);
		}
	}

}
