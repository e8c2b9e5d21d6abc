/*
 * Holds a topic that is decoded only through fromJson; its boxed fields stay null when their keys
 * are absent.
 */
package protocol.meta;

import com.google.gson.Gson;

public class TopicVO {
	
	public Long topicId;
	public String topicName;
	public Integer num;
	public Integer type;
	public String imageUrl;
	public String introduction;
	public AppInfo discuss;

	public static TopicVO fromJson(String json) {
		return new Gson().fromJson(json, TopicVO.class);
	}

}
