/*
 * Sends a validation-code call with a type, key and value, and posts success with a null result
 * whenever a response arrives, ignoring its content.
 */
package protocol.request;

import protocol.XoneApi;
import com.netease.xone.common.AppConstants;

public class ProtocolCallRequest extends BaseRequest {
	int type;
	String key;
	String value;

	public ProtocolCallRequest(int type, String key, String value) {
		super(ID_VALIDATE_CODE);
		this.type = type;
		this.key = key;
		this.value = value;
	}

	@Override
	public void process() {
		toJsonObject(XoneApi.getInstance().validateCode(type, key, value));
	}

	@Override
	protected void onResponse(int code, Object response) {
		postResult(AppConstants.RESULT_OK, null);
	}

}
