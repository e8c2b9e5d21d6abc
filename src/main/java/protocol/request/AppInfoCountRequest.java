/*
 * Fetches a page of subject discussion entries for a target id, caches them in the app info store
 * under group 5 with the target id as sort type, and reports whether more may exist plus how many
 * arrived. process passes the stored target id, mode and page to XoneApi.getSubjectDiscussList and
 * hands the reply to toJsonObject. onResponse decodes the "list" array of a JsonElement result
 * with Gson. In refresh mode, judged by IdAppInfoRequest.MODE_REFRESH, it clears the cached group
 * before inserting the new entries.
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

public class AppInfoCountRequest extends BaseRequest {
    private int targetId;
    private int mode;
    private int page;

    public AppInfoCountRequest(int targetId, int mode, int page) {
        super(ID_SUBJECT_DISCUSS_LIST);
        this.targetId = targetId;
        this.mode = mode;
        this.page = page;
    }

    @Override
    public void process() {
        toJsonObject(XoneApi.getInstance().getSubjectDiscussList(this.targetId, this.mode,
                this.page));
    }

    @Override
    protected void onResponse(int requestCode, final Object result) {
        // A result that is not a JsonElement, including null, is reported as a transaction failure
        // with no payload.
        if (result instanceof JsonElement) {
            boolean hasMore = false;
            int count = 0;

            try {
                JsonObject object = ((JsonElement) result).getAsJsonObject();
                JsonElement json = object.get("list");
                Gson gson = new Gson();
                List<AppInfo> appInfos = gson.fromJson(json,
                        new AppInfoCountType(AppInfoCountRequest.this).getType());
                // a full page of 25 means more items may follow
                if (appInfos != null
                        && appInfos.size() == 25)
                    hasMore = true;
                else
                    hasMore = false;

                if (mode == IdAppInfoRequest.MODE_REFRESH)
                    DbManager.appInfoStore.deleteByGroupAndSortType(
                            5L,
                            Integer.valueOf(targetId).intValue());
                count = appInfos.size();
                if (appInfos.size() > 0)
                    DbManager.appInfoStore.insertInfos(5L,
                            Integer.valueOf(targetId).intValue(), appInfos);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The payload is {hasMore, count}. When parsing throws, hasMore stays false and count
            // stays 0, but the status is still RESULT_OK.
            postResult(AppConstants.RESULT_OK, new Object[] {
                    Boolean.valueOf(hasMore), Integer.valueOf(count)});
        } else
            postError(AppConstants.RESULT_TRANSACTION_FAIL, null);
    }
}
