package com.netease.share.request;

import com.netease.share.ShareBind;
import com.netease.share.ShareManager;
import com.netease.share.ShareResponse;
import com.netease.share.ShareType;
import com.netease.share.bind.ShareWebView;
import com.netease.task.Task;
import com.netease.task.TaskListener;

import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the tokens and request id of one share platform; subclasses supply the platform-specific
 * steps.
 */
public abstract class ShareRequest {
	private long				expiresAt;
	private String				refreshToken;
	private String				accessToken;
	private int					requestId;
	/**
	 * The listener is held weakly, so a pending task does not keep it from being collected; it may
	 * be null by the time a task is submitted.
	 */
	protected WeakReference<TaskListener>	listenerRef;
	
	/**
	 * Parameters are added with '&' when the URL already has a query, otherwise with '?'. A null
	 * or empty list returns the URL unchanged.
	 */
	protected static String appendQuery(String url, List<NameValuePair> nvps) {
		if (nvps != null && nvps.size() > 0) {
			if (url.indexOf('?') > -1)
				url += '&';
			else
				url += '?';
			url += URLEncodedUtils.format(nvps, "utf-8");
		}
		return url;
	}

	/**
	 * Accepts a JSONObject as is or parses a String; anything else, null or unparsable text gives
	 * null.
	 */
	protected static JSONObject toJsonObject(Object json) {
		if (json != null) {
			if (json instanceof JSONObject)
				return (JSONObject) json;
			if (json instanceof String) {
				try {
					return new JSONObject((String) json);
				} catch (JSONException e) {}
			}
		}
		return null;
	}

	// Parameters are read from the fragment if present, otherwise from the query string.
	protected static Map<String, String> parseQuery(String url) {
		// A '#' anywhere wins over '?', so a token returned in the fragment is found even when a
		// query string also exists.
		int pos = url.indexOf('#');
		if (pos < 0)
			pos = url.indexOf('?');

		// A separator at index 0 is treated as no parameters, and so is a missing one; both return
		// null.
		if (pos > 0) {
			StringTokenizer tokens = new StringTokenizer(url.substring(++pos), "&");

			HashMap<String, String>	q = new HashMap<String, String>();
			int i;
			String nv = null;
			String v = null;
			String n = null;
			while (tokens.hasMoreTokens()) {
				nv = tokens.nextToken();
				i = nv.indexOf('=');
				// A name with no '=' is kept with a null value, so containsKey is true but get
				// returns null.
				if (i < 0) {
					n = nv;
					v = null;
				} else {
					n = nv.substring(0, i);
					// Example: "a=b%20c" gives a -> "b c". A repeated name keeps its last value.
					v = URLDecoder.decode(nv.substring(++i));
				}
				q.put(URLDecoder.decode(n), v);
			}
			return q;
		}
		return null;
	}

	protected static String extractCode(String url) {
		Map<String, String>	query = parseQuery(url);
		return query != null ? query.get("code") : null;
	}

	protected static String extractAccessToken(String url) {
		Map<String, String>	query = parseQuery(url);
		return query != null ? query.get("access_token") : null;
	}

	/**
	 * URL of path on a platform's host; the system property "share.server" (e.g.
	 * "http://127.0.0.1:8090") points every platform at that server, each under "/host".
	 */
	protected static String apiUrl(String host, String path) {
		String server = System.getProperty("share.server");
		return server != null ? server + "/" + host + path : "https://" + host + path;
	}

	/**
	 * Records the task id before submitting, so that process can later cancel this task through
	 * the manager.
	 */
	public int submit(Task task) {
		requestId = task.getTaskId();
		// Passes a null listener when none was ever set or the referent has been collected.
		task.setListener(listenerRef != null ? listenerRef.get() : null);
		return ShareManager.getInstance().submit(task);
	}

	/**
	 * Cancels the last id recorded by submit or setRequestId.
	 */
	public void process() {
		ShareManager.getInstance().cancelTask(requestId);
	}

	public String getAccessTokenValue() {
		return accessToken;
	}

	public String getRefreshTokenValue() {
		return refreshToken;
	}

	public long getExpiresAt() {
		return expiresAt;
	}
	
	protected void setRequestId(int requestId) {
		this.requestId = requestId;
	}

	public void setListener(TaskListener listener) {
		listenerRef = new WeakReference<TaskListener>(listener);
	}
	
	/**
	 * Example: expiresInSec 7200 gives now + 7,200,000 - 600,000 ms. A value of zero or less
	 * stores -1.
	 */
	public void setToken(String accessToken, String refreshToken, long expiresInSec) {		
		this.accessToken = accessToken;
		this.refreshToken = refreshToken;
		if (expiresInSec > 0) {
			// treat the token as expired ten minutes early
			expiresAt = System.currentTimeMillis() + expiresInSec * 1000 - 60L * 10 * 1000;
		} else {
			expiresAt = -1;
		}
	}

	/** Platform settings: app key, secret, authorize page, token, user info and API URLs. */
	public abstract String getAppKey();
	public abstract String getTokenUrl();
	public abstract String getUserInfoUrl();
	public abstract ShareType getShareType();
	public abstract String getAuthUrl();
	/** Redirect URI: ShareWebView hands pages under it to encodeUrl. */
	public abstract String getScope();
	public abstract String getAppSecret();
	public abstract String getUrl();
	/** Starts loading the friends of bind's account; returns the task id. */
	public abstract int getFriendList(ShareBind bind);
	/** Posts to bind's account (null: the stored bind); returns the task id. */
	public abstract int share(ShareBind bind, String title, String text, String imagePath, String url);
	public abstract String handleWebView(ShareWebView webview);
	public abstract String encodeUrl(String url);
	/** Posts text (the second, with the link) and picture to the stored bind; returns the task id. */
	public abstract int requestToken(String title, String text, String imagePath, String url);
	public abstract ShareResponse buildResult(int status, Object result);
	/**
	 * Snapshot of the current tokens and expiry, for the platform returned by getShareType.
	 */
	public ShareBind toValues() {
		ShareBind bind = new ShareBind(getShareType());
		bind.setAccessToken(getAccessTokenValue());
		bind.setRefreshToken(getRefreshTokenValue());
		bind.setExpires(expiresAt);
		return bind;
	}
}
