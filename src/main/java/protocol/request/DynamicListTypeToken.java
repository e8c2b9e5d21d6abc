/*
 * Gives Gson the List<UserDynamic> type for UserDynamicRequest by subclassing TypeToken; the owner
 * field only stores that request.
 */
package protocol.request;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import protocol.meta.UserDynamic;

class DynamicListTypeToken extends TypeToken<List<UserDynamic>> {
    final UserDynamicRequest owner;
    DynamicListTypeToken(UserDynamicRequest owner) {
        this.owner = owner;
    }
}
