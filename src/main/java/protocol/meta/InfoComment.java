/*
 * Holds a comment with its digest, time, author and two AppInfo references. commentId and
 * commentInfo are public fields only, while the others also have getters and setters.
 */
package protocol.meta;

public class InfoComment {
	public String commentId;
	public String digest;

	public AppInfo info;
	public AppInfo commentInfo;
	
	public Long time;
	public AppHead user;

	public String getDigest() {
		return digest;
	}
	public AppInfo getInfo() {
		return info;
	}
	public Long getTime() {
		return time;
	}
	public AppHead getUser() {
		return user;
	}

	public void setDigest(String digest) {
		this.digest = digest;
	}
	public void setInfo(AppInfo info) {
		this.info = info;
	}
	public void setTime(Long time) {
		this.time = time;
	}
	public void setUser(AppHead user) {
		this.user = user;
	}
}
