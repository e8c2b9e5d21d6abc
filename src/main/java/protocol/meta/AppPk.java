package protocol.meta;

import java.util.List;

/**
 * A PK between two sides: itemList holds the blue side first, then the red one.
 */
public class AppPk {
	private String resId;
	private boolean finished;
	/**
	 * Index 0 is the blue side and index 1 the red side.
	 */
	private List<AppPkItem> itemList;

	public String getResId() {
		return resId;
	}

	/**
	 * Primitive, so this reads false until a value is set.
	 */
	public boolean getFinished() {
		return finished;
	}

	public List<AppPkItem> getItemList() {
		return itemList;
	}
}
