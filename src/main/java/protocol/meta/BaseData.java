/*
 * Envelope of a response: a result code, reason text and an unparsed Gson payload.
 */
package protocol.meta;

import com.google.gson.JsonElement;

public class BaseData {
	public int resCode;
	public String resReason;
	public JsonElement data;
}
