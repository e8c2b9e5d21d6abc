/*
 * Read-only data for one side of a PK: nothing here sets the fields, so they are only read through
 * the getters.
 */
package protocol.meta;

/**
 * One side of a PK.
 */
public class AppPkItem {
	private String itemId;
	private String title;
	private String desc;
	/**
	 * These are boxed, so count and selected can be null, and a caller must check before unboxing.
	 */
	private Integer count;
	private Boolean selected;

	public String getItemId() {
		return itemId;
	}

	public String getTitle() {
		return title;
	}

	public String getDesc() {
		return desc;
	}

	public Integer getCount() {
		return count;
	}

	public Boolean getSelected() {
		return selected;
	}
}
