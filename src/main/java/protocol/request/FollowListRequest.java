/*
 * Fetches one page of the follow list for userId, sorted by sortType from cursor, and posts it as
 * a List<User>.
 */
package protocol.request;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.List;

import protocol.XoneApi;
import protocol.meta.User;
import com.netease.xone.common.AppConstants;

/*
 * 获取用户粉丝列表
 */
public class FollowListRequest extends BaseRequest {

    private String userId;
    private long pageSize;
    private int sortType;
    private long cursor;

    public FollowListRequest(String userId, int sortType, long cursor, long pageSize) {
        super(ID_FOLLOW_LIST);
        this.userId = userId;
        this.pageSize = pageSize;
        this.sortType = sortType;
        this.cursor = cursor;
    }

    @Override
    public void process() {
        // All four parameters are passed unchanged to getFollowList through the shared XoneApi
        // instance.
        toJsonObject(XoneApi.getInstance().getFollowList(userId, sortType, cursor, pageSize));
    }

    @Override
    protected void onResponse(int statusCode, Object result) {
        // Only a JSON result is turned into a list. Any other result, including null, leaves this
        // method without posting anything.
        if (result != null && result instanceof JsonElement) {
            JsonElement list = ((JsonElement) result).getAsJsonObject().get("list");
            Gson gson = new Gson();
            // An absent "list" yields a null list, which is still posted as RESULT_OK.
            List<User> userList = gson.fromJson(list, new FollowerTypeToken(this).getType());
            postResult(AppConstants.RESULT_OK, userList);
        }
    }
}
