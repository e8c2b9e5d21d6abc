/*
 * Gson type token for a single LetterVO, holding the PrivateReplyRequest that created it.
 */
package protocol.request;

import com.google.gson.reflect.TypeToken;

import protocol.meta.LetterVO;

class LetterToken extends TypeToken<LetterVO> {
	
	final PrivateReplyRequest owner;
	
	LetterToken(PrivateReplyRequest owner) {
		this.owner = owner;
	}
	
}
