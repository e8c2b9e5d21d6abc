/*
 * Gson type token for decoding JSON into List<InfoComment>; owner is the CommentListRequest that
 * creates it.
 */
package protocol.request;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import protocol.meta.InfoComment;

/**
 * 点评列表取回Token
 */
class CommentListToken extends TypeToken<List<InfoComment>> {
	final CommentListRequest owner;
	
	CommentListToken(CommentListRequest request) {
        owner = request;
    }
}
