package protocol.request;

import app.BaseApplication;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import app.prefs.NetworkUtils;

import protocol.XoneApi;
import protocol.meta.APPSetting;
import com.netease.xone.common.AppConstants;

public class AppSettingsRequest extends BaseRequest {
	
	APPSetting settings;
	
	/**
	 * The request body is a snapshot of the stored flags taken at construction, not when process()
	 * runs.
	 */
	public AppSettingsRequest() {
		super(270);
		
		BaseApplication baseApp = BaseApplication.getInstance();
		settings = new APPSetting();
		settings.setPraise(NetworkUtils.isNewPraiseOn(baseApp));
		settings.setAtMe(NetworkUtils.isAtmeOn(baseApp));
		// Stored as "push enabled" but sent as "ban push", so the flag is inverted on the way out
		// and back in.
		settings.setBanPush(!NetworkUtils.isPushOn(baseApp));
		settings.setFriendDynamic(NetworkUtils.isNewFriendDynamicOn(baseApp));
		settings.setNewComment(NetworkUtils.isNewCommentOn(baseApp));
		settings.setNewFans(NetworkUtils.isNewFansOn(baseApp));
		settings.setNewLetter(NetworkUtils.isNewMessageOn(baseApp));
		settings.setReceiveAllComment(NetworkUtils.isReceiveAllComment(baseApp));
		settings.setReceiveAllMessage(NetworkUtils.isReceiveAllMessage(baseApp));
		settings.setShock(NetworkUtils.isShockOn(baseApp));
		settings.setSound(NetworkUtils.isSoundOn(baseApp));
		settings.setTimestamp(NetworkUtils.getUpdateTime(baseApp));
	}
	
	@Override
	public void process() {
		toJsonObject(XoneApi.getInstance().setAppSettings(settings));
	}

	@Override
	protected void onResponse(int code, Object response) {
		// Local flags are overwritten only when the reply carries a parsable "config" object;
		// otherwise they stay as sent.
		if(response != null && response instanceof JsonElement){
			JsonElement value = ((JsonElement)response).getAsJsonObject().get("config");
			if(value != null){
				APPSetting appSettings = new Gson().fromJson(value, APPSetting.class);
				if(appSettings != null){
					BaseApplication baseApp = BaseApplication.getInstance();
					NetworkUtils.setUpdateTime(baseApp, appSettings.getTimestamp());
					NetworkUtils.setNewPraiseOn(baseApp, appSettings.isPraise());
					NetworkUtils.setAtmeOn(baseApp, appSettings.isAtMe());
					NetworkUtils.setNewCommentOn(baseApp, appSettings.isNewComment());
					NetworkUtils.setNewFansOn(baseApp, appSettings.isNewFans());	
					NetworkUtils.setNewFriendDynamicOn(baseApp, appSettings.isFriendDynamic());
					NetworkUtils.setNewMessageOn(baseApp, appSettings.isNewLetter());
					// Inverted again to turn the server's ban flag back into the local enabled
					// flag.
					NetworkUtils.setPushOn(baseApp, !appSettings.isBanPush());
					NetworkUtils.setReceiveAllComment(baseApp, appSettings.isReceiveAllComment());
					NetworkUtils.setReceiveAllMessage(baseApp, appSettings.isReceiveAllMessage());
					NetworkUtils.setShockOn(baseApp, appSettings.isShock());
					NetworkUtils.setSoundOn(baseApp, appSettings.isSound());
				}
			}
		}
		
		// Always posts the settings that were sent, even when the server returned a different
		// config that was just stored.
		postResult(AppConstants.RESULT_OK, settings);
	}

}
