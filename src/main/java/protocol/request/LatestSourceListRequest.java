/*
 * Requests the latest sources and posts the reply's "list" array as a List of Source. process
 * sends the call through toJsonObject. onResponse deserializes the array with Gson and the
 * TypeToken subclass below, and posts nothing for a non-JSON reply.
 */
package protocol.request;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import protocol.XoneApi;
import protocol.meta.Source;
import com.netease.xone.common.AppConstants;

public class LatestSourceListRequest extends BaseRequest {

	public LatestSourceListRequest() {
		super(ID_LATEST_SOURCE_LIST);
	}

	@Override
	public void process() {
		toJsonObject(XoneApi.getInstance().getLatestSourceList());
	}

	@Override
	protected void onResponse(int seq, Object data) {
		List<Source> sources = null;
		if (data instanceof JsonElement) {
			JsonObject obj = ((JsonElement) data).getAsJsonObject();
			JsonElement listObj = obj.get("list");
			Gson gson = new Gson();
			Type t = new GetSettingsType().getType();
			sources = gson.fromJson(listObj, t);
			postResult(AppConstants.RESULT_OK, sources);
		}
	}

    /**
     * Captures List<Source> as a runtime Type so Gson creates Source elements rather than maps.
     */
    private class GetSettingsType extends TypeToken<List<Source>> {

    }

}
