package protocol.request;

/**
 * What a post, comment, forward or media upload carries besides its text: the info it refers to,
 * the praise flag, and the media (type 1 image, 3 audio) with its local path or uploaded url.
 */
public class Callback {
	public String infoId;
	/**
	 * praiseFlag is boxed and can be null. type and duration read 0 when unset.
	 */
	public Boolean praiseFlag;
	public int type;
	public String url;
	public int duration;
}
