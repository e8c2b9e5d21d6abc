package protocol.request;

import app.BaseApplication;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.netease.xone.common.ErrorMessages;

import protocol.XoneApi;
import protocol.meta.CheckVersionInfo;
import app.util.AppUtils;

public class VersionCheckRequest extends BaseRequest {
	
	public VersionCheckRequest() {
		super(272);
	}

	@Override
	public void process() {
		toJsonObject(XoneApi.getInstance().getAppInfo());
	}

	@Override
	protected void onResponse(int oper, Object response) {
		long iRemote = 0;
		long iLocal = 0;
		if(response != null && response instanceof JsonElement) {		
			JsonElement jsonData = ((JsonElement) response).getAsJsonObject().get("clientInfo");
			if(null != jsonData) {
				Gson gson = new Gson();
				CheckVersionInfo ret = gson.fromJson(jsonData, CheckVersionInfo.class);
				if(null != ret) {
					if(ret.version != null) {
						// Versions are compared by removing the dots, so "1.2.10" becomes 1210 and
						// "1.3.0" becomes 130; segments of different lengths compare wrongly.
						iRemote = Long.parseLong(ret.version.replace(".", ""));
						// This parse runs only when a remote version exists; otherwise both values
						// are 0 and null is sent.
						iLocal = Long.parseLong(AppUtils.getVersionName(BaseApplication.getInstance()).replace(".", ""));
					}
					if(iRemote > iLocal) {
						// The info is sent only when the remote version is newer; null means
						// already up to date.
						postResult(4097, ret);
					} else {
						postResult(4097, null);
					}
					return;
				}
			}
		}
		// A missing or unparsable clientInfo gives error -58880.
		postError(-58880, ErrorMessages.getErrorMessage(-58880));
	}
}
