/*
 * Plain holder for one video entry. It keeps a duration, titles and URLs for its image and its
 * media, plus mine and resId, each read and written through its own getter and setter.
 */
package protocol.meta;

public class AppVideo {
	/**
	 * Boxed, so it stays null when no duration was set.
	 */
	private Integer duration;
	private String imageTitle;
	private String imageUrl;
	private String mediaTitle;
	private String mediaUrl;
	private String mine;
	private String resId;

	public Integer getDuration() {
		return duration;
	}
	public String getImageTitle() {
		return imageTitle;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public String getMediaTitle() {
		return mediaTitle;
	}
	public String getMediaUrl() {
		return mediaUrl;
	}
	public String getMine() {
		return mine;
	}
	public String getResId() {
		return resId;
	}

	public void setDuration(Integer duration) {
		this.duration = duration;
	}
	public void setImageTitle(String imageTitle) {
		this.imageTitle = imageTitle;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public void setMediaTitle(String mediaTitle) {
		this.mediaTitle = mediaTitle;
	}
	public void setMediaUrl(String mediaUrl) {
		this.mediaUrl = mediaUrl;
	}
	public void setMine(String mine) {
		this.mine = mine;
	}
	public void setResId(String resId) {
		this.resId = resId;
	}
	@Override
	public String toString() {
		// Gives Object's identity string; no field is included.
		return super.toString();
	}
}
