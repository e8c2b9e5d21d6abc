package com.netease.share.request;

import com.netease.http.HttpRequest;
import com.netease.share.ShareResponse;
import com.netease.loader.AbstractLoader;

/**
 * Loader task that hands result building to a ShareRequest and posts the response it returns.
 */
public abstract class DelegatingShareRequest extends AbstractLoader {
	
	public final static int TYPE_AUTH = 1;
	public final static int TYPE_TOKEN = 2;
	public final static int TYPE_PROFILE = 3;
	public final static int TYPE_FRIENDS = 4;
	
	protected ShareRequest delegate;

	protected DelegatingShareRequest(int taskType, ShareRequest shareRequest) {
		super(taskType);
		delegate = shareRequest;
	}
	
	/**
	 * Hands the request to the manager's HTTP engine; the reply comes back through deliverSuccess
	 * or buildResult.
	 */
	protected void sendRequest(HttpRequest request) {
		toJsonObject(request);
	}

	/**
	 * The delegate must be non-null; its response is posted as a failure with the same status.
	 */
	@Override
	protected void buildResult(int status, Object result) {
		ShareResponse response = delegate.buildResult(status, result);
		postError(status, response);
	}
}
