/*
 * Fetches one source by id and posts it as a Source. process sends the id through
 * XoneApi.getSourceDetail. onResponse maps the reply's "source" object with Gson and posts nothing
 * for a null or non-JSON reply.
 */
package protocol.request;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import protocol.XoneApi;
import protocol.meta.Source;
import com.netease.xone.common.AppConstants;

public class SourceDetailRequest extends BaseRequest {

    private int id;

    public SourceDetailRequest(int id) {
        super(ID_SOURCE_DETAIL);
        this.id = id;
    }

    @Override
    public void process() {
        toJsonObject(XoneApi.getInstance().getSourceDetail(id));
    }

    @Override
    protected void onResponse(int seq, Object data) {
        Source source = null;
        if (data != null && data instanceof JsonElement) {
            JsonObject obj = ((JsonElement) data).getAsJsonObject();
            JsonElement listObj = obj.get("source");
            Gson gson = new Gson();
            // A single object needs no TypeToken; the class literal gives Gson the target type.
            source = gson.fromJson(listObj, Source.class);
            postResult(AppConstants.RESULT_OK, source);
        }
    }
}
