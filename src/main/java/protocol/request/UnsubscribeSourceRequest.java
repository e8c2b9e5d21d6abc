/*
 * Sends an unsubscribe call for one source and reports which one it was. Whatever the response
 * holds, the caller gets back the same index it passed in, so it can find the entry to drop.
 */
package protocol.request;

import com.netease.http.HttpRequest;

import protocol.XoneApi;
import com.netease.xone.common.AppConstants;

public class UnsubscribeSourceRequest extends BaseRequest {

	private int index;

	public UnsubscribeSourceRequest(final int index) {
		super(ID_UNSUBSCRIBE_SOURCE);
		this.index = index;
	}

	@Override
	public void process() {
		HttpRequest request = XoneApi.getInstance().unsubscribeSource(index);
		toJsonObject(request);
	}

	@Override
	protected void onResponse(final int result, final Object data) {
		// The data is ignored: reaching onResponse is taken as success, and the index is echoed
		// back rather than any server value.
		postResult(AppConstants.RESULT_OK, index);
	}
}
