/*
 * Gson TypeToken for List<AppInfo>, used by InfoIdsRequest to decode its "infoList" array.
 */
package protocol.request;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import protocol.meta.AppInfo;

class InfoListType extends TypeToken<List<AppInfo>> {
	
	final InfoIdsRequest owner;

	InfoListType(InfoIdsRequest owner) {
		super();
		this.owner = owner;
	}
}
