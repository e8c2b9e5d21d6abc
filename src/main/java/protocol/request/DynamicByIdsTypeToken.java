/*
 * Captures the generic type List<UserDynamic> for Gson, since a subclass keeps the type argument
 * that erasure would otherwise drop. The owner field stores the request that made it.
 */
package protocol.request;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import protocol.meta.UserDynamic;

class DynamicByIdsTypeToken extends TypeToken<List<UserDynamic>> {
    final DynamicByIdsRequest owner;
    DynamicByIdsTypeToken(DynamicByIdsRequest owner) {
        this.owner = owner;
    }
}
