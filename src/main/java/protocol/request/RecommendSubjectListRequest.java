/*
 * Requests the recommended subjects and posts the reply's "list" array as a List of Subject.
 * process sends the call through toJsonObject. onResponse deserializes the array with Gson and the
 * TypeToken subclass below, and posts nothing when the reply is null or not JSON.
 */
package protocol.request;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import protocol.XoneApi;
import protocol.meta.Subject;
import com.netease.xone.common.AppConstants;

public class RecommendSubjectListRequest extends BaseRequest {

    public RecommendSubjectListRequest() {
        super(ID_RECOMMEND_SUBJECT_LIST);
    }

    @Override
    public void process() {
        toJsonObject(XoneApi.getInstance().getRecommendSubjectList());
    }
    
    @Override
    protected void onResponse(int seq, Object data) {
        List<Subject> subjects = null;
        if (data != null && data instanceof JsonElement) {
            JsonObject obj = ((JsonElement) data).getAsJsonObject();
            JsonElement listObj = obj.get("list");
            Gson gson = new Gson();
            Type t = new GetAllType().getType();
            subjects = gson.fromJson(listObj, t);
            postResult(AppConstants.RESULT_OK, subjects);
        }
    }
    
    /**
     * Holds List<Subject> at runtime so Gson creates Subject elements rather than maps.
     */
    private class GetAllType extends TypeToken<List<Subject>> {
    
    }
}
