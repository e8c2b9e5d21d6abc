/*
 * A checked exception type for resolve failures, built with a message, a cause, or neither.
 */
package tv.danmaku.ijk.media.player.list;

public class ResolveException extends Exception{
	private static final long serialVersionUID = 3248193422630584719L;

	public ResolveException() {
	}

	public ResolveException(String detailMessage) {
		super(detailMessage);
	}

	public ResolveException(Throwable throwable) {
		super(throwable);
	}
}
