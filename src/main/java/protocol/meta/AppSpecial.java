/*
 * Holds a titled, described entry with an image URL, a resource id and a list of AppSpecialItem
 * children; title and description are public fields, while the rest go through getters and
 * setters.
 */
package protocol.meta;

import java.util.List;

public class AppSpecial {
	public String title;
	public String description;
	private String imageUrl;
	private String resId;
	private List<AppSpecialItem> itemList;

    public String getImageUrl() {
        return imageUrl;
    }

    public List<AppSpecialItem> getItemList() {
        return itemList;
    }

    public String getResId() {
        return resId;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setItemList(List<AppSpecialItem> itemList) {
        this.itemList = itemList;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    @Override
    public String toString() {
        // Returns Object's default class-name-and-hash string, not the field values.
        return super.toString();
    }
}
