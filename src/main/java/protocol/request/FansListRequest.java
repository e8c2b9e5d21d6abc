/*
 * Fetches one page of a user's fans list, sorted by sortType and starting at cursor, and posts it
 * as a List<User>.
 */
package protocol.request;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.List;

import protocol.XoneApi;
import protocol.meta.User;
import com.netease.xone.common.AppConstants;

/*
 * 获取喜欢用户列表（用户偶像列表）
 */
public class FansListRequest extends BaseRequest {
    private String userId;
    private long pageSize;
    private int sortType;
    private long cursor;

    /**
     * The parameter order is userId, sortType, cursor, pageSize, and the values go to getFansList
     * in that same order.
     */
    public FansListRequest(String userId, int sortType, long cursor,
            long pageSize) {
        super(ID_FANS_LIST);
        this.userId = userId;
        this.pageSize = pageSize;
        this.sortType = sortType;
        this.cursor = cursor;
    }

    @Override
    public void process() {
        toJsonObject(XoneApi.getInstance().getFansList(userId, sortType, cursor,
                pageSize));
    }

    @Override
    protected void onResponse(int statusCode, Object result) {
        // A null or non-JSON result posts nothing.
        if (result != null && result instanceof JsonElement) {
            JsonElement list = ((JsonElement) result).getAsJsonObject().get(
                    "list");
            Gson gson = new Gson();
            // Deserializes the "list" member; if it is absent, the posted list is null.
            List<User> userList = gson.fromJson(list,
                    new FollowingTypeToken(this).getType());
            postResult(AppConstants.RESULT_OK, userList);
        }
    }
}
