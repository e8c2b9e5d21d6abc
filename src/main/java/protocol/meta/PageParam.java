package protocol.meta;

/**
 * Paging bounds by time, with count as the page size.
 */
public class PageParam {
	public long sinceTime;
	public long maxTime;
	public int count;
}
