/*
 * Joins an info's resource through XoneApi.joinInfo and decodes the returned "res" object into the
 * class selected by kind. Votes and PKs are posted and then written back to the cached info, while
 * wares are only posted. A JsonNull reply posts OK with null.
 */
package protocol.request;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;

import db.appinfo.AppInfoStore;
import protocol.XoneApi;
import protocol.meta.AppPk;
import protocol.meta.AppVote;
import protocol.meta.AppWare;
import com.netease.xone.common.AppConstants;

/**
 * 资源详情请求，如投票或pk
 */
public class ResourceDetailRequest extends BaseRequest {
	public static final int KIND_VOTE = 1;
	public static final int KIND_PK = 2;
	public static final int KIND_WARE = 3;
	/**
	 * kind only picks the decoding class in onResponse and is not sent to the server.
	 */
	private int kind;
	private String infoId;
	private String resId;
	private String extra;
	
	public ResourceDetailRequest(int kind, String infoId, String resId, String extra) {
		super(ID_JOIN_INFO);
		this.kind = kind;
		this.infoId = infoId;
		this.resId = resId;
		this.extra = extra;
	}
	
	@Override
	public void process() {
		toJsonObject(XoneApi.getInstance().joinInfo(infoId, resId, extra));
	}

	@Override
	protected void onResponse(int oper, Object response) {			
		if(response instanceof JsonNull) {
			postResult(AppConstants.RESULT_OK, null);
		} else if(response instanceof JsonElement) {
			Gson gson = new Gson();
			try {
				JsonElement jsonData = ((JsonElement) response).getAsJsonObject().get("res");
				AppVote appVote = null;
				AppPk appPk = null;
				AppWare appWare = null;
				// A kind outside 1 to 3 matches no case, so a JSON reply then posts nothing.
				switch(kind) {
				case KIND_VOTE:
					appVote = gson.fromJson(jsonData, AppVote.class);
					// The result is posted before the store update, so the caller gets it even if
					// the update throws.
					postResult(AppConstants.RESULT_OK, appVote);
					AppInfoStore.updateVote(infoId, appVote);
					break;
				case KIND_PK:
					appPk = gson.fromJson(jsonData, AppPk.class);
					postResult(AppConstants.RESULT_OK, appPk);
					AppInfoStore.updatePk(infoId, appPk);
					break;
				case KIND_WARE:
					appWare = gson.fromJson(jsonData, AppWare.class);
					postResult(AppConstants.RESULT_OK, appWare);
					break;
				}
			} catch (Exception e) {
				// A failure before posting leaves the request with no result at all.
				e.printStackTrace();
			}
		}
	}
}
