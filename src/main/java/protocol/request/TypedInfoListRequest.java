/*
 * Fetches the comments, forwards or praises of one target key through XoneApi.getInfoCfp and posts
 * the decoded list with RESULT_OK. The type field picks both the Gson token and the store method:
 * insertComments, insertForwards or insertPraises. All three store under group 14, with the type
 * as sort type and the target key as detail. On a first page, with a cursor of zero or less, the
 * rows for that key are deleted first, so later pages append. The static skipDb flag bypasses the
 * store entirely.
 */
package protocol.request;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import db.DbManager;
import protocol.XoneApi;
import protocol.meta.InfoComment;
import protocol.meta.InfoForward;
import protocol.meta.InfoPraise;
import com.netease.xone.common.AppConstants;

public class TypedInfoListRequest extends BaseRequest {
    public static final int TYPE_COMMENT = 1;
    public static final int TYPE_FORWARD = 2;
    public static final int TYPE_PRAISE = 3;

    private static final int DEFAULT_TYPE = TYPE_COMMENT;

    private long cursor;
    private long timestamp;
    private int type;
    private String targetKey;
    private int page;

    // when set, results are passed on without touching the local store
    public static boolean skipDb = false;

    public TypedInfoListRequest(String targetKey, int type, int page,
            long cursor, long timestamp) {
        super(ID_INFO_CFP);
        this.targetKey = targetKey;
        this.type = type;
        this.page = page;
        this.cursor = cursor;
        this.timestamp = timestamp;
    }

    @Override
    public void process() {
        toJsonObject(XoneApi.getInstance().getInfoCfp(this.targetKey, this.type, this.page,
                this.cursor, this.timestamp));
    }

    @Override
    protected void onResponse(int requestCode, final Object result) {
        if (result instanceof JsonElement) {
            try {
                JsonObject object = ((JsonElement) result).getAsJsonObject();
                JsonElement json = object.get("list");
                Gson gson = new Gson();
                // A type outside 1 to 3 matches no case, so nothing is posted for a JSON reply.
                switch (type) {
                    case TYPE_COMMENT:
                        List<InfoComment> comments = gson.fromJson(json,
                                new TypedCommentListType(TypedInfoListRequest.this).getType());
                        // Because skipDb is static, setting it affects every request whose reply
                        // arrives afterward, including ones already sent, until it is reset.
                        if (skipDb) {
                            postResult(AppConstants.RESULT_OK, comments);
                            return;
                        }
                        // For example, cursor 0 for key k replaces k's cached comments, while a
                        // cursor of 77 appends the new page to them.
                        if (cursor <= 0)
                            DbManager.appInfoStore.deleteByGroupSortInfoAndDetail(
                                    14L, type, null,
                                    targetKey);
                        // Unlike the AppInfo requests, there is no size check before inserting, so
                        // the list goes to the store exactly as decoded.
                        DbManager.appInfoStore.insertComments(14L, type,
                                targetKey, comments);
                        // Posted after storing, so a store exception skips this line and the catch
                        // posts an error instead.
                        postResult(AppConstants.RESULT_OK, comments);
                        break;
                    case TYPE_FORWARD:
                        // Same sequence as the comment case, with InfoForward entries and
                        // insertForwards.
                        List<InfoForward> forwards = gson.fromJson(json,
                                new ForwardListType(TypedInfoListRequest.this).getType());
                        if (skipDb) {
                            postResult(AppConstants.RESULT_OK, forwards);
                            return;
                        }
                        if (cursor <= 0)
                            DbManager.appInfoStore.deleteByGroupSortInfoAndDetail(
                                    14L, type, null,
                                    targetKey);
                        DbManager.appInfoStore.insertForwards(14L, type,
                                targetKey, forwards);
                        postResult(AppConstants.RESULT_OK, forwards);
                        break;
                    case TYPE_PRAISE:
                        // Same sequence again, with InfoPraise entries and insertPraises.
                        List<InfoPraise> praises = gson.fromJson(json,
                                new PraiseListType(TypedInfoListRequest.this).getType());
                        if (skipDb) {
                            postResult(AppConstants.RESULT_OK, praises);
                            return;
                        }
                        if (cursor <= 0)
                            DbManager.appInfoStore.deleteByGroupSortInfoAndDetail(
                                    14L, type, null,
                                    targetKey);
                        DbManager.appInfoStore.insertPraises(14L, type,
                                targetKey, praises);
                        postResult(AppConstants.RESULT_OK, praises);
                        break;
                }
            } catch (Exception e) {
                // Any exception here, including in the store, reaches the caller as an error.
                e.printStackTrace();
                postError(AppConstants.RESULT_TRANSACTION_FAIL, null);
            }
        } else {
            // A result that is not a JsonElement, including null, posts a transaction failure.
            postError(AppConstants.RESULT_TRANSACTION_FAIL, null);
        }
    }
}
