/*
 * Sends a live-reminder setting for an info and resource through XoneApi.getLiveResource and logs
 * the parameters. It then posts an ActionResult that echoes flag, infoId and resId.
 */
package protocol.request;

import com.netease.log.Logger;

import protocol.XoneApi;
import app.util.MethodTrace;
import com.netease.xone.common.AppConstants;

public class InfoActionRequest extends BaseRequest{
	public static final String TAG = InfoActionRequest.class.getSimpleName();
	private boolean flag;
	private String infoId;
	private String resId;
	
	public InfoActionRequest(boolean flag, String infoId, String resId) {
		super(ID_SET_LIVE_REMINDER);
		this.flag = flag;
		this.infoId = infoId;
		this.resId = resId;
	}
	
	
	@Override
	public void process() {
		Logger.log(TAG, MethodTrace.getCurrentMethodName()+ " flag=" + flag + " infoId=" + infoId + " resId=" + resId);
		toJsonObject(XoneApi.getInstance().getLiveResource(flag, infoId, resId));
	}

	@Override
	protected void onResponse(int oper, Object response) {
		
		Logger.log(TAG, MethodTrace.getCurrentMethodName()+ " flag=" + flag + " infoId=" + infoId);	
		
		// The result is built from the request's own fields and the response is ignored, so OK is
		// posted for any reply.
		ActionResult result = new ActionResult();
		result.flag = flag;
		result.infoId = infoId;
		result.resId = resId;
		postResult(AppConstants.RESULT_OK, result);
	}

}
