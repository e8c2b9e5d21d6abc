package protocol.meta;

import java.util.List;

/**
 * A vote: count is the total of all items' counts.
 */
public class AppVote {
	private String resId;
	/**
	 * Boxed, so count can be null; unboxing a null count throws.
	 */
	private Integer count;
	private boolean finished;
	private List<AppVoteItem> itemList;

	public String getResId() {
		return resId;
	}

	public Integer getCount() {
		return count;
	}

	/**
	 * Nothing here keeps count equal to the sum of itemList counts, so whoever sets it must keep
	 * them in step.
	 */
	public void setCount(Integer count) {
		this.count = count;
	}

	public boolean getFinished() {
		return finished;
	}

	public List<AppVoteItem> getItemList() {
		return itemList;
	}
}
