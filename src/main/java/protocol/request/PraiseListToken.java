/*
 * Gson type token for decoding JSON into List<InfoPraise>; owner is the PraiseListRequest that
 * creates it.
 */
package protocol.request;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import protocol.meta.InfoPraise;

/**
 * 赞列表取回Token
 */
class PraiseListToken extends TypeToken<List<InfoPraise>> {
	final PraiseListRequest owner;
	
	PraiseListToken(PraiseListRequest request) {
        owner = request;
    }
}
