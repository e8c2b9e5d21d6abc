/*
 * Gson type token for a list of Subject, which SubjectSourceQuery uses to parse its subjectList
 * member.
 */
package protocol.request;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import protocol.meta.Subject;

class SubjectListToken extends TypeToken<List<Subject>> {
	
	final SubjectSourceQuery owner;
	
	SubjectListToken(SubjectSourceQuery owner) {
		this.owner = owner;
	}
	
}
