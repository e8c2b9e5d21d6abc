/*
 * Gson type token for decoding JSON into List<String>; owner is the StringListRequest.
 */
package protocol.request;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 字符串列表取回Token
 */
class StringListToken extends TypeToken<List<String>> {
	final StringListRequest owner;
	
	StringListToken(StringListRequest request) {
        owner = request;
    }
}
