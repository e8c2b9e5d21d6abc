/*
 * Groups a list of AppWareItem entries under a title, description and resource id; each field is
 * private and reached only through its getter and setter.
 */
package protocol.meta;

import java.util.List;

public class AppWare {
	private String desc;
	private String title;
	private String resId;
	private List<AppWareItem> itemList;

	public String getDesc() {
		return desc;
	}

	public List<AppWareItem> getItemList() {
		return itemList;
	}

	public String getResId() {
		return resId;
	}

	public String getTitle() {
		return title;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setItemList(List<AppWareItem> itemList) {
		this.itemList = itemList;
	}

	public void setResId(String resId) {
		this.resId = resId;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public String toString() {
		// Object's identity string, not the contents.
		return super.toString();
	}
}
