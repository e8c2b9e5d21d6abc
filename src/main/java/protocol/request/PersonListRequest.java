/*
 * Searches users by keyword one page at a time. process sends the keyword, page and pageSize.
 * onResponse reads the "searchResult" object, takes its "total" and "list" fields, and posts an
 * Object array of total, a has-more flag and the List of User.
 */
package protocol.request;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import protocol.XoneApi;
import protocol.meta.User;
import com.netease.xone.common.AppConstants;

public class PersonListRequest extends BaseRequest {

    private String keyword;
    private int page;
    private int pageSize;

    public PersonListRequest(String keyword, int page, int pageSize) {
        super(ID_PERSON_LIST);
        this.keyword = keyword;
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public void process() {
        toJsonObject(XoneApi.getInstance().getPersonList(keyword, page, pageSize));
    }

    @Override
    protected void onResponse(int seq, Object data) {
        List<User> list = null;
        if (data != null && data instanceof JsonElement) {
            JsonObject obj = ((JsonElement) data).getAsJsonObject();
            JsonElement result = obj.get("searchResult");
            JsonObject post = result.getAsJsonObject();
            // total is the server's overall match count and does not depend on the size of this
            // page.
            int total = post.get("total").getAsInt();
            JsonElement listObj = post.get("list");
            Gson gson = new Gson();
            Type t = new UnbindDeviceType().getType();
            list = gson.fromJson(listObj, t);
            // A full page is pageSize items; a null list reports no more pages.
            boolean hasMore = list != null && list.size() == pageSize;
            // With pageSize 20, a reply of 20 users posts {total, true, list} and a reply of 7
            // posts {total, false, list}. Callers read the array by position.
            postResult(AppConstants.RESULT_OK, new Object[]{total, hasMore, list});
        }
    }

    private class UnbindDeviceType extends TypeToken<List<User>> {

    }

    @Override
    protected void onError(int seq, Object data) {
        // The error code and data go to listeners unchanged.
        postError(seq, data);
    }
}
