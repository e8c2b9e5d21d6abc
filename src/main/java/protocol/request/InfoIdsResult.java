/*
 * Plain holder that InfoIdsRequest fills with the request code, category, target id and id
 * strings.
 */
package protocol.request;

import java.util.List;

public class InfoIdsResult {
	public int code;
	public int type;
	public int id;
	public List<String> infoIds;
}
