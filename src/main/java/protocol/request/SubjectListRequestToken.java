/*
 * Gson type token for decoding JSON into List<Subject>; owner is the SubjectListRequest that
 * creates it.
 */
package protocol.request;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import protocol.meta.Subject;

/**
 * 大分类列表取回Token
 */
class SubjectListRequestToken extends TypeToken<List<Subject>> {
	final SubjectListRequest owner;
	
	SubjectListRequestToken(SubjectListRequest request) {
        owner = request;
    }
}
