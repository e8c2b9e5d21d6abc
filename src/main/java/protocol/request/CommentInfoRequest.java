/*
 * Posts a comment on an info item and caches what the server returns. For an object reply the
 * comment is stored as an AppInfo under the current user's key and the item's comment count is
 * raised. If an info also came back, it goes into the same four lists the forward request fills,
 * is attached to the comment, and the forward count is raised.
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

public class CommentInfoRequest extends BaseRequest {

	private String appId;
	private String commentId;
	private Callback commentParam;
	
	public CommentInfoRequest(String appId, String commentId, Callback commentParam) {
		super(ID_COMMENT_INFO);
		this.appId = appId;
		this.commentId = commentId;
		this.commentParam = commentParam;
	}
	
	@Override
	public void process() {
		toJsonObject(XoneApi.getInstance().commentInfo(appId, commentId, commentParam));
	}
	
	@Override
	protected void onResponse(int code, Object response) {
		// A JSON null or non-JSON reply posts success with a null result.
		if (response instanceof JsonNull) {
			postResult(AppConstants.RESULT_OK, null);
		} else if (response instanceof JsonElement) {
			InfoComment result = null;
			try {
				Gson gson = new Gson();
	
				JsonElement commentJE =  ((JsonElement)response).getAsJsonObject().get("comment");
				result = gson.fromJson(commentJE, InfoComment.class);
				
				JsonElement infoJE = ((JsonElement)response).getAsJsonObject().get("info");
				AppInfo info = gson.fromJson(infoJE, AppInfo.class);

				List<AppInfo> baseList = new ArrayList<AppInfo>();
				// The comment is converted before the info is looked at; an exception anywhere
				// here is printed, and success is posted with whatever comment was parsed.
				baseList.add(AppInfo.fromComment(result));
				
				
				AppInfoStore.insertInfos(103L, Long.valueOf(UserDao.getInstance().getCurrentUserId()), baseList);

				AppInfoStore.setCommentCount(commentParam.infoId, true);
				
                if (info != null) {
					List<AppInfo> baseList2 = new ArrayList<AppInfo>();
					baseList2.add(info);

					AppInfoStore.insertInfos(3L, 1L, baseList2);
					AppInfoStore.insertInfos(0L, 1L, baseList2);
					AppInfoStore.insertInfos(0L, 2L, baseList2);
					AppInfoStore.insertInfos(10L, Long.valueOf(UserDao.getInstance().getCurrentUserId()), baseList2);

					result.commentInfo = info;
					AppInfoStore.setForwardCount(commentParam.infoId, true);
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
