package protocol.request;

import app.BaseApplication;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import common.NetworkUtils;

import protocol.XoneApi;
import protocol.meta.APPSetting;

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
		settings.setPraise(NetworkUtils.isPraiseEnabled(baseApp));
		settings.setAtMe(NetworkUtils.isAtMeEnabled(baseApp));
		// Stored as "push enabled" but sent as "ban push", so the flag is inverted on the way out
		// and back in.
		settings.setBanPush(!NetworkUtils.isPushEnabled(baseApp));
		settings.setFriendDynamic(NetworkUtils.isFriendDynamicEnabled(baseApp));
		settings.setNewComment(NetworkUtils.isNewCommentEnabled(baseApp));
		settings.setNewFans(NetworkUtils.isNewFansEnabled(baseApp));
		settings.setNewLetter(NetworkUtils.isNewLetterEnabled(baseApp));
		settings.setReceiveAllComment(NetworkUtils.isReceiveAllComment(baseApp));
		settings.setReceiveAllMessage(NetworkUtils.isReceiveAllMessage(baseApp));
		settings.setShock(NetworkUtils.isShockEnabled(baseApp));
		settings.setSound(NetworkUtils.isSoundEnabled(baseApp));
		settings.setTimestamp(NetworkUtils.getSettingTimestamp(baseApp));
	}
	
	@Override
	public void process() {
		send(XoneApi.getInstance().setAppSettings(settings));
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
					NetworkUtils.setSettingTimestamp(baseApp, appSettings.getTimestamp());
					NetworkUtils.setPraiseEnabled(baseApp, appSettings.isPraise());
					NetworkUtils.setAtMeEnabled(baseApp, appSettings.isAtMe());
					NetworkUtils.setNewCommentEnabled(baseApp, appSettings.isNewComment());
					NetworkUtils.setNewFansEnabled(baseApp, appSettings.isNewFans());	
					NetworkUtils.setFriendDynamicEnabled(baseApp, appSettings.isFriendDynamic());
					NetworkUtils.setNewLetterEnabled(baseApp, appSettings.isNewLetter());
					// Inverted again to turn the server's ban flag back into the local enabled
					// flag.
					NetworkUtils.setPushEnabled(baseApp, !appSettings.isBanPush());
					NetworkUtils.setReceiveAllComment(baseApp, appSettings.isReceiveAllComment());
					NetworkUtils.setReceiveAllMessage(baseApp, appSettings.isReceiveAllMessage());
					NetworkUtils.setShockEnabled(baseApp, appSettings.isShock());
					NetworkUtils.setSoundEnabled(baseApp, appSettings.isSound());
				}
			}
		}
		
		// Always posts the settings that were sent, even when the server returned a different
		// config that was just stored.
		postResult(4097, settings);
	}

}
