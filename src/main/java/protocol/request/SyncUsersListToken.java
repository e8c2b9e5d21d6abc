/*
 * Gson type token that keeps the element type for decoding usernameList into UsernameVO objects.
 */
package protocol.request;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import protocol.meta.UsernameVO;

class SyncUsersListToken extends TypeToken<List<UsernameVO>> {

}
