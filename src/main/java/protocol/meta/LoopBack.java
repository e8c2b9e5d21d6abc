package protocol.meta;

public class LoopBack {

	/**
	 * -1 and null mark a LoopBack whose type and data are not set.
	 */
	public LoopBack() {
		mType = -1;
		mData = null;
	}
	
	public int mType;
	public Object mData;
}
