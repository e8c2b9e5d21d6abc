/*
 * Supplies the List<User> type to Gson for FansListRequest through a TypeToken subclass.
 */
package protocol.request;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import protocol.meta.User;

class FollowingTypeToken extends TypeToken<List<User>> {
    final FansListRequest owner;

    FollowingTypeToken(FansListRequest owner) {
        this.owner = owner;
    }
}
