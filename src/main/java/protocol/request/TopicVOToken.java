/*
 * Gson type token for decoding a single TopicVO; owner is the TopicAppInfoRequest creating it.
 */
package protocol.request;

import com.google.gson.reflect.TypeToken;

import protocol.meta.TopicVO;

/**
 * 话题信息取回Token
 */
class TopicVOToken extends TypeToken<TopicVO> {
	final TopicAppInfoRequest owner;
	
	TopicVOToken(TopicAppInfoRequest request) {
        owner = request;
    }
}
