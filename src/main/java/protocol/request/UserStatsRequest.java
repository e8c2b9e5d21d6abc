/*
 * Requests unread message counts for the given type from XoneApi. It copies twelve counters from
 * the reply into KeyValueCache under the same key names as the JSON fields. It then posts true
 * when total is non-zero and false otherwise.
 */
package protocol.request;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.xone.dataMgr.KeyValueCache;

import protocol.XoneApi;
import com.netease.xone.common.AppConstants;

public class UserStatsRequest extends BaseRequest {

	/**
	 * These are single-bit values from 1 to 64 that can be OR-ed together.
	 */
	public static final int FLAG_1 = 1 << 0;
	public static final int FLAG_2 = 1 << 1;
	public static final int FLAG_4 = 1 << 2;
	public static final int FLAG_8 = 1 << 3;
	public static final int FLAG_16 = 1 << 4;
	public static final int FLAG_32 = 1 << 5;
	/**
	 * FLAG_ALL below combines all seven bits: 1+2+4+8+16+32+64 = 127.
	 */
	public static final int FLAG_64 = 1 << 6;
	
	/** 全部 */
	public static final int FLAG_ALL = FLAG_1 | FLAG_2 | FLAG_4 | FLAG_8 | FLAG_16 | FLAG_32 | FLAG_64;
	
	/**
	 * This value is passed unchanged to getUnreadMessageCount.
	 */
	private int type;
	
	public UserStatsRequest(int type) {
		super(ID_UNREAD_MESSAGE_COUNT);
		this.type = type;
	}

	@Override
	public void process() {
		toJsonObject(XoneApi.getInstance().getUnreadMessageCount(this.type));
	}

	@Override
	protected void onResponse(int oper, Object response) {
		// A reply that is not JSON posts nothing.
		if(response != null && response instanceof JsonElement) {
			JsonObject json = ((JsonElement) response).getAsJsonObject();

			// All twelve fields are read before anything is cached, and there is no catch here. A
			// missing field therefore throws out of onResponse, leaving the cache untouched and
			// posting nothing.
			int total = json.get("total").getAsInt();
			int adviceCount = json.get("adviceCount").getAsInt();
			int praiseCount = json.get("praiseCount").getAsInt();
			int atmeCommentCount = json.get("atmeCommentCount").getAsInt();
			int atmeDiscussCount = json.get("atmeDiscussCount").getAsInt();
			int followeeCount =  json.get("followeeCount").getAsInt();
			int letterCount = json.get("letterCount").getAsInt();
			int commentCount = json.get("commentCount").getAsInt();
			int newFansCount = json.get("newFansCount").getAsInt();
			int dynamicCount = json.get("dynamicCount").getAsInt();
			int totalFans = json.get("totalFans").getAsInt();
			int newInviteCount = json.get("newInviteCount").getAsInt();
			// The cache keys match the JSON field names, so readers look the counters up by those
			// same strings.
			KeyValueCache.getInstance().put("total", total);
			KeyValueCache.getInstance().put("adviceCount", adviceCount);
			KeyValueCache.getInstance().put("praiseCount", praiseCount);
			KeyValueCache.getInstance().put("atmeCommentCount", atmeCommentCount);
			KeyValueCache.getInstance().put("atmeDiscussCount", atmeDiscussCount);
			KeyValueCache.getInstance().put("followeeCount", followeeCount);
			KeyValueCache.getInstance().put("letterCount", letterCount);
			KeyValueCache.getInstance().put("commentCount", commentCount);
			KeyValueCache.getInstance().put("newFansCount", newFansCount);
			KeyValueCache.getInstance().put("dynamicCount", dynamicCount);
			KeyValueCache.getInstance().put("totalFans", totalFans);
			KeyValueCache.getInstance().put("newInviteCount", newInviteCount);
			// Only total decides the posted flag; for example, total 0 with letterCount 3 still
			// posts false.
			if(total != 0)
				postResult(AppConstants.RESULT_OK, true);
			else
				postResult(AppConstants.RESULT_OK, false);
		}
	}
}
