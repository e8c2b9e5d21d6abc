/*
 * Fetches the square subject and source lists for a subject id and posts them as an Object array,
 * subjects at index 0 and sources at index 1; a missing member leaves its slot null.
 */
package protocol.request;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.List;

import protocol.XoneApi;
import protocol.meta.Source;
import protocol.meta.Subject;
import com.netease.xone.common.AppConstants;

public class SubjectSourceQuery extends BaseRequest { 

	private String subjectId;

	public SubjectSourceQuery(String subjectId){
		super(ID_SQUARE_SOURCE_LIST);
		this.subjectId = subjectId;
	}
	
	@Override
	public void process() {
		toJsonObject(XoneApi.getInstance().getSquareSourceList(this.subjectId));
	}
	
	@SuppressWarnings("unchecked")
	@Override
	protected void onResponse(int code, Object response) {
		// A null or non-JSON reply returns without posting a result.
		if (response == null || !(response instanceof JsonElement)) {
			return;
		}
		
		Gson gson = new Gson();
		JsonElement subjectJE = ((JsonElement)response).getAsJsonObject().get("subjectList");
		JsonElement sourceJE = ((JsonElement)response).getAsJsonObject().get("sourceList");
		
		Type subjectListTk = new SubjectListToken(SubjectSourceQuery.this).getType();
		Type sourceListTk = new SourceListToken(SubjectSourceQuery.this).getType();

		List<Subject> subjectList = gson.fromJson(subjectJE, subjectListTk);
		List<Source> sourceList = gson.fromJson(sourceJE, sourceListTk);
		
		// Unlike the group query, the pair is posted as an array rather than a List, so callers
		// must cast it to match.
		postResult(AppConstants.RESULT_OK, new Object[] { subjectList, sourceList });	
	}

	/**
	 * Errors pass through unchanged.
	 */
	@Override
	protected void onError(int code, Object error) {
		postError(code, error);
	}
}
