/*
 * Gson type token for decoding JSON into List<AppInfo>; owner records the TopicAppInfoRequest that
 * made it.
 */
package protocol.request;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import protocol.meta.AppInfo;

/**
 * 动态列表取回Token
 */
class AppInfoListToken extends TypeToken<List<AppInfo>> {
	final TopicAppInfoRequest owner;
	
	AppInfoListToken(TopicAppInfoRequest request) {
        owner = request;
    }
}
