package protocol.request;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import protocol.meta.Source;

/**
 * 来源列表取回Token
 */
class SourceListRequestToken extends TypeToken<List<Source>> {
	/**
	 * Owner is unused; the superclass gives the List<Source> type.
	 */
	final SourceListRequest owner;
	
	/**
	 * The implicit super() call takes List<Source> from this subclass declaration.
	 */
	SourceListRequestToken(SourceListRequest request) {
        owner = request;
    }
}
