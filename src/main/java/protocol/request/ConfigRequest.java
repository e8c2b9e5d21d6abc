/*
 * Requests the head recommendation data from XoneApi and posts the raw response unchanged as an OK
 * result, whatever its type.
 */
package protocol.request;

import protocol.XoneApi;
import com.netease.xone.common.AppConstants;

public class ConfigRequest extends BaseRequest {

	public ConfigRequest() {
		super(ID_HEAD_RECOMMEND);
	}
	
	@Override
	public void process() {
		toJsonObject(XoneApi.getInstance().getHeadRecommend());
	}

	@Override
	protected void onResponse(int oper, Object response) {			
		postResult(AppConstants.RESULT_OK, response);
	}
}
