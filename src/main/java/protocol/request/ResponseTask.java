/*
 * Batch job that turns a raw server reply, either a string or a cache entry, into the payload the
 * callbacks receive. The reply is parsed as a BaseData envelope whose result code is mapped.
 * Mapped code 12288 swaps the payload for the envelope's data; any other code swaps it for an
 * update URL or the reason text and sets a failure outcome carrying that code. Any exception
 * evicts the request's cached entry and reports an internal error.
 */
package protocol.request;

import com.google.gson.Gson;
import com.netease.http.HttpRequest;
import com.netease.http.cache.CacheEntry;
import com.netease.http.cache.CacheManager;
import com.netease.loader.BaseLoader;
import com.netease.task.BatchJob;
import com.netease.task.CallbackTask;

import java.util.List;

import protocol.ErrorCodeMapper;
import protocol.meta.BaseData;
import protocol.meta.UpdateData;
import com.netease.task.ErrorCodes;

public class ResponseTask extends BatchJob {
	final BaseRequest request;
	
	public ResponseTask(BaseRequest request, CallbackTask task, Object payload, int p, int flags) {
		super(task, payload, p, flags);
		this.request = request;
	}
	
	public ResponseTask(BaseRequest request, List tasks, Object payload, int p, int flags) {
		super(tasks, payload, p, flags);
		this.request = request;
	}

	@Override
    public void prepare() {
       if(isSuccess()) {
	        Object response = getPayload();
	        if(response != null) {
	            try {
	            	BaseData result;
	            	if (response instanceof String) {
	            		result = new Gson().fromJson((String)response, BaseData.class);
	            	} else if(response instanceof CacheEntry){
	            		// Cached responses are decoded with the entry's own charset before being
	            		// parsed the same way as a live string.
	            		String str = BaseLoader.readText(null, ((CacheEntry)response).file.openInputStream(), ((CacheEntry)response).charset);
	            		result = new Gson().fromJson(str, BaseData.class);
	            	} else {
	            		// A payload of any other type is not parsed; it gets outcome 1 with code
	            		// 0.
	            		setOutcome(1, 0);
	                    return;
	            	}
	                
	                int subCode = ErrorCodeMapper.mapCode(result.resCode);
	                
	                // 12288 leaves the outcome as it is and only replaces the payload.
	                if(subCode == 12288) {
	                	replacePayload(result.data);
	                } else {
	                    String resReason = result.resReason;
	                    if(subCode == ErrorCodeMapper.CODE_UPDATE_REQUIRED){
	                    	
	                    	// For an update-required code the data field is parsed again as
	                    	// UpdateData, so the callbacks receive only its update URL.
	                    	replacePayload(new Gson().fromJson(result.data, UpdateData.class).updateUrl);
	                    }
	                    else{
	                    	
	                    	replacePayload(resReason);
	                    }
	                    
	                    // Only the session-expired code passes the extra false argument;
	                    // BaseRequest catches this code to queue the request and log in again.
	                    if(subCode == ErrorCodeMapper.CODE_SESSION_EXPIRED) {
		    				setOutcome(1, subCode, false);
	                    } else {
			    			setOutcome(1, subCode);
	                    }
	                }
	            } catch(Exception e) {
	                e.printStackTrace();
	     
	                // Evicts the cached copy of the HTTP request whose reply failed to parse; the
	                // raw response was stored by BaseRequest.convert.
	                if(request.response != null && request.response instanceof HttpRequest){
	                	CacheManager.evictRequest((HttpRequest)request.response);
	                }
	
	                setOutcome(1, ErrorCodes.CODE_INTERNAL);
	            }
	        } else {
	            setOutcome(1, 0);
	        }
      }
	}
}
