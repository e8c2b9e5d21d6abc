/*
 * Describes one part of a concatenated stream by its URL, size, start time, duration and order.
 */
package tv.danmaku.ijk.media.player.list;

// 自己的一些小的数据 这里简单 实现下播放器需要的
public final class MediaSegment {
	public String mUrl;
	public long mSize;
	public long mStartTime;
	public long mDuration;
	public int mOrder; // concate order

	public MediaSegment() {
	}

	public MediaSegment(String url) {
		this();
		mUrl = url;
	}

	public MediaSegment(String url, long duration) {
		this(url);
		mDuration = duration;
	}
	
	public long getEndTime() {
		return mStartTime + mDuration;
	}
	
	/**
	 * Gives the offset from mStartTime, clamped at zero: with a start of 5000, a position of 8000
	 * gives 3000 and a position of 3000 gives 0.
	 */
	public long getRelativeTime(long positionInSegment) {
		return Math.max(0, positionInSegment - mStartTime);
	}

}
