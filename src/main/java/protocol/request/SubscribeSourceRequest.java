/*
 * Subscribes to a source identified by two ids and, on any response, echoes those ids back to
 * listeners.
 */
package protocol.request;

import protocol.XoneApi;
import com.netease.xone.common.AppConstants;

public class SubscribeSourceRequest extends BaseRequest {
	
	private int firstId;
	private int secondId;
	
	public SubscribeSourceRequest(int firstId, int secondId) {
		super(ID_SUBSCRIBE_SOURCE);
		
		this.firstId = firstId;
		this.secondId = secondId;
	}
	
	@Override
	public void process() {		
		toJsonObject(XoneApi.getInstance().subscribeSource(firstId, secondId));	
	}

	@Override
	protected void onResponse(int code, Object response) {
		// The reply body is not read; listeners get int[]{firstId, secondId} to tell which
		// subscription finished.
		postResult(AppConstants.RESULT_OK, new int[] {firstId, secondId});
	}
	
}
