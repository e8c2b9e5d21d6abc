/*
 * Gson TypeToken for List<InfoComment>, used by TypedInfoListRequest to decode its TYPE_COMMENT
 * list.
 */
package protocol.request;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import protocol.meta.InfoComment;

class TypedCommentListType extends TypeToken<List<InfoComment>> {

	final TypedInfoListRequest owner;

	TypedCommentListType(TypedInfoListRequest owner) {
		super();
		this.owner = owner;
	}	
}
