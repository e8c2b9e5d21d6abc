/*
 * Gson TypeToken for List<AppInfo>, used by AppInfoPageRequest to decode its praised list.
 */
package protocol.request;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import protocol.meta.AppInfo;

class AppInfoPageType extends TypeToken<List<AppInfo>> {
    final AppInfoPageRequest owner;

    AppInfoPageType(AppInfoPageRequest owner) {
        super();
        this.owner = owner;
    }
}
