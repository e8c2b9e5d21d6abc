/*
 * Reports an info, with a type code and a resource id, through XoneApi, then posts OK with null
 * whatever the response is.
 */
package protocol.request;

import protocol.XoneApi;
import com.netease.xone.common.AppConstants;

public class ReportRequest extends BaseRequest {
	
	private String infoId;
	private int type;
	private String resId;
	
	public ReportRequest(String infoId, int type, String resId) {
		super(ID_REPORT_INFO);
		this.type = type;
		this.infoId = infoId;
		this.resId = resId; 
	}

	@Override
	public void process() {
		toJsonObject(XoneApi.getInstance().reportInfo(infoId, type, resId));
	}

	@Override
	protected void onResponse(int oper, Object response) {
		postResult(AppConstants.RESULT_OK, null);
	}
}
