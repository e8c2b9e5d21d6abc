/*
 * Sends a forward call for an info item together with a comment and caches the server's reply. A
 * JSON null or non-JSON reply posts success with no result. An object reply is parsed into the
 * forwarded AppInfo and an optional InfoComment; the info is inserted into several cached lists,
 * the forward and comment counters of the original item are raised, and the AppInfo with its
 * comment attached is posted.
 */
package protocol.request;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;

import db.appinfo.AppInfoStore;
import db.appinfo.UserDao;

import java.util.ArrayList;
import java.util.List;

import protocol.XoneApi;
import protocol.meta.AppInfo;
import protocol.meta.InfoComment;
import com.netease.xone.common.AppConstants;

public class CommentAppInfoRequest extends BaseRequest {

	private String appId;
	private String commentId;
	private Callback commentParam;
	
	public CommentAppInfoRequest(String appId, String commentId, Callback commentParam) {
		super(ID_FORWARD_INFO);
		this.appId = appId;
		this.commentId = commentId;
		this.commentParam = commentParam;
	}
	
	@Override
	public void process() {
		toJsonObject(XoneApi.getInstance().forwardInfo(appId, commentId, commentParam));
	}
	
	@Override
	protected void onResponse(int code, Object response) {
		// Every branch posts RESULT_OK; any exception while parsing or storing is only printed,
		// and whatever result was parsed is still posted.
		if (response instanceof JsonNull) {
			postResult(AppConstants.RESULT_OK, null);
		} else if (response instanceof JsonElement) {
			AppInfo result = null;
			try {
				Gson gson = new Gson();
	
				JsonElement infoJE = ((JsonElement)response).getAsJsonObject().get("comment");
				InfoComment comment = gson.fromJson(infoJE, InfoComment.class);
				
				JsonElement commentJE =  ((JsonElement)response).getAsJsonObject().get("info");
				result = gson.fromJson(commentJE, AppInfo.class);
				
				if (result != null) {
					List<AppInfo> infoList = new ArrayList<AppInfo>();
					infoList.add(result);
					
					// Long.valueOf throws if the current user id is not numeric, which the catch
					// absorbs after the first three inserts.
					AppInfoStore.insertInfos(3L, 1L, infoList);
					AppInfoStore.insertInfos(0L, 1L, infoList);
					AppInfoStore.insertInfos(0L, 2L, infoList);
					AppInfoStore.insertInfos(10L, Long.valueOf(UserDao.getInstance().getCurrentUserId()), infoList);

					AppInfoStore.setForwardCount(commentParam.infoId, true);
						
					if (comment != null) {
						List<AppInfo> baseList = new ArrayList<AppInfo>();
						baseList.add(AppInfo.fromComment(comment));
						AppInfoStore.insertInfos(103L, Long.valueOf(UserDao.getInstance().getCurrentUserId()), baseList);
						AppInfoStore.setCommentCount(commentParam.infoId, true);
					}
					result.infoComment = comment;	
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			postResult(AppConstants.RESULT_OK, result);
		} else {
			postResult(AppConstants.RESULT_OK, null);
		}
	}

}
