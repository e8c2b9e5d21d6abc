package protocol.meta;

/**
 * One entry of a special: its title and the info it opens.
 */
public class AppSpecialItem {
	private String itemId;
	private String title;
	/**
	 * refInfoId is the id of the info that this entry opens.
	 */
	private String refInfoId;
	private String imageUrl;

	public String getItemId() {
		return itemId;
	}

	public String getTitle() {
		return title;
	}

	public String getRefInfoId() {
		return refInfoId;
	}

	public String getImageUrl() {
		return imageUrl;
	}
}
