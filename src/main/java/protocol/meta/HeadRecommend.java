/*
 * Public-field record of a recommended item: image, summary, source, title, ids, and creation and
 * update stamps and authors.
 */
package protocol.meta;

public class HeadRecommend {
	public String imageUrl;
	public String summary;
	public String sourceName;
	public String title;
	public String infoId;
	public String sourceId;
	public String id;
	public Long createTim;
	public String createBy;
	public Long updateTime;
	public String updateBy;
}
