package com.netease.share.publish;

import com.netease.share.ShareBind;
import com.netease.share.ShareType;
import com.netease.share.task.DoubanShare;
import com.netease.share.task.OAuthTokenTask;
import com.netease.task.TaskListener;

/**
 * Sina Weibo: bound through the SDK's SSO (publish), posts through PublishStatusTask.
 */
public class SinaBlogShare extends DoubanShare {

	private static final String HOST = "api.weibo.com";

	public SinaBlogShare() {
		super(ShareType.Sina, HOST);
	}

	/**
	 * Takes the token SSO gave, loads the account's profile, stores the bind and reports it to
	 * listener as the web bind does.
	 */
	public static int publish(String accessToken, String refreshToken, long expiresAt, String uid,
			String scope, TaskListener listener) {
		SinaBlogShare request = new SinaBlogShare();
		request.setListener(listener);
		// expiresAt is an absolute time in milliseconds, and setToken gets the seconds left. For
		// example, now + 7,200,000 ms gives 7200, and a past time gives a negative value.
		request.setToken(accessToken, refreshToken, (expiresAt - System.currentTimeMillis()) / 1000);
		// The same token task that the web bind uses, started here without an authorization code.
		return request.submit(new OAuthTokenTask(request, null));
	}

	public String getStatusUrl() {
		return apiUrl(HOST, "/2/statuses/update.json");
	}

	public String getUploadUrl() {
		return apiUrl(HOST, "/2/statuses/upload.json");
	}

	@Override
	public int share(ShareBind bind, String title, String text, String imagePath, String url) {
		// Title and url are not sent; only the text and the image path reach PublishStatusTask.
		return submit(new PublishStatusTask(this, bind, text, imagePath));
	}
}
