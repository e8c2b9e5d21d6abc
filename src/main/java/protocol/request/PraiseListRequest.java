/*
 * Fetches one page of a subject's praise list and decodes it into InfoPraise items. The AppInfo
 * carried by each praise is cached together with the praises under group 102, keyed by subjectId.
 * The caller gets back hasMore and the time of the last praise.
 */
package protocol.request;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import db.appinfo.AppInfoStore;
import protocol.XoneApi;
import protocol.meta.AppInfo;
import protocol.meta.InfoPraise;
import com.netease.xone.common.AppConstants;

/**
 * 赞列表请求
 */
public class PraiseListRequest extends BaseRequest {
	private String subjectId;
	private int kind;
	private long endTime;
	private long startTime;
	
	public PraiseListRequest(String subjectId, int kind, long start, long end) {
		super(ID_USER_PRAISE_LIST);
		this.subjectId = subjectId;
		this.endTime = end;
		this.kind = kind;
		this.startTime = start;
	}

	@Override
	public void process() {
		toJsonObject(XoneApi.getInstance().getPraiseList(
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
				
				List<InfoPraise> ret = gson.fromJson(jsonData, 
						new PraiseListToken(this).getType());
				if(null != ret && ret.size() > 0) {
					// nextTime takes the time of the last praise in the page.
					nextTime = ret.get(ret.size() - 1).getTime();
				}
				// hasMore is set only for a batch of exactly 25 items.
				if(null != ret && ret.size() == 25) {
	        		hasMore = true;
	        	}
				List<AppInfo> appInfos = new ArrayList<AppInfo>();
				// appInfos keeps the same order as ret, and both lists are passed together below;
				// a null ret throws here and is caught.
				for (InfoPraise infoPraise : ret) {
					appInfos.add(infoPraise.info);
				}
				// 首次加载时清除旧数据
				if (startTime <= 0) {
					AppInfoStore.deleteByGroupAndSortType(
							102L, Long.valueOf(subjectId));
				}
				// An empty page inserts nothing, but a fresh load (startTime 0 or less) has still
				// cleared the cached group.
				if(appInfos.size() > 0) {
					AppInfoStore.insertInfosWithPraises(
							102L,
							Long.valueOf(subjectId), appInfos, ret);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// This is posted after the catch, so a JSON reply always yields RESULT_OK.
			postResult(AppConstants.RESULT_OK, new Object[]{hasMore, nextTime});
		} else {
			postError(AppConstants.RESULT_TRANSACTION_FAIL, null);
		}
	}
}
