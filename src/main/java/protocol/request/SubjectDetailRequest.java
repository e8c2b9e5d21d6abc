/*
 * Fetches one subject by id and name and posts it as a Subject. process sends both values to
 * XoneApi.getSubjectDetail. onResponse maps the reply's "subject" object with Gson, and a null or
 * non-JSON reply posts nothing.
 */
package protocol.request;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import protocol.XoneApi;
import protocol.meta.Subject;
import com.netease.xone.common.AppConstants;

public class SubjectDetailRequest extends BaseRequest {

    private String name;
    private int id;

    public SubjectDetailRequest(int id, String name) {
        super(ID_SUBJECT_DETAIL);
        this.id = id;
        this.name = name;
    }

    @Override
    public void process() {
        toJsonObject(XoneApi.getInstance().getSubjectDetail(id, name));
    }

    @Override
    protected void onResponse(int seq, Object data) {
        Subject subject = null;
        if (data != null && data instanceof JsonElement) {
            JsonObject obj = ((JsonElement) data).getAsJsonObject();
            JsonElement listObj = obj.get("subject");
            Gson gson = new Gson();
            // Gson takes the target type from the class literal, since this is a single object and
            // not a generic list.
            subject = gson.fromJson(listObj, Subject.class);
            postResult(AppConstants.RESULT_OK, subject);
        }
    }
}
