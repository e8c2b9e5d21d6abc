/*
 * Gson type token for a list of Source, which SubjectSourceQuery uses to parse its sourceList
 * member.
 */
package protocol.request;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import protocol.meta.Source;

class SourceListToken extends TypeToken<List<Source>> {
	
	final SubjectSourceQuery owner;
	
	SourceListToken(SubjectSourceQuery owner) {
		this.owner = owner;
	}
	
}
