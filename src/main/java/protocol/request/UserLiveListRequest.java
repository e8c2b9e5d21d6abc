/*
 * Fetches one page of a user's live list, stores it in the local info table and reports paging
 * state. process() sends the id, category and the since/until window. onResponse maps "list" to
 * AppInfo items, replaces the stored rows when since is not positive and appends the page
 * otherwise. The caller gets an Object[] of {hasMore, last} for the next page request.
 */
package protocol.request;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.http.HttpRequest;

import java.util.List;

import db.appinfo.AppInfoStore;
import protocol.XoneApi;
import protocol.meta.AppInfo;
import com.netease.xone.common.AppConstants;

public class UserLiveListRequest extends BaseRequest {

    private long until;

    private int category;

    private String id;

    private long since;

    /**
     * since and until bound the page; since <= 0 marks a first page, which clears the stored rows
     * in onResponse.
     */
    public UserLiveListRequest(final String id, final int category, final long since, final long until) {
        super(ID_USER_LIVE_LIST);
        this.id = id;
        this.until = until;
        this.category = category;
        this.since = since;
    }

    @Override
    public void process() {
        HttpRequest request = XoneApi.getInstance().getLiveList(id, category, since, until);
        toJsonObject(request);
    }

    @Override
    protected void onResponse(int result, Object data) {
        if (data instanceof JsonElement) {
            boolean hasMore = false;
            long last = -1;
            try {
                JsonObject result_o = ((JsonElement) data).getAsJsonObject();
                JsonElement element = result_o.get("list");
                // UserLiveListToken supplies the List<AppInfo> type that Gson needs to build typed
                // elements.
                List<AppInfo> list = new Gson().fromJson(element, new UserLiveListToken().getType());
                if(list != null && list.size() > 0){
                	// last is the time of the final item, e.g. a page whose last item has time T
                	// reports T, for use as the next window bound.
                	last = list.get(list.size() - 1).getTime();
                }
                else{
                	// An empty page reports -1 as last.
                	last = -1;
                }
                // a full page of 25 items means more may follow
                if(list != null && list.size()== 25)
                {
                	hasMore = true;
                }
                else{
                	hasMore = false;
                }
                // On a first page the stored rows for group 13 and this id are removed before the
                // new page goes in, so a refresh replaces rather than appends.
                if(since <= 0){
                    // Long.valueOf throws on a non-numeric id; that lands in the catch below.
                    AppInfoStore.deleteByGroupAndSortType(13, Long.valueOf(id));
                }
                if(list.size() > 0){
                	AppInfoStore.insertInfos(13, Long.valueOf(id), list);
                }
            } catch (Exception e) {
                // Any failure while parsing or storing is printed only; the result below is still
                // posted with whatever hasMore and last held at that point.
                e.printStackTrace();
            }
            // Example: 25 items whose last has time T post {true, T}; 10 items post {false, their
            // last time}; 0 items post {false, -1}.
            postResult(AppConstants.RESULT_OK, new Object[]{hasMore, last});
        } else {
            // Only a body that is not a JsonElement is reported as a failure.
            postError(AppConstants.RESULT_TRANSACTION_FAIL, null);
        }
    }
}
