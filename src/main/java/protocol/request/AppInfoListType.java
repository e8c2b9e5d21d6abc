/*
 * Gson TypeToken for List<AppInfo>, used by InfoListRequest to decode its TYPE_APP list.
 */
package protocol.request;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import protocol.meta.AppInfo;

class AppInfoListType extends TypeToken<List<AppInfo>> {
    final InfoListRequest owner;

    AppInfoListType(InfoListRequest owner) {
        super();
        this.owner = owner;
    }
}
