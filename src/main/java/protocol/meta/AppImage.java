package protocol.meta;

/**
 * An image of an info: its url (or a local path while a post is being composed), title and
 * description. filter is the image filter picked in the composer.
 */
public class AppImage {
	private String resId;
	private String title;
	private String url;
	private String desc;
	public int filter;

	/**
	 * The constructor leaves resId null and filter at 0.
	 */
	public AppImage(String title, String url, String desc) {
		this.title = title;
		this.url = url;
		this.desc = desc;
	}

	public String getResId() {
		return resId;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	public String getDesc() {
		return desc;
	}
}
