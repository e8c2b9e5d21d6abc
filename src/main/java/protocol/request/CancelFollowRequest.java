/*
 * Sends a cancel-follow call for one key. On any response it posts that same key back with
 * RESULT_OK, so the caller knows which follow ended.
 */
package protocol.request;

import protocol.XoneApi;
import com.netease.xone.common.AppConstants;

public class CancelFollowRequest extends BaseRequest {

    private String key;

    public CancelFollowRequest(String key) {
        super(ID_CANCEL_FOLLOW);
        this.key = key;
    }

    @Override
    public void process() {
        toJsonObject(XoneApi.getInstance().cancelFollow(key));
    }

    /**
     * Neither seq nor data is read, so every response counts as success.
     */
    @Override
    protected void onResponse(int seq, Object data) {
        postResult(AppConstants.RESULT_OK, key);
    }
}
