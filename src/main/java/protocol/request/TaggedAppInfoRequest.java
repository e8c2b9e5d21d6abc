/*
 * Fetches an info list by name through XoneApi.getInfoList and either caches it or hands it back,
 * depending on groupId and subId. With both ids zero or above, the decoded entries go into the
 * store under that group and sort type, and RESULT_OK is posted with null. With either id
 * negative, nothing is stored and the decoded list itself is posted.
 */
package protocol.request;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import db.DbManager;
import protocol.XoneApi;
import protocol.meta.AppInfo;
import com.netease.xone.common.AppConstants;

public class TaggedAppInfoRequest extends BaseRequest {
    private String name;
    /**
     * saveToDb controls only the delete. Insertion happens whenever both ids are valid and the
     * list is non-empty, so with saveToDb false the new rows are added alongside the old ones.
     */
    private boolean saveToDb;
    private int groupId;
    private int subId;

    public TaggedAppInfoRequest(boolean saveToDb, int groupId, int subId,
            String name) {
        super(ID_INFO_LIST);
        this.saveToDb = saveToDb;
        this.groupId = groupId;
        this.subId = subId;
        this.name = name;
    }

    @Override
    public void process() {
        toJsonObject(XoneApi.getInstance().getInfoList(this.name));
    }

    @Override
    protected void onResponse(int requestCode, Object result) {
        if (result instanceof JsonElement) {
            List<AppInfo> tmpList = null;
            try {
                JsonObject object = ((JsonElement) result).getAsJsonObject();

                JsonElement json = object.get("list");

                Gson gson = new Gson();
                tmpList = gson.fromJson(json, new TaggedAppInfoType(
                        TaggedAppInfoRequest.this).getType());
                // The group is cleared only after the reply has been parsed into a list.
                if (tmpList != null && saveToDb && groupId >= 0 && subId >= 0)
                    DbManager.appInfoStore.deleteByGroupAndSortType(groupId, subId);
                if (tmpList.size() > 0 && groupId >= 0 && subId >= 0)
                    DbManager.appInfoStore.insertInfos(groupId, subId, tmpList);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // with a valid group the list is stored, otherwise it is handed over directly
            if (groupId >= 0 && subId >= 0) {
                postResult(AppConstants.RESULT_OK, null);
            } else {
                postResult(AppConstants.RESULT_OK, tmpList);
            }

        }
    }
}
