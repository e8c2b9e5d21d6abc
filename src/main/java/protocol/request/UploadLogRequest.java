/*
 * Uploads a log through the API and reports the id the server gives the stored file. It extends
 * BaseLoader rather than BaseRequest, so results arrive in deliverSuccess as a raw string, which
 * is parsed with org.json. A body whose "success" is true yields its "fileId"; any other outcome
 * becomes an internal error.
 */
package protocol.request;

import org.json.JSONException;
import org.json.JSONObject;

import com.netease.loader.BaseLoader;
import com.netease.xone.common.ErrorMessages;
import protocol.XoneApi;
import com.netease.xone.common.AppConstants;
import com.netease.task.ErrorCodes;

public class UploadLogRequest extends BaseLoader {

    public UploadLogRequest() {
        super(BaseRequest.ID_UPLOAD_LOG);
    }

    @Override
    public void process() {
        toJsonObject(XoneApi.getInstance().createLogRequest());
    }

    @Override
    protected void buildResult(int seq, Object data) {
        // The buildResult path is routed to postError, passing seq as the code and data as the
        // payload.
        postError(seq, data);
    }

    @Override
    protected void deliverSuccess(int seq, Object data) {
        JSONObject jo = null;
        boolean isExist = false;
        // Only a String body is parsed; any other type skips straight to the internal-error branch
        // below.
        if (data != null && data instanceof String) {
            try {
                jo = new JSONObject((String)data);
            } catch (JSONException e) {
                // A parse failure is printed and leaves jo null, which falls through to the error
                // post.
                e.printStackTrace();
            }
            // optBoolean gives false when "success" is missing, so a body without the key counts
            // as failure.
            if (jo != null && jo.optBoolean("success")) {
                isExist = true;
                // optString gives an empty string, not null, when "fileId" is absent.
                final String newInfo = jo.optString("fileId");
                postResult(AppConstants.RESULT_OK, newInfo);
            }
        }
        // isExist tracks whether a result was posted, so exactly one of postResult or postError is
        // sent per call.
        if (!isExist) {
            postError(ErrorCodes.CODE_INTERNAL, ErrorMessages.getErrorMessage(ErrorCodes.CODE_INTERNAL));
        }
    }
}
