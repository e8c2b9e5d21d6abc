/*
 * Gson TypeToken for List<String>, used by InfoIdsRequest to decode its "infoIds" array.
 */
package protocol.request;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class StringListType extends TypeToken<List<String>> {
	final InfoIdsRequest owner;

	StringListType(InfoIdsRequest owner) {
		super();
		this.owner = owner;
	}
}
