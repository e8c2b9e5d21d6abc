/*
 * One entry of an AppWare list: id, title, selected flag and weight, all reference types that stay
 * null until their setters are called.
 */
package protocol.meta;

public class AppWareItem {
	private String itemId;
	private Boolean selected;
	private String title;
	private Integer weight;

	public String getItemId() {
		return itemId;
	}

	public Boolean getSelected() {
		return selected;
	}

	public String getTitle() {
		return title;
	}

	public Integer getWeight() {
		return weight;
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

	public void setWeight(Integer weight) {
		this.weight = weight;
	}

	@Override
	public String toString() {
		// Inherited identity string; the fields are not printed.
		return super.toString();
	}
}
