/*
 * Base for requests that need an init id and encrypt key: process sends at once when both are
 * non-empty, otherwise it registers callbacks and asks the service to fetch a new pair first.
 */
package protocol.request;

import android.text.TextUtils;

import protocol.XoneApi;
import protocol.XoneService;
import protocol.ProtocolCallbacks;

public abstract class KeyedRequest extends BaseRequest {
	ProtocolCallbacks callbacks = new KeyedRequestCallbacks(this);
	
	public KeyedRequest(int id) {
		super(id);
	}

	@Override
	public void process() {
		if(!TextUtils.isEmpty(XoneApi.getInstance().getInitId()) && !TextUtils.isEmpty(XoneApi.getInstance().getEncryptKey())){
			sendRequest();
		}
		else{
			XoneService.getInstance().addListener(callbacks);
			XoneService.getInstance().getIdKey();
		}
	}
	
	abstract void sendRequest();
}
