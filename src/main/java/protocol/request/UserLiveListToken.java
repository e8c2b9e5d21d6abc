/*
 * Captures the generic type List<AppInfo> in a TypeToken subclass so Gson can build typed lists;
 * UserLiveListRequest uses it as its "list" mapping type.
 */
package protocol.request;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import protocol.meta.AppInfo;

class UserLiveListToken extends TypeToken<List<AppInfo>> {

}
