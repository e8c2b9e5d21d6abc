/*
 * Praises or un-praises an info through XoneApi and mirrors the change in AppInfoStore. A JsonNull
 * reply removes the info from the current user's stored praise list and clears its praise flag. A
 * JSON object reply carries the new "praise"; the info is marked as praised, inserted under group
 * 102 for the current user, and the praise is posted.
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
import protocol.meta.InfoPraise;
import com.netease.xone.common.AppConstants;

public class PraiseRequest extends BaseRequest {

	private String infoId;
	private boolean praised;
	
	public PraiseRequest(String infoId, boolean praised) {
		super(ID_PRAISE_INFO);
		this.infoId = infoId;
		this.praised = praised;
	}

	@Override
	public void process() {
		toJsonObject(XoneApi.getInstance().praiseInfo(infoId, praised));
	}

	@Override
	protected void onResponse(int oper, Object response) {			
		if(response instanceof JsonNull) {
			// In this branch the OK result is posted before the store changes, while the praise
			// branch posts only after storing.
			postResult(AppConstants.RESULT_OK, null);
			// 取消赞时,同时移除赞列表中对应的数据
			AppInfoStore.deleteBySortType(
					db.appinfo.UserDao.getInstance().getCurrentUserId(), infoId);
			AppInfoStore.setPraise(infoId, false);
		} else if(response instanceof JsonElement) {
			Gson gson = new Gson();
			JsonElement jsonData = ((JsonElement) response).getAsJsonObject().get("praise");
			InfoPraise praise = gson.fromJson(jsonData, InfoPraise.class);
			AppInfoStore.setPraise(infoId, true);
			List<InfoPraise> praises = new ArrayList<InfoPraise>();
			praises.add(praise);
			List<AppInfo> infos = new ArrayList<AppInfo>();
			infos.add(praise.info);
			// 把赞成功的动态数据放入赞列表数据库表中
			AppInfoStore.insertInfosWithPraises(
					102L,
					Long.valueOf(db.appinfo.UserDao.getInstance().getCurrentUserId()),
					infos, praises);
			// The posted object is the decoded InfoPraise, whose info field was also cached above.
			postResult(AppConstants.RESULT_OK, praise);
		}
	}
}
