/*
 * Fetches a discuss list for a type and value. It replaces the AppInfo rows cached in AppInfoStore
 * under group 6, sort type 0, then posts whether the new list had any entries.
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

public class DiscussListRequest extends BaseRequest {

    private int type;
    private int value;

    public DiscussListRequest(int type, int value) {
        super(ID_DISCUSS_LIST);
        this.type = type;
        this.value = value;
    }

    @Override
    public void process() {
        toJsonObject(XoneApi.getInstance().getDiscussList(type, value));
    }

    @Override
    protected void onResponse(int seq, Object data) {
        if (data != null && data instanceof JsonElement) {
            List<AppInfo> list;
            JsonObject obj = ((JsonElement) data).getAsJsonObject();
            JsonElement listObj = obj.get("list");
            Gson gson = new Gson();
            Type t = new SetVolumeType().getType();
            list = gson.fromJson(listObj, t);
            // The old rows are deleted before the new list is checked, so an empty or missing
            // "list" leaves the cache empty for this group.
            AppInfoStore.deleteByGroupAndSortType(6L, 0L);

			// hasNew becomes true only when at least one parsed item was inserted. For example, 3
			// items are stored and true is posted, while 0 items post false.
			boolean hasNew = false;
            if (list != null && list.size() > 0) {
                AppInfoStore.insertInfos(6L, 0L, list);
                hasNew = true;
            }
            postResult(AppConstants.RESULT_OK, hasNew);
        }
    }

    /**
     * Carries the generic type List<AppInfo> for Gson's fromJson.
     */
    private class SetVolumeType extends TypeToken<List<AppInfo>> {

    }
}
