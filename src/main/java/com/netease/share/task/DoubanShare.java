/*
 * ShareRequest for OAuth2 platforms bound in the web view: the type and host fixed in the
 * constructor decide the key and secret names and every endpoint URL. handleWebView yields the
 * authorize page. encodeUrl takes the redirect, pulls out the code and submits OAuthTokenTask.
 * Posts go out as ShareUploadTask. Subclasses only pass their own type and host.
 */
package com.netease.share.task;

import com.netease.share.ShareBind;
import com.netease.share.ShareResponse;
import com.netease.share.ShareType;
import com.netease.share.bind.ShareWebView;
import com.netease.share.friends.FriendListTask;
import com.netease.share.request.ShareRequest;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Douban: binds through the OAuth2 authorization-code page in the web view (OAuthTokenTask) and
 * posts with the Bearer token (ShareUploadTask). The other web-bound platforms differ only in
 * their type and host.
 */
public class DoubanShare extends ShareRequest {

	private static final String REDIRECT_URI = "http://app.example/oauth2callback";

	private final ShareType type;
	private final String host;

	public DoubanShare() {
		this(ShareType.Douban, "api.douban.com");
	}

	protected DoubanShare(ShareType type, String host) {
		this.type = type;
		this.host = host;
	}

	@Override
	public ShareType getShareType() {
		return type;
	}

	@Override
	public String getAppKey() {
		// Built from the type name, e.g. Douban gives YOUR_DOUBAN_APP_KEY; getAppSecret follows
		// the same pattern.
		return "YOUR_" + type.name().toUpperCase() + "_APP_KEY";
	}

	@Override
	public String getAppSecret() {
		return "YOUR_" + type.name().toUpperCase() + "_APP_SECRET";
	}

	@Override
	public String getScope() {
		// Returns the redirect URI, which handleWebView sends as redirect_uri.
		return REDIRECT_URI;
	}

	@Override
	public String getAuthUrl() {
		return apiUrl(host, "/oauth2/authorize");
	}

	@Override
	public String getTokenUrl() {
		return apiUrl(host, "/oauth2/access_token");
	}

	@Override
	public String getUserInfoUrl() {
		return apiUrl(host, "/users/me");
	}

	public String getShareUrl() {
		return apiUrl(host, "/statuses/update");
	}

	@Override
	public String getUrl() {
		return apiUrl(host, "/restserver");
	}

	@Override
	public String handleWebView(ShareWebView webview) {
		List<NameValuePair> q = new LinkedList<NameValuePair>();
		q.add(new BasicNameValuePair("client_id", getAppKey()));
		q.add(new BasicNameValuePair("redirect_uri", getScope()));
		q.add(new BasicNameValuePair("response_type", "code"));
		return appendQuery(getAuthUrl(), q);
	}

	@Override
	public String encodeUrl(String url) {
		// Returns null once a code is found and the token request is submitted; otherwise returns
		// a failure message.
		String code = extractCode(url);
		if (code == null) {
			return "授权失败";
		}
		submit(new OAuthTokenTask(this, code));
		return null;
	}

	@Override
	public int requestToken(String title, String text, String imagePath, String url) {
		// Posts at once with a null bind.
		return share(null, title, text, imagePath, url);
	}

	@Override
	public int share(ShareBind bind, String title, String text, String imagePath, String url) {
		return submit(new ShareUploadTask(this, bind, text, imagePath));
	}

	@Override
	public int getFriendList(ShareBind bind) {
		return submit(FriendListTask.create(this, bind));
	}

	@Override
	public ShareResponse buildResult(int status, Object result) {
		ShareResponse response = new ShareResponse(type, false);
		response.setCode(status);
		// The message is the JSON error field, e.g. {"error":"invalid_request"} gives
		// invalid_request; optString leaves it null when the field is absent, and it is not set at
		// all when toJsonObject gives null.
		JSONObject json = toJsonObject(result);
		if (json != null) {
			response.setMessage(json.optString("error", null));
		}
		return response;
	}
}
