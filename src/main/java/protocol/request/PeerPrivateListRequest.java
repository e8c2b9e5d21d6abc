/*
 * Fetches the private letters exchanged with one peer, saves them locally and then posts them. The
 * constructor keeps its start and end strings in title and content. process sends them, together
 * with type and the peer id, to XoneApi.getPeerPrivateList. onResponse parses the reply's "list"
 * into LetterVO objects.
 */
package protocol.request;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import app.util.AppUtils;
import protocol.XoneApi;
import protocol.meta.LetterVO;
import com.netease.xone.common.AppConstants;

public class PeerPrivateListRequest extends BaseRequest {

    private int type;
    private String peerId;
    private String title;
    private String content;

    /**
     * type is the page size, start and end the maxTime and sinceTime, uid the peer's user id.
     */
    public PeerPrivateListRequest(int type, String uid, String start, String end) {
        super(ID_PEER_PRIVATE_LIST);
        // start lands in title and end in content; process depends on this mapping when it orders
        // the arguments.
        this.title = start;
        this.type = type;
        this.peerId = uid;
        this.content = end;
    }

    @Override
    public void process() {
        toJsonObject(XoneApi.getInstance().getPeerPrivateList(type, title, content, peerId));
    }

    @Override
    protected void onResponse(int seq, Object data) {
        List<LetterVO> letterVOs = null;
        if (data != null && data instanceof JsonElement) {
            JsonObject obj = ((JsonElement) data).getAsJsonObject();
            JsonElement listObj = obj.get("list");
            Gson gson = new Gson();
            Type t = new SendQueryType().getType();
            letterVOs = gson.fromJson(listObj, t);
            // Letters are saved under peerId before the result is posted, so listeners find them
            // already stored.
            AppUtils.saveLetters(letterVOs, peerId);
            postResult(AppConstants.RESULT_OK, letterVOs);
        }
    }

    private class SendQueryType extends TypeToken<List<LetterVO>> {

    }
}
