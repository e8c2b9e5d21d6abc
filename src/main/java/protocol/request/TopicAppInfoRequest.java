/*
 * Fetches a page of a topic's info entries through XoneApi.getTopicInfoList, keyed by topic id or,
 * when the id is not positive, by topic name. The reply's "list" becomes AppInfo entries cached
 * under group 8, and its "topic" object becomes a TopicVO. The posted payload is a three-element
 * array: hasMore for a page of exactly 25, the entry count, and the topic.
 */
package protocol.request;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import db.DbManager;
import protocol.XoneApi;
import protocol.meta.AppInfo;
import protocol.meta.TopicVO;
import com.netease.xone.common.AppConstants;

public class TopicAppInfoRequest extends BaseRequest {
    private String topicName;
    private long topicId;
    private int mode;
    private int page;

    public TopicAppInfoRequest(long topicId, String topicName, int mode,
            int page) {
        super(ID_TOPIC_INFO_LIST);
        this.topicName = topicName;
        this.topicId = topicId;
        this.mode = mode;
        this.page = page;
    }

    @Override
    public void process() {
        toJsonObject(XoneApi.getInstance().getTopicInfoList(this.topicId, this.topicName,
                this.mode, this.page));
    }

    @Override
    protected void onResponse(int requestCode, final Object result) {
        if (result instanceof JsonElement) {
            // Any failure while parsing or caching reports an error instead of a result.
            Object[] retParams = new Object[3];
            try {
                JsonObject object = ((JsonElement) result).getAsJsonObject();
                JsonElement json = object.get("list");
                Gson gson = new Gson();
                List<AppInfo> appInfos = gson.fromJson(json,
                        new AppInfoListToken(TopicAppInfoRequest.this).getType());

                boolean hasMore = false;
                // a full page of 25 means more items may follow
                if (appInfos != null
                        && appInfos.size() == 25)
                    hasMore = true;
                else
                    hasMore = false;

                json = object.get("topic");
                TopicVO topic = gson.fromJson(json,
                        new TopicVOToken(TopicAppInfoRequest.this).getType());

                retParams[0] = Boolean.valueOf(hasMore);
                // An absent list throws here, which leads to the error path below.
                retParams[1] = Integer.valueOf(appInfos.size());
                retParams[2] = topic;

                // without a topic id the topic name's hash identifies the group
                long groupId2;
                // Example: topic id 42 keys group 8 by 42, while topic id 0 with name "ab" keys it
                // by "ab".hashCode(), which is 97*31+98 = 3105. The hash can be negative, and a
                // null name with id 0 throws and posts an error.
                if (topicId > 0) {
                    groupId2 = topicId;
                } else {
                    groupId2 = topicName.hashCode();
                }

                // Compared with IdAppInfoRequest.MODE_REFRESH, so a refresh clears the topic's
                // cached rows before the new page is inserted.
                if (mode == IdAppInfoRequest.MODE_REFRESH)
                    DbManager.appInfoStore.deleteByGroupAndSortType(
                            8L, groupId2);
                if (appInfos.size() > 0)
                    DbManager.appInfoStore.insertInfos(8L,
                            groupId2, appInfos);
            } catch (Exception e) {
                e.printStackTrace();
                postError(AppConstants.RESULT_TRANSACTION_FAIL, null);
                return;
            }
            // Reached only when every step in the try block finished, so all three slots of
            // retParams are filled.
            postResult(AppConstants.RESULT_OK, retParams);
        } else
            postError(AppConstants.RESULT_TRANSACTION_FAIL, null);
    }
}
