/*
 * Listener a KeyedRequest registers while the service fetches the id and key. On success it
 * resubmits the request to its manager; on failure it posts the error, clears the
 * login-in-progress flag and releases the request. Both paths unregister the listener.
 */
package protocol.request;

import com.netease.log.Logger;

import protocol.ProtocolCallbacks;
import protocol.XoneService;

class KeyedRequestCallbacks extends ProtocolCallbacks {
	final KeyedRequest request;
	
	KeyedRequestCallbacks(KeyedRequest request) {
		super();
		this.request = request;
	}

	/**
	 * 获取异常
	 */
	@Override
	public void onGetIdKeyError(final int id, final int result, final String data){
		Logger.debug("EncryptBaseTransaction","onGetIdKeyError");
		
		request.postError(result, data);
		
		XoneService.getInstance().removeListener(request.callbacks);
		
		XoneService.getInstance().setLoginInProgress(false);
		
		request.release();
	}
	
	/**
	 * 回调 ：获取到的IDKey
	 */
	@Override
	public void onGetIdKey(final int id){
		Logger.debug("EncryptBaseTransaction","onGetIdKey");
		
		request.getManager().submit(request);
		
		XoneService.getInstance().removeListener(request.callbacks);
	}
}
