package protocol.request;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import protocol.meta.Source;

/**
 * 来源列表取回Token
 */
class SourceListToken2 extends TypeToken<List<Source>> {
	/**
	 * Owner is unused; the superclass gives the List<Source> type.
	 */
	final SourceListRequest owner;
	
	SourceListToken2(SourceListRequest request) {
        owner = request;
    }
}
