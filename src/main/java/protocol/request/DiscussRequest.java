/*
 * Publishes a discussion for an info and resource, with its content taken from the draft callback.
 * A JSON object reply is decoded from "discuss", inserted into several cached lists and posted to
 * the caller. A JsonNull reply, or one that is not JSON, posts OK with null.
 */
package protocol.request;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;

import java.util.ArrayList;
import java.util.List;

import db.appinfo.AppInfoStore;
import protocol.XoneApi;
import protocol.meta.AppInfo;
import com.netease.xone.common.AppConstants;

/**
 * 动态发布请求
 */
public class DiscussRequest extends BaseRequest {
	
	private String resId;
	private String infoId;
	private Callback draft;
	
	public DiscussRequest(String infoId, String resId,
			Callback draft) {
		super(ID_POST_DISCUSS);
		this.infoId = infoId;
		this.resId = resId;
		this.draft = draft;
	}

	@Override
	public void process() {
		toJsonObject(XoneApi.getInstance().postDiscuss(
				infoId, resId, draft));
	}

	@Override
	protected void onResponse(int oper, Object response) {			
		// JsonNull is checked first because it is also a JsonElement and would otherwise reach the
		// parsing branch.
		if(response instanceof JsonNull) {
			postResult(AppConstants.RESULT_OK, null);
		} else if(response instanceof JsonElement) {
			AppInfo info = null;
			try {
				JsonElement jsonData = ((JsonElement) response).getAsJsonObject().get("discuss");
				Gson gson = new Gson();
				info = gson.fromJson(jsonData, AppInfo.class);
				if(info != null) {
					List<AppInfo> infoList = new ArrayList<AppInfo>();
					infoList.add(info);
					// The one new item is inserted under four group/key pairs. The last pair is
					// keyed by the current user's id, which must parse as a long.
					AppInfoStore.insertInfos(3L, 1L, infoList);
					AppInfoStore.insertInfos(0L, 1L, infoList);
					AppInfoStore.insertInfos(0L, 2L, infoList);
					AppInfoStore.insertInfos(
							10L, Long.valueOf(db.appinfo.UserDao.getInstance().getCurrentUserId()), infoList);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// info stays null if parsing failed, so the caller then gets OK with null.
			postResult(AppConstants.RESULT_OK, info);
		} else {
			postResult(AppConstants.RESULT_OK, null);
		}
	}
}
