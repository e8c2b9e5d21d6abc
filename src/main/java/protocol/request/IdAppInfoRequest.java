/*
 * Fetches a source's info list through XoneApi.getSourceInfoList and caches the AppInfo entries
 * under group 4, with the target id parsed as an int for the sort type. In refresh mode the cached
 * group is cleared before inserting. In load-more mode, a page of exactly 25 sets hasMore and
 * carries the last entry's time back for paging. The mode constants are shared with other requests
 * in this package.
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

public class IdAppInfoRequest extends BaseRequest {
    public static final int MODE_LOAD_MORE = 0;
    /**
     * MODE_REFRESH is also the value AppInfoCountRequest and TopicAppInfoRequest compare against
     * before clearing their cached groups.
     */
    public static final int MODE_REFRESH = 1;

    private String targetId;
    private int mode;
    private int pageSize;
    private long timestamp;

    public IdAppInfoRequest(String targetId, int mode, int pageSize,
            long timestamp) {
        super(ID_SOURCE_INFO_LIST);
        this.targetId = targetId;
        this.mode = mode;
        this.pageSize = pageSize;
        this.timestamp = timestamp;
    }

    @Override
    public void process() {
        toJsonObject(XoneApi.getInstance().getSourceInfoList(targetId, mode,
                pageSize, timestamp));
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
                        new IdAppInfoType(IdAppInfoRequest.this).getType());

                // Only load-more pages can report hasMore, so a refresh posts false and -1 even
                // with 25 entries. For example, a load-more reply of 25 items ending at time 900
                // posts {true, 900}, while 24 items post {false, -1}.
                if (mode == MODE_LOAD_MORE && appInfos != null
                        && appInfos.size() == 25) {
                    hasMore = true;
                    timestamp = appInfos.get(appInfos.size() - 1).getTime();
                    hasMore = true;
                } else {
                    timestamp = -1;
                    hasMore = false;
                }

                // targetId is parsed as a decimal int here. A non-numeric id throws
                // NumberFormatException, which is caught below, so nothing is cached but RESULT_OK
                // is still posted.
                if (mode == MODE_REFRESH)
                    DbManager.appInfoStore.deleteByGroupAndSortType(
                            4L,
                            Integer.valueOf(targetId).intValue());
                if (appInfos.size() > 0)
                    DbManager.appInfoStore.insertInfos(4L,
                            Integer.valueOf(targetId).intValue(), appInfos);
            } catch (Exception e) {
                e.printStackTrace();
            }

            postResult(AppConstants.RESULT_OK, new Object[] {
                    Boolean.valueOf(hasMore), Long.valueOf(timestamp)});
        } else
            postError(AppConstants.RESULT_TRANSACTION_FAIL, null);
    }
}
