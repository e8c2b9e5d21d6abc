/*
 * Gson TypeToken for List<AppInfo>, used by TaggedAppInfoRequest to decode the named info list.
 */
package protocol.request;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import protocol.meta.AppInfo;

class TaggedAppInfoType extends TypeToken<List<AppInfo>> {
    final TaggedAppInfoRequest owner;

    TaggedAppInfoType(TaggedAppInfoRequest owner) {
        super();
        this.owner = owner;
    }
}
