/*
 * Fetches a list of info ids plus the matching info entries for a category and target through
 * XoneApi.getInfoIds. The ids go into an InfoIdsResult together with the request code, category
 * and target id, and that result is posted with RESULT_OK. When saveToDb is set, the cached group
 * keyed by category and target id is replaced by the decoded "infoList" entries.
 */
package protocol.request;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.List;

import db.DbManager;
import protocol.XoneApi;
import protocol.meta.AppInfo;
import com.netease.xone.common.AppConstants;

public class InfoIdsRequest extends BaseRequest {

	private boolean saveToDb;
	private int category;
	private int targetId;
	private int pageSize;
	
	public InfoIdsRequest(boolean saveToDb, int category, int targetId, int pageSize) {
		super(ID_INFO_IDS);
		this.saveToDb = saveToDb;
		this.category = category;
		this.targetId = targetId;
		this.pageSize = pageSize; 
	}

	@Override
	public void process() {
		toJsonObject(XoneApi.getInstance().getInfoIds(category, targetId, pageSize));
	}

	@Override
	protected void onResponse(int requestCode, Object result) {
		if (result instanceof JsonElement) {
			// Created before parsing, so a failure still posts an InfoIdsResult, holding whichever
			// fields were filled before the exception.
			InfoIdsResult infoIdResult = new InfoIdsResult();
			try {
				JsonObject object = ((JsonElement) result).getAsJsonObject();
				JsonElement idJson = object.get("infoIds");
				Gson gson = new Gson();
				Type type = new StringListType(InfoIdsRequest.this).getType();
				infoIdResult.code = requestCode;
				infoIdResult.type = this.category;
				infoIdResult.id = this.targetId;
				infoIdResult.infoIds = gson.fromJson(idJson, type);
				
				JsonElement json = object.get("infoList");
				List<AppInfo> appInfoList = gson.fromJson(json, new InfoListType(InfoIdsRequest.this).getType());
				// The delete runs whenever saveToDb is true, so an empty "infoList" leaves the
				// cached group empty.
				if ( saveToDb ) {
				    DbManager.appInfoStore.deleteByGroupAndSortType(category, targetId);
				    if (appInfoList.size() > 0)
				        DbManager.appInfoStore.insertInfos(category, targetId, appInfoList);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			postResult(AppConstants.RESULT_OK, infoIdResult);
		}
	}

}
