/*
 * Fetches subject input suggestions and posts only the subscribed ones, after updating the avatar
 * cache with the full decoded list.
 */
package protocol.request;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.netease.xone.dataMgr.SubjectAvatarCache;

import java.util.ArrayList;
import java.util.List;

import protocol.XoneApi;
import protocol.meta.Subject;
import com.netease.xone.common.AppConstants;

public class SubjectListRequest extends BaseRequest {
	
	public SubjectListRequest() {
		super(ID_SUBJECT_INPUT_TIPS);
	}

	@Override
	public void process() {
		toJsonObject(XoneApi.getInstance().getSubjectInputTips());
	}

	@Override
	protected void onResponse(int oper, Object response) {
		// The list starts empty rather than null, so a failed or non-JSON reply posts an empty
		// list.
		List<Subject> ret = new ArrayList<Subject>();
		if(response instanceof JsonElement) {
			try {
				JsonElement jsonData = ((JsonElement) response).getAsJsonObject().get("list");
				Gson gson = new Gson();
				List<Subject> tmp = gson.fromJson(jsonData, new SubjectListRequestToken(this).getType());
				
				// 只保留已经订阅的
				for (Subject subject : tmp) {
					// Subjects that are not subscribed are dropped from the posted list but still
					// reach the avatar cache below.
					if (subject.isSubscribed) {
						ret.add(subject);
					}
				}
				
				// 存储头像信息
				SubjectAvatarCache.getInstance().updateAvatars(tmp);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		postResult(AppConstants.RESULT_OK, ret);
	}
}
