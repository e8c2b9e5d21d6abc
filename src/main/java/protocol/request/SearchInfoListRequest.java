/*
 * Searches app info by keyword one page at a time and keeps the results in AppInfoStore.
 * onResponse reads "total" and "list" from the reply's "searchResult" object. It clears the stored
 * group when a first page arrives, inserts the new items, and posts only the total and a has-more
 * flag. Callers read the items from the store, not from the posted result.
 */
package protocol.request;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import db.appinfo.AppInfoStore;
import protocol.XoneApi;
import protocol.meta.AppInfo;
import com.netease.xone.common.AppConstants;

public class SearchInfoListRequest extends BaseRequest {

    private String keyword;
    private int page;
    private int pageSize;

    public SearchInfoListRequest(String keyword, int page, int pageSize) {
        super(ID_SEARCH_INFO_LIST);
        this.keyword = keyword;
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public void process() {
        toJsonObject(XoneApi.getInstance().searchInfoList(keyword, page, pageSize));
    }

    @Override
    protected void onResponse(int seq, Object data) {
        List<AppInfo> list = null;
        if (data != null && data instanceof JsonElement) {
            JsonObject obj = ((JsonElement) data).getAsJsonObject();
            JsonElement result = obj.get("searchResult");
            JsonObject post = result.getAsJsonObject();
            int total = post.get("total").getAsInt();
            JsonElement listObj = post.get("list");
            Gson gson = new Gson();
            Type t = new BindDeviceType().getType();
            list = gson.fromJson(listObj, t);
			// A full page is pageSize items; a null list reports no more pages.
			boolean hasMore = list != null && list.size() == pageSize;
			// A page of 1 or less starts a new search, so rows from the previous search are
			// dropped before new ones go in; later pages append.
			if (page <= 1) {
				AppInfoStore.deleteByGroupAndSortType(12L, 0L);
            }
            
            // An empty or null page leaves the store as it is.
            if (list != null && list.size() > 0) {
                AppInfoStore.insertInfos(12L, 0L, list);
            }
            // With pageSize 10, a reply of 10 items posts {total, true} and a reply of 4 posts
            // {total, false}.
            postResult(AppConstants.RESULT_OK, new Object[]{total, hasMore});
        }
    }

    private class BindDeviceType extends TypeToken<List<AppInfo>> {

    }

    @Override
    protected void onError(int seq, Object data) {
        postError(seq, data);
    }
}
