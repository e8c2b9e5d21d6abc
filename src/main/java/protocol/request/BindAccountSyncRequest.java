/*
 * Syncs third-party sharing account bindings between the local ShareBindStore and the server in
 * two passes. The fetch pass reads the remote list, and mergeBindings pairs remote and local
 * entries by platform code, putting entries to write locally into shareBinds and entries to upload
 * into pendingBindings. If anything is pending, the same request resubmits itself for the push
 * pass; after that, or at once when nothing is pending, shareBinds are written to the store and
 * success is posted. The step field is what tells process and onResponse which pass is running.
 */
package protocol.request;

import android.database.Cursor;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.xone.common.ErrorMessages;
import com.netease.http.HttpRequest;
import com.netease.share.ShareBind;
import com.netease.share.ShareType;
import com.netease.share.store.ShareBindStore;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import protocol.XoneApi;
import protocol.meta.BindAccountRawInfo;
import protocol.meta.BindingAccountVO;
import com.netease.xone.common.AppConstants;
import com.netease.task.ErrorCodes;

public class BindAccountSyncRequest extends BaseRequest {

	/**
	 * step starts at STEP_FETCH and moves to STEP_PUSH only when the merge leaves uploads pending.
	 */
	private static final byte STEP_FETCH = 0x01;
	private static final byte STEP_PUSH = 0x02;
	
	private String userId;
	
	private List<ShareBind> shareBinds = new ArrayList<ShareBind>();
	private List<BindingAccountVO> pendingBindings = new ArrayList<BindingAccountVO>();
	
	private byte step = STEP_FETCH;
	
	public BindAccountSyncRequest(String userId) {
		super(ID_BIND_ACCOUNT_SYNC);
		
		this.userId = userId; 
	}
	
	/**
	 * Pairs each remote entry with at most one local entry of the same platform code, and the
	 * larger of timeDiff and bind time wins. Matched pairs are removed from both lists, so the two
	 * trailing loops see only unmatched entries; the passed remote list is changed in place.
	 */
	private void mergeBindings(List<BindingAccountVO> remote) {
		List<ShareBind> local = new ArrayList<ShareBind>();
		Cursor cursor = ShareBindStore.queryBinds(userId);
		if (cursor != null && cursor.moveToFirst()) {
			do {
				local.add(new ShareBind(cursor, 0));
			} while(cursor.moveToNext());
		}
		if (cursor != null) {
			cursor.close();
		}
		
		// Both loops run backward, so removing the current remote item cannot skip an index still
		// to be visited; the inner loop breaks right after removing.
		for (int i = remote.size() - 1; i >= 0; i--) {
			BindingAccountVO remoteData = remote.get(i);
			for (int j = local.size() - 1; j >= 0; j--) {
				ShareBind localData = local.get(j);
				if (remoteData.type != shareTypeToCode(localData.getPlatform())) {
					continue;
				}
				
				// Example: remote timeDiff 200 against local bind time 100 takes the remote side;
				// 100 against 200 queues the local side for upload; equal values change nothing
				// but still consume the pair.
				if (remoteData.timeDiff > localData.getBindTime()) {
					// Only version 2 raw info is applied. A null uid yields an unbound entry,
					// which getInstance turns into a plain delete of the local row.
					if (remoteData.wbInfo != null && remoteData.wbInfo.ver == 2) {
						ShareBind bind = new ShareBind(localData.getPlatform());
						if (remoteData.wbInfo.uid != null) {
							bind.setUserId(remoteData.wbInfo.uid);
							bind.setName(remoteData.wbInfo.nickname);
							bind.setProfile(remoteData.wbInfo.image_url);
							bind.setAccessToken(remoteData.wbInfo.token);
							bind.setDomain(remoteData.wbInfo.profile_url);
							bind.setBindTime(remoteData.timeDiff);
						} else {
							bind.unbind();
						}
						shareBinds.add(bind);
					}
				} else if (remoteData.timeDiff < localData.getBindTime()) {
					BindingAccountVO bindingVO = new BindingAccountVO();
					bindingVO.type = remoteData.type;
					bindingVO.timeDiff = localData.getBindTime();
					bindingVO.wbInfo = new BindAccountRawInfo(null);
					bindingVO.wbInfo.ver = 2;
					// An unbound local entry is still uploaded, carrying only type, time and
					// version.
					if (localData.isBound()) {
						bindingVO.wbInfo.uid = localData.getUserId();
						bindingVO.wbInfo.token = localData.getAccessToken();
						bindingVO.wbInfo.nickname = localData.getName();
						bindingVO.wbInfo.image_url = localData.getProfile();
						bindingVO.wbInfo.profile_url = localData.getDomain();
					}
					pendingBindings.add(bindingVO);
				}
				
				remote.remove(remoteData);
				local.remove(localData);
				break;
			}
		}
		
		// Remote-only entries are added locally only when they are version 2 and bound.
		for (int i = 0; i < remote.size(); i++) {
			BindingAccountVO remoteData = remote.get(i);
			if (remoteData.wbInfo == null || remoteData.wbInfo.ver != 2) {
				continue;
			}

			if (remoteData.wbInfo.uid != null) {
				ShareBind shareBind = new ShareBind(codeToShareType(remoteData.type));
				shareBind.setUserId(remoteData.wbInfo.uid);
				shareBind.setName(remoteData.wbInfo.nickname);
				shareBind.setProfile(remoteData.wbInfo.image_url);
				shareBind.setAccessToken(remoteData.wbInfo.token);
				shareBind.setDomain(remoteData.wbInfo.profile_url);
				shareBind.setBindTime(remoteData.timeDiff);
				shareBinds.add(shareBind);
			}
		}
		
		// Local-only entries are uploaded only when bound.
		for (int i = 0; i < local.size(); i++) {
			ShareBind shareBind = local.get(i);
			BindingAccountVO bindingVO = new BindingAccountVO();
			bindingVO.type = shareTypeToCode(shareBind.getPlatform());
			bindingVO.timeDiff = shareBind.getBindTime();
			bindingVO.wbInfo = new BindAccountRawInfo(null);
			bindingVO.wbInfo.ver = 2;
			if (shareBind.isBound()) {
				bindingVO.wbInfo.uid = shareBind.getUserId();
				bindingVO.wbInfo.token = shareBind.getAccessToken();
				bindingVO.wbInfo.nickname = shareBind.getName();
				bindingVO.wbInfo.image_url = shareBind.getProfile();
				bindingVO.wbInfo.profile_url = shareBind.getDomain();
				pendingBindings.add(bindingVO);
			}
		}
	}
	
	/**
	 * Writes each collected binding: the stored row for its platform is deleted first and a new
	 * one is saved only if bound, so an unbound entry acts as a delete.
	 */
	private void getInstance() {
		for (int i = 0; i < shareBinds.size(); i++) {
			ShareBind bind = shareBinds.get(i);
			ShareBindStore.deleteBind(userId, bind.getPlatform());
			if (bind.isBound()) {
				ShareBindStore.saveBind(userId, bind); 			
			}
		}
	}
	
	/**
	 * Maps platforms to wire codes 0 to 4; a platform not listed gives 0, the same as Netease.
	 */
	public int shareTypeToCode(ShareType type) {
		int result = 0;
		switch (type){
			case Netease:
				result = 0;
				break;
			case Qqmblog:
				result = 1;
				break;
			case Sina:
				result = 2;
				break;
			case Renren:
				result = 3;
				break;
			case Tencent:
				result = 4;
				break;
		}
		return result;
	}
	
	
	/**
	 * Inverse of shareTypeToCode; an unknown code falls back to Netease.
	 */
	public ShareType codeToShareType(int shareType) {
		ShareType result = ShareType.Netease;
		switch (shareType) {
			case 0:
				result = ShareType.Netease;
				break;
			case 1:
				result = ShareType.Qqmblog;
				break;
			case 2:
				result = ShareType.Sina;
				break;
			case 3:
				result = ShareType.Renren;
				break;
			case 4:
				result = ShareType.Tencent;
				break;
		}
		return result;
	}
	
	@Override
	public void process() {
		HttpRequest toSend = null;
		switch (step) {
			case STEP_FETCH:
				toSend = XoneApi.getInstance().getBindingAccount();
				break;
			case STEP_PUSH:
				toSend = XoneApi.getInstance().uploadBindingAccounts(pendingBindings);
				break;
		}
		
		// An unknown step yields no request, and the request is released instead of sent.
		if (toSend != null) {
			toJsonObject(toSend);
		} else {
			release();
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onResponse(int code, Object response) {
		if (response == null || !(response instanceof JsonElement)) {
			postError(ErrorCodes.CODE_INTERNAL, ErrorMessages.getErrorMessage(ErrorCodes.CODE_INTERNAL));
			return;
		}
		
		if (step == STEP_FETCH) {
			List<BindingAccountVO> remoteBindings = null;
			try {
				JsonObject jo = ((JsonElement)response).getAsJsonObject();
				JsonElement bindListJE = jo.get("list");
			
				Gson gson = new Gson();
				// If "list" is absent, the result is null and an error is posted.
				remoteBindings = gson.fromJson(bindListJE, new BindingAccountListToken(BindAccountSyncRequest.this).getType());
				if (remoteBindings == null) {
					postError(ErrorCodes.CODE_INTERNAL, ErrorMessages.getErrorMessage(ErrorCodes.CODE_INTERNAL));
					return;
				}
				
				// Parses each entry's rawInfo string into wbInfo; a JSONException stops this loop
				// but is only printed, so the merge still runs.
				for (int i = 0; i < remoteBindings.size(); i++) {
					BindingAccountVO bindingVO = remoteBindings.get(i);
					bindingVO.wbInfo = new BindAccountRawInfo(new JSONObject(bindingVO.rawInfo));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (RuntimeException e) {
				e.printStackTrace();
				postError(ErrorCodes.CODE_INTERNAL, ErrorMessages.getErrorMessage(ErrorCodes.CODE_INTERNAL));
				return;
			}
			
			mergeBindings(remoteBindings);
			if (pendingBindings.size() > 0) {
				// Resubmitting the same object keeps shareBinds and pendingBindings for the push
				// pass.
				step = STEP_PUSH;
				getManager().submit(BindAccountSyncRequest.this);
			} else {
				getInstance();
				postResult(AppConstants.RESULT_OK, null);
			}
		} else if (step == STEP_PUSH) {
			// Local writes wait until the push reply arrives.
			getInstance();
			postResult(AppConstants.RESULT_OK, null);
		}
	}

}
