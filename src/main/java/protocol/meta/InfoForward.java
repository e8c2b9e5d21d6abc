/*
 * Record of one forward: its id, the forwarded info id, a digest, the time and the forwarding
 * user, as public fields that are also exposed through matching getters and setters.
 */
package protocol.meta;

public class InfoForward {
	public String digest;
	public String forwardId;
	public String infoId;
	public Long time;
	public AppHead user;

	public String getDigest() {
		return digest;
	}
	public String getForwardId() {
		return forwardId;
	}
	public String getInfoId() {
		return infoId;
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
	public void setForwardId(String forwardId) {
		this.forwardId = forwardId;
	}
	public void setInfoId(String infoId) {
		this.infoId = infoId;
	}
	public void setTime(Long time) {
		this.time = time;
	}
	public void setUser(AppHead user) {
		this.user = user;
	}
}
