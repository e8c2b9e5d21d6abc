/*
 * Fetches a page of comment discussions through XoneApi.getCommentDiscussList, converts each
 * InfoComment into an AppInfo, and caches those rows under group 101, sort type 0. The conversion
 * lets comments share the app info store used by the other feeds. Each copy gets info type 10 and
 * keeps the comment's id, user, digest, info and time. A cursor of zero or less clears the cached
 * group before insertion. The posted payload pairs hasMore with the last comment's time.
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

public class CommentPageRequest extends BaseRequest {
    private long cursor;
    private long timestamp;
    private int kind;

    public CommentPageRequest(int kind, long cursor, long timestamp) {
        super(ID_COMMENT_DISCUSS_LIST);
        this.timestamp = timestamp;
        this.kind = kind;
        this.cursor = cursor;
    }

    @Override
    public void process() {
        toJsonObject(XoneApi.getInstance().getCommentDiscussList(this.kind, this.cursor,
                this.timestamp));
    }

    @Override
    protected void onResponse(int requestCode, final Object result) {
        if (result instanceof JsonElement) {
            List<InfoComment> comments;
            List<AppInfo> appInfos;
            boolean hasMore = false;
            long timestamp = -1;

            try {
                JsonObject object = ((JsonElement) result).getAsJsonObject();
                JsonElement json = object.get("list");
                Gson gson = new Gson();
                comments = gson.fromJson(json,
                        new CommentPageType(CommentPageRequest.this).getType());

                // The timestamp is read from the comment list, not the converted list. Both hold
                // the same times in the same order, since the loop below copies each comment in
                // sequence.
                if (comments != null && comments.size() > 0)
                    timestamp = comments.get(comments.size() - 1).getTime();
                else
                    timestamp = -1;

                // a full page of 25 means more items may follow
                if (comments != null
                        && comments.size() == 25)
                    hasMore = true;
                else
                    hasMore = false;

                // An absent list leaves timestamp at -1 and hasMore false, and the loop then
                // throws before anything is stored.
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
                    DbManager.appInfoStore.deleteByGroupAndSortType(101L, 0L);
                if (appInfos.size() > 0)
                    DbManager.appInfoStore.insertInfos(101L, 0L, appInfos);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The payload is {hasMore, timestamp}, posted with RESULT_OK even after a caught
            // exception.
            postResult(AppConstants.RESULT_OK, new Object[] {
                    Boolean.valueOf(hasMore), Long.valueOf(timestamp)});
        } else
            postError(AppConstants.RESULT_TRANSACTION_FAIL, null);
    }
}
