/*
 * Fetches an at-discussion feed through XoneApi.getAtDiscussList and handles two reply shapes,
 * chosen by type. TYPE_APP decodes AppInfo entries and caches them under group 11. TYPE_COMMENT
 * decodes InfoComment entries, copies each into an AppInfo with info type 10, and caches them
 * under group 104; both branches use sort type 0. In either branch a cursor of zero or less clears
 * the group first, a page of exactly 25 sets hasMore, and the last entry's time is posted for
 * paging.
 */
package protocol.request;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import db.DbManager;
import protocol.XoneApi;
import protocol.meta.AppInfo;
import protocol.meta.InfoComment;
import com.netease.xone.common.AppConstants;

public class InfoListRequest extends BaseRequest {
    /**
     * These constants are compared with the type field in onResponse. The type is also sent
     * unchanged to XoneApi together with subType.
     */
    public static final int TYPE_APP = 1;
    public static final int TYPE_COMMENT = 2;

    private long cursor;
    private long timestamp;
    private int type;
    private int subType;

    public InfoListRequest(int type, int subType, long cursor, long timestamp) {
        super(ID_AT_DISCUSS_LIST);
        this.type = type;
        this.timestamp = timestamp;
        this.subType = subType;
        this.cursor = cursor;
    }

    @Override
    public void process() {
        toJsonObject(XoneApi.getInstance().getAtDiscussList(type, subType, cursor,
                timestamp));
    }

    @Override
    protected void onResponse(int requestCode, final Object result) {

        if (result instanceof JsonElement) {
            List<AppInfo> appInfos;
            List<InfoComment> comments;
            boolean hasMore = false;
            long timestamp = -1;

            try {
                JsonObject object = ((JsonElement) result).getAsJsonObject();
                JsonElement json = object.get("list");
                Gson gson = new Gson();
                // Any other type value skips both branches and posts RESULT_OK with false and -1
                // without touching the store.
                if (type == TYPE_APP) {
                    appInfos = gson.fromJson(json,
                            new AppInfoListType(InfoListRequest.this).getType());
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

                    // A cursor of zero or below removes the old rows before the new ones are
                    // stored; higher cursors append to them.
                    if (cursor <= 0)
                        DbManager.appInfoStore
                                .deleteByGroupAndSortType(11L, 0L);
                    if (appInfos.size() > 0)
                        DbManager.appInfoStore.insertInfos(11L, 0L, appInfos);
                } else if (type == TYPE_COMMENT) {
                    comments = gson.fromJson(json,
                            new CommentListType(InfoListRequest.this).getType());
                    // For example, a 25-comment page whose last comment has time 5000 posts {true,
                    // 5000}, while a 3-comment page posts {false, time of the third}.
                    if (comments != null && comments.size() > 0)
                        timestamp = comments.get(comments.size() - 1).getTime();
                    else
                        timestamp = -1;

                    if (comments != null
                            && comments.size() == 25)
                        hasMore = true;
                    else
                        hasMore = false;

                    // The copies keep the comment order, so the cached rows end with the same
                    // entry whose time was posted.
                    appInfos = new ArrayList<AppInfo>();
                    for (InfoComment comment : comments) {
                        AppInfo info = new AppInfo();
                        info.setInfoId(comment.commentId);
                        info.setInfoType(10);
                        info.setUser(comment.user);
                        info.setDigest(comment.digest);
                        info.setInfo(comment.info);
                        info.setTime(comment.time);
                        appInfos.add(info);
                    }

                    if (cursor <= 0)
                        DbManager.appInfoStore.deleteByGroupAndSortType(104L, 0L);
                    if (appInfos.size() > 0)
                        DbManager.appInfoStore.insertInfos(104L, 0L, appInfos);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A parse failure in either branch still reaches this line and posts RESULT_OK with
            // the values set so far.
            postResult(AppConstants.RESULT_OK, new Object[] {
                    Boolean.valueOf(hasMore), Long.valueOf(timestamp)});
        } else
            postError(AppConstants.RESULT_TRANSACTION_FAIL, null);

    }
}
