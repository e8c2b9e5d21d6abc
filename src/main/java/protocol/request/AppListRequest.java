/*
 * Fetches one page of a subject's discussion list from XoneApi and decodes its "list" array with
 * AppListToken. The page is stored in AppInfoStore under group 10, keyed by subjectId. The caller
 * gets back whether more pages exist and the time of the last item.
 */
package protocol.request;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.List;

import db.appinfo.AppInfoStore;
import protocol.XoneApi;
import protocol.meta.AppInfo;
import com.netease.xone.common.AppConstants;

/**
 * 我的动态列表请求
 */
public class AppListRequest extends BaseRequest {
	private String subjectId;
	private int kind;
	private long endTime;
	private long startTime;
	
	public AppListRequest(String subjectId, int kind, long start, long end) {
		super(ID_USER_DISCUSS_LIST);
		this.subjectId = subjectId;
		this.endTime = end;
		this.kind = kind;
		this.startTime = start;
	}

	@Override
	public void process() {
		toJsonObject(XoneApi.getInstance().getUserDiscussList(
				subjectId, kind, startTime, endTime));
	}

	@Override
	protected void onResponse(int oper, Object response) {
		if(response instanceof JsonElement) {
			// These defaults are posted if the list is empty or parsing fails: no further page and
			// -1 as the time.
			long nextTime = -1;
			boolean hasMore = false;
			try {
				JsonElement jsonData = ((JsonElement) response).getAsJsonObject().get("list");
				Gson gson = new Gson();
				List<AppInfo> ret = gson.fromJson(jsonData, 
						new AppListToken(this).getType());
				if(null != ret && ret.size() > 0) {
					nextTime = ret.get(ret.size() - 1).getTime();
				}
				// hasMore is set only for a batch of exactly 25 items; a batch of 24 or 0 leaves
				// it false.
				if(null != ret && ret.size() == 25) {
	        		hasMore = true;
	        	}
				// A start time of 0 or less marks a fresh load, so this subject's stored rows are
				// cleared before the new ones go in; a non-numeric subjectId throws here and is
				// caught below.
				if (startTime <= 0) {
					AppInfoStore.deleteByGroupAndSortType(
							10L, Long.valueOf(subjectId));
				}
				if(ret.size() > 0) {
					AppInfoStore.insertInfos(
							10L,
							Long.valueOf(subjectId), ret);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// This is posted after the catch, so a JSON reply always ends in RESULT_OK, even when
			// parsing or storing failed.
			postResult(AppConstants.RESULT_OK, new Object[]{hasMore, nextTime});
		} else {
			postError(AppConstants.RESULT_TRANSACTION_FAIL, null);
		}
	}
}
