/*
 * Sends a feedback call carrying a subject id, a position and a name through XoneApi, and posts
 * success with a null result whenever a response arrives, without reading its body.
 */
package protocol.request;

import protocol.XoneApi;
import com.netease.xone.common.AppConstants;

public class AppActionRequest extends BaseRequest {

	private String subjectId;
	private int position;
	private String name;
	
	public AppActionRequest(String subjectId, int position, String name) {
		super(ID_SEND_FEEDBACK);
		
		this.position = position;
		this.subjectId = subjectId;
		this.name = name;
	}
	
	@Override
	public void process() {
		toJsonObject(XoneApi.getInstance().sendFeedback(subjectId, position, name));
	}
	
	@Override
	protected void onResponse(int code, Object response) {
		postResult(AppConstants.RESULT_OK, null);
	}
	
}
