/*
 * Asks XoneApi for the latest client info and posts it only when its version is newer than the
 * installed version name. An equal or older version, or a null one, posts null. A reply that is
 * not JSON, or lacks "clientInfo", posts an internal error instead.
 */
package protocol.request;

import app.BaseApplication;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.netease.xone.common.ErrorMessages;

import protocol.XoneApi;
import protocol.meta.CheckVersionInfo;
import app.util.AppUtils;
import com.netease.xone.common.AppConstants;
import com.netease.task.ErrorCodes;

public class VersionCheckRequest extends BaseRequest {
	
	public VersionCheckRequest() {
		super(ID_CHECK_VERSION);
	}

	@Override
	public void process() {
		toJsonObject(XoneApi.getInstance().getAppInfo());
	}

	@Override
	protected void onResponse(int oper, Object response) {
		if(response != null && response instanceof JsonElement) {		
			JsonElement jsonData = ((JsonElement) response).getAsJsonObject().get("clientInfo");
			if(null != jsonData) {
				Gson gson = new Gson();
				CheckVersionInfo ret = gson.fromJson(jsonData, CheckVersionInfo.class);
				if(null != ret) {
					// Versions are compared as numbers, part by part ("1.10" is newer than "1.9").
					if(ret.version != null && AppUtils.compareVersion(ret.version,
							AppUtils.getVersionName(BaseApplication.getInstance())) > 0) {
						// ret is posted only when the server version is strictly newer.
						postResult(AppConstants.RESULT_OK, ret);
					} else {
						postResult(AppConstants.RESULT_OK, null);
					}
					// Returning here keeps the internal error below from also being posted.
					return;
				}
			}
		}
		postError(ErrorCodes.CODE_INTERNAL, ErrorMessages.getErrorMessage(ErrorCodes.CODE_INTERNAL));
	}
}
