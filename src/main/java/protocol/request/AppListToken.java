/*
 * Gson type token for decoding JSON into List<AppInfo>; owner is the AppListRequest using it.
 */
package protocol.request;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import protocol.meta.AppInfo;

/**
 * 我的动态列表取回Token
 */
class AppListToken extends TypeToken<List<AppInfo>> {
	final AppListRequest owner;
	
	AppListToken(AppListRequest request) {
        owner = request;
    }
}
