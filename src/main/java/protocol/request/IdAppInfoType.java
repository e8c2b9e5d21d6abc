/*
 * Gson TypeToken for List<AppInfo>, used by IdAppInfoRequest to decode the source info list.
 */
package protocol.request;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import protocol.meta.AppInfo;

class IdAppInfoType extends TypeToken<List<AppInfo>> {
    final IdAppInfoRequest owner;

    IdAppInfoType(IdAppInfoRequest owner) {
        super();
        this.owner = owner;
    }
}
