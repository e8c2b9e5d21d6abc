/*
 * Gson type token for a list of Subject, which SubjectSourceGroupQuery uses to parse its
 * subjectList member.
 */
package protocol.request;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import protocol.meta.Subject;

class GroupSubjectListToken extends TypeToken<List<Subject>> {
	
	final SubjectSourceGroupQuery owner;
	
	GroupSubjectListToken(SubjectSourceGroupQuery owner) {
		this.owner = owner;
	}
	
}
