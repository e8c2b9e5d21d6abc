/*
 * Gives Gson the List<User> type for FollowListRequest, kept through this subclass's generic
 * superclass.
 */
package protocol.request;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import protocol.meta.User;

class FollowerTypeToken extends TypeToken<List<User>> {
    final FollowListRequest owner;

    FollowerTypeToken(FollowListRequest owner) {
        this.owner = owner;
    }
}
