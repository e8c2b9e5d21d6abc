/*
 * Requests a praised list page through XoneApi.getPraisedList using a kind, a cursor and a
 * timestamp, and caches the decoded AppInfo entries under group 9, sort type 0. onResponse derives
 * a paging timestamp from the last entry and sets hasMore when the page holds exactly 25 entries.
 * When the cursor is zero or negative it clears the cached group before inserting, so a first page
 * replaces old rows while later pages append.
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

public class AppInfoPageRequest extends BaseRequest {
    private long cursor;
    private long timestamp;
    private int kind;

    public AppInfoPageRequest(int kind, long cursor, long timestamp) {
        super(ID_PRAISED_LIST);
        this.timestamp = timestamp;
        this.kind = kind;
        this.cursor = cursor;
    }

    @Override
    public void process() {
        toJsonObject(XoneApi.getInstance().getPraisedList(this.kind, this.cursor,
                this.timestamp));
    }

    @Override
    protected void onResponse(int requestCode, final Object result) {
        if (result instanceof JsonElement) {
            List<AppInfo> appInfos;
            boolean hasMore = false;
            long timestamp = -1;

            try {
                JsonObject object = ((JsonElement) result).getAsJsonObject();
                JsonElement json = object.get("list");
                Gson gson = new Gson();
                appInfos = gson.fromJson(json,
                        new AppInfoPageType(AppInfoPageRequest.this).getType());

                // The last entry's time is posted back as the paging timestamp. For example, a
                // page whose final entry has time 1200 yields 1200, and an empty or absent list
                // yields -1.
                if (appInfos != null && appInfos.size() > 0)
                    timestamp = appInfos.get(appInfos.size() - 1).getTime();
                else
                    timestamp = -1;

                // a full page of 25 means more items may follow
                if (appInfos != null
                        && appInfos.size() == 25)
                    hasMore = true;
                else
                    hasMore = false;

                if (cursor <= 0)
                    DbManager.appInfoStore.deleteByGroupAndSortType(9L, 0L);
                if (appInfos.size() > 0)
                    DbManager.appInfoStore.insertInfos(9L, 0L, appInfos);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The payload is {hasMore, timestamp}. A parse failure still posts RESULT_OK with the
            // values set so far, which start as false and -1.
            postResult(AppConstants.RESULT_OK, new Object[] {
                    Boolean.valueOf(hasMore), Long.valueOf(timestamp)});
        } else
            postError(AppConstants.RESULT_TRANSACTION_FAIL, null);
    }
}
