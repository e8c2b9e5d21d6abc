/*
 * Searches by a source id and posts the subjects and sources from the reply as a two-element list,
 * with the List of Subject at index 0 and the List of Source at index 1. Either entry is null when
 * its member is missing from the reply.
 */
package protocol.request;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import protocol.XoneApi;
import protocol.meta.Source;
import protocol.meta.Subject;
import com.netease.xone.common.AppConstants;

public class SubjectSourceGroupQuery extends BaseRequest { 

	private String sourceId;
	
	public SubjectSourceGroupQuery(String sourceId){
		super(ID_SEARCH_SOURCE);
		this.sourceId = sourceId;
	}
	
	@Override
	public void process() {
		toJsonObject(XoneApi.getInstance().searchSource(this.sourceId));
	}
	
	@SuppressWarnings("unchecked")
	@Override
	protected void onResponse(int code, Object response) {
		// A null or non-JSON reply returns without posting anything.
		if (response == null || !(response instanceof JsonElement)) {
			return;
		}
		
		Gson gson = new Gson();
		JsonElement subjectJE = ((JsonElement)response).getAsJsonObject().get("subjectList");
		JsonElement sourceJE = ((JsonElement)response).getAsJsonObject().get("sourceList");

		// The type tokens carry the generic element types that Gson needs to build typed lists.
		Type subjectListTk = new GroupSubjectListToken(SubjectSourceGroupQuery.this).getType();
		Type sourceListTk = new GroupSourceListToken(SubjectSourceGroupQuery.this).getType();
		
		List<Subject> subjectList = gson.fromJson(subjectJE, subjectListTk);
		List<Source> sourceList = gson.fromJson(sourceJE, sourceListTk);

		
		List<Object> subjectSourceList = new ArrayList<Object>();
		subjectSourceList.add(subjectList);
		subjectSourceList.add(sourceList);
		
		postResult(AppConstants.RESULT_OK, subjectSourceList);	
	}

	/**
	 * Errors pass through unchanged.
	 */
	@Override
	protected void onError(int code, Object error) {
		postError(code, error);
	}
}
