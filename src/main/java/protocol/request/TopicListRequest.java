/*
 * Fetches the topic list for one id and hands the caller a typed list. process() builds the
 * request through the shared API object and sends it with toJsonObject; the base class then
 * delivers the parsed body to onResponse. onResponse reads the "list" array and maps it with Gson,
 * using a TypeToken subclass so the element type survives erasure.
 */
package protocol.request;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import protocol.XoneApi;
import protocol.meta.TopicVO;
import com.netease.xone.common.AppConstants;

public class TopicListRequest extends BaseRequest {

    private int id;

    public TopicListRequest(int id) {
        super(ID_TOPIC_LIST);
        this.id = id;
    }

    @Override
    public void process() {
        // The id is the one given at construction and is read here only.
        toJsonObject(XoneApi.getInstance().getTopicList(id));
    }

    @Override
    protected void onResponse(int seq, Object data) {
        List<TopicVO> topicVOs = null;
        // A body that is not a JsonElement posts nothing at all, neither a result nor an error.
        if (data != null && data instanceof JsonElement) {
            // getAsJsonObject throws if the body is a JSON array or primitive, so the server's top
            // level must be an object.
            JsonObject jsonObj = ((JsonElement) data).getAsJsonObject();
            JsonElement listObj = jsonObj.get("list");
            Gson gson = new Gson();
            // An anonymous-style TypeToken subclass carries the full List<TopicVO> type into Gson;
            // a bare List.class would yield untyped maps.
            Type t = new GetFlagType().getType();
            topicVOs = gson.fromJson(listObj, t);
            postResult(AppConstants.RESULT_OK, topicVOs);
        }
    }

    private class GetFlagType extends TypeToken<List<TopicVO>> {

    }
}
