/*
 * One choice in a vote: its id, title, count and selected flag behind accessors, plus percent and
 * ceil as public fields with no accessors.
 */
package protocol.meta;

public class AppVoteItem {
	/**
	 * Count and selected are boxed and stay null until set.
	 */
	private Integer count;
	private String itemId;
	private Boolean selected;
	private String title;
	
	public int percent;
	public boolean ceil;
	
	public Integer getCount() {
		return count;
	}
	public String getItemId() {
		return itemId;
	}
	public Boolean getSelected() {
		return selected;
	}
	public String getTitle() {
		return title;
	}

	public void setCount(Integer count) {
		this.count = count;
	}
	public void setItemId(String itemId) {
		this.itemId = itemId;
	}
	public void setSelected(Boolean selected) {
		this.selected = selected;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	@Override
	public String toString() {
		return super.toString();
	}
}
