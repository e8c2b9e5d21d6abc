/*
 * Gson type token for a list of Source, which SubjectSourceGroupQuery uses to parse its sourceList
 * member.
 */
package protocol.request;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import protocol.meta.Source;

class GroupSourceListToken extends TypeToken<List<Source>> {
	
	final SubjectSourceGroupQuery owner;
	
	GroupSourceListToken(SubjectSourceGroupQuery owner) {
		this.owner = owner;
	}
	
}
