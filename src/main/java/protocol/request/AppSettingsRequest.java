/*
 * Synchronises notification settings with the server. The constructor copies the current
 * preferences into an APPSetting, process uploads that object, and onResponse writes the config
 * the server sends back into the preferences. The posted result is the snapshot taken at
 * construction, not the server's copy, so callers see what was sent.
 */
package protocol.request;

import app.BaseApplication;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import app.prefs.SettingPrefs;

import protocol.XoneApi;
import protocol.meta.APPSetting;
import com.netease.xone.common.AppConstants;

public class AppSettingsRequest extends BaseRequest {
	
	APPSetting settings;
	
	public AppSettingsRequest() {
		super(ID_SYNC_SETTINGS);
		
		BaseApplication baseApp = BaseApplication.getInstance();
		settings = new APPSetting();
		settings.setPraise(SettingPrefs.isNewPraiseOn(baseApp));
		settings.setAtMe(SettingPrefs.isAtmeOn(baseApp));
		// The server field is a ban flag while the preference is an enabled flag, so the value is
		// negated here and again when the reply is written back.
		settings.setBanPush(!SettingPrefs.isPushOn(baseApp));
		settings.setFriendDynamic(SettingPrefs.isNewFriendDynamicOn(baseApp));
		settings.setNewComment(SettingPrefs.isNewCommentOn(baseApp));
		settings.setNewFans(SettingPrefs.isNewFansOn(baseApp));
		settings.setNewLetter(SettingPrefs.isNewMessageOn(baseApp));
		settings.setReceiveAllComment(SettingPrefs.isReceiveAllComment(baseApp));
		settings.setReceiveAllMessage(SettingPrefs.isReceiveAllMessage(baseApp));
		settings.setShock(SettingPrefs.isShockOn(baseApp));
		settings.setSound(SettingPrefs.isSoundOn(baseApp));
		// The locally stored update time goes up with the upload; onResponse overwrites it with
		// the server's timestamp.
		settings.setTimestamp(SettingPrefs.getUpdateTime(baseApp));
	}
	
	@Override
	public void process() {
		toJsonObject(XoneApi.getInstance().setAppSettings(settings));
	}

	@Override
	protected void onResponse(int code, Object response) {
		if(response != null && response instanceof JsonElement){
			// Preferences change only when the reply is a JSON object with a config member;
			// getAsJsonObject throws if the element is not an object.
			JsonElement value = ((JsonElement)response).getAsJsonObject().get("config");
			if(value != null){
				APPSetting appSettings = new Gson().fromJson(value, APPSetting.class);
				if(appSettings != null){
					BaseApplication baseApp = BaseApplication.getInstance();
					SettingPrefs.setUpdateTime(baseApp, appSettings.getTimestamp());
					SettingPrefs.setNewPraiseOn(baseApp, appSettings.isPraise());
					SettingPrefs.setAtmeOn(baseApp, appSettings.isAtMe());
					SettingPrefs.setNewCommentOn(baseApp, appSettings.isNewComment());
					SettingPrefs.setNewFansOn(baseApp, appSettings.isNewFans());	
					SettingPrefs.setNewFriendDynamicOn(baseApp, appSettings.isFriendDynamic());
					SettingPrefs.setNewMessageOn(baseApp, appSettings.isNewLetter());
					SettingPrefs.setPushOn(baseApp, !appSettings.isBanPush());
					SettingPrefs.setReceiveAllComment(baseApp, appSettings.isReceiveAllComment());
					SettingPrefs.setReceiveAllMessage(baseApp, appSettings.isReceiveAllMessage());
					SettingPrefs.setShockOn(baseApp, appSettings.isShock());
					SettingPrefs.setSoundOn(baseApp, appSettings.isSound());
				}
			}
		}
		
		// Reached even when the reply has no config member, so a missing config still reports
		// success.
		postResult(AppConstants.RESULT_OK, settings);
	}

}
