/*
 * Fetches one page of comments for a subject and turns each InfoComment into an AppInfo through
 * AppInfo.fromComment. The converted items are stored under group 103, keyed by subjectId. The
 * caller gets back hasMore and the time of the last comment.
 */
package protocol.request;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import db.appinfo.AppInfoStore;
import protocol.XoneApi;
import protocol.meta.AppInfo;
import protocol.meta.InfoComment;
import com.netease.xone.common.AppConstants;

/**
 * 点评列表请求
 */
public class CommentListRequest extends BaseRequest {
	private String subjectId;
	private int kind;
	private long endTime;
	private long startTime;
	
	public CommentListRequest(String subjectId, int kind, long start, long end) {
		super(ID_USER_COMMENT_LIST);
		this.subjectId = subjectId;
		this.endTime = end;
		this.kind = kind;
		this.startTime = start;
	}

	@Override
	public void process() {
		toJsonObject(XoneApi.getInstance().getCommentList(
				subjectId, kind, startTime, endTime));
	}

	@Override
	protected void onResponse(int oper, Object response) {
		if(response instanceof JsonElement) {
			// These defaults are posted when the page is empty or parsing fails: no further page
			// and -1 as the time.
			long nextTime = -1;
			boolean hasMore = false;
			try {
				JsonElement jsonData = ((JsonElement) response).getAsJsonObject().get("list");
				Gson gson = new Gson();
				List<InfoComment> ret = gson.fromJson(jsonData, 
						new CommentListToken(this).getType());
				if(null != ret && ret.size() > 0) {
					// nextTime takes the time of the last comment in the page, for example the
					// 25th of 25.
					nextTime = ret.get(ret.size() - 1).getTime();
				}
				// hasMore is set only for a batch of exactly 25 items; any smaller batch leaves it
				// false.
				if(null != ret && ret.size() == 25) {
	        		hasMore = true;
	        	}
				List<AppInfo> appInfos = new ArrayList<AppInfo>();
				AppInfo info = null;
				// If ret is null, this loop throws and control jumps to the catch, which skips
				// both the clearing and the inserting.
				for (InfoComment infoComment : ret) {
					info = AppInfo.fromComment(infoComment);
					appInfos.add(info);
				}
				// 首次加载时清除旧数据
				if (startTime <= 0) {
					AppInfoStore.deleteByGroupAndSortType(
							103L, Long.valueOf(subjectId));
				}
				// An empty page inserts nothing, but a fresh load has still cleared the old rows
				// above.
				if(appInfos.size() > 0) {
					AppInfoStore.insertInfos(
							103L,
							Long.valueOf(subjectId), appInfos);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// This is posted after the catch, so a JSON reply yields RESULT_OK whether or not
			// parsing and storing succeeded.
			postResult(AppConstants.RESULT_OK, new Object[]{hasMore, nextTime});
		} else {
			postError(AppConstants.RESULT_TRANSACTION_FAIL, null);
		}
	}
}
