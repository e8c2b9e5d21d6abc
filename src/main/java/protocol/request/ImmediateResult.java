/*
 * Posts its stored payload as an OK result as soon as it is processed, with no network call, then
 * drops it.
 */
package protocol.request;

import com.netease.xone.common.AppConstants;

/**
 * 立即得到结果的请求
 */
public class ImmediateResult extends BaseRequest {

	private Object payload = null;
	
	public ImmediateResult(Object payload) {
		super(ID_SEND_LOOP_BACK);
		this.payload = payload;
	}

	@Override
	public void process() {
		postResult(AppConstants.RESULT_OK, payload);
		payload = null;
	}
}
