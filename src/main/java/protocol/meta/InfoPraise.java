/*
 * Record of one praise: its id, the praised AppInfo, the time and the user, all public and
 * mirrored by getters and setters.
 */
package protocol.meta;

public class InfoPraise {
	public AppInfo info;
	public String praiseId;
	public Long time;
	public AppHead user;

	public AppInfo getInfo() {
		return info;
	}
	public String getPraiseId() {
		return praiseId;
	}
	public Long getTime() {
		return time;
	}
	public AppHead getUser() {
		return user;
	}
	
	public void setInfo(AppInfo info) {
		this.info = info;
	}
	public void setPraiseId(String praiseId) {
		this.praiseId = praiseId;
	}
	public void setTime(Long time) {
		this.time = time;
	}
	public void setUser(AppHead user) {
		this.user = user;
	}
}
