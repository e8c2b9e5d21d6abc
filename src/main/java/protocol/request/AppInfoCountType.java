/*
 * Subclasses Gson's TypeToken to capture List<AppInfo> as a runtime Type for AppInfoCountRequest's
 * "list" decoding.
 */
package protocol.request;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import protocol.meta.AppInfo;

class AppInfoCountType extends TypeToken<List<AppInfo>> {
    final AppInfoCountRequest owner;

    AppInfoCountType(AppInfoCountRequest owner) {
        super();
        this.owner = owner;
    }
}
