/*
 * Gson type token for decoding JSON into List<User>; owner is the UserInputTipsRequest.
 */
package protocol.request;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import protocol.meta.User;

/**
 * 用户列表取回Token
 */
class UserListToken extends TypeToken<List<User>> {
	final UserInputTipsRequest owner;
	
	UserListToken(UserInputTipsRequest request) {
        owner = request;
    }
}
