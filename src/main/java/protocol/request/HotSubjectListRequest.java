/*
 * Fetches the hottest subject list through XoneApi and posts it as a List of Subject. process
 * builds the request and hands it to toJsonObject. onResponse later gets the parsed reply, reads
 * its "list" array and deserializes it with Gson, using the private TypeToken subclass for the
 * element type.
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

public class HotSubjectListRequest extends BaseRequest {

    public HotSubjectListRequest() {
        super(ID_HOT_SUBJECT_LIST);
    }

    @Override
    public void process() {
        toJsonObject(XoneApi.getInstance().getHotestSubjectList());
    }

    @Override
    protected void onResponse(int seq, Object data) {
        List<Subject> subjects = null;
        // instanceof is false for null as well, so a missing or non-JSON reply posts nothing from
        // here.
        if (data instanceof JsonElement) {
            JsonObject obj = ((JsonElement) data).getAsJsonObject();
            JsonElement listObj = obj.get("list");
            Gson gson = new Gson();
            Type t = new GetVersionType().getType();
            subjects = gson.fromJson(listObj, t);
            postResult(AppConstants.RESULT_OK, subjects);
        }
    }

    /**
     * Subclassing TypeToken keeps List<Subject> available at runtime, so Gson builds Subject
     * objects instead of generic maps.
     */
    private class GetVersionType extends TypeToken<List<Subject>> {

    }
}
