package com.netease.share.friends;

import com.netease.share.ShareBind;
import com.netease.share.ShareType;
import com.netease.share.task.DoubanShare;
import com.netease.util.ColumnDef;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Renren: bound in the web view; its REST calls (friends.getFriends) are signed with sign.
 */
public class RenrenShare extends DoubanShare {

	public RenrenShare() {
		super(ShareType.Renren, "api.renren.com");
	}

	/**
	 * Posts title, description and link; the picture is a remote URL, which the post leaves out.
	 */
	public int share(String title, String description, String imageUrl, String url) {
		// Goes through requestToken, which posts with a null bind and no picture; title "A",
		// description "B", url "u" give the text "A B u".
		return requestToken(title, title + " " + description + " " + url, null, url);
	}

	/**
	 * Adds the REST call's common parameters and its signature: the MD5 of the sorted "name=value"
	 * pairs followed by the app secret.
	 */
	public static void sign(List<ColumnDef> args, String method, ShareBind bind) {
		// Mutates args. The common parameters are added before the pairs are built so that they
		// are signed too, and sig is added last so it stays out of its own input.
		args.add(new ColumnDef("method", method));
		args.add(new ColumnDef("v", "1.0"));
		args.add(new ColumnDef("format", "JSON"));
		args.add(new ColumnDef("access_token", bind.getAccessToken()));
		List<String> pairs = new ArrayList<String>();
		for (ColumnDef arg : args) {
			pairs.add(arg.getName() + "=" + arg.getValue());
		}
		// Sorts whole "name=value" strings in natural String order, so ["v=1.0", "format=JSON"]
		// yields "format=JSONv=1.0" followed by the secret.
		Collections.sort(pairs);
		StringBuilder text = new StringBuilder();
		for (String pair : pairs) {
			text.append(pair);
		}
		// A new RenrenShare is used only to reach the Renren app secret.
		text.append(new RenrenShare().getAppSecret());
		StringBuilder sig = new StringBuilder();
		try {
			for (byte b : MessageDigest.getInstance("MD5").digest(text.toString().getBytes("utf-8"))) {
				// Two lowercase hex digits per byte, giving 32 characters for MD5.
				sig.append(String.format("%02x", b & 0xff));
			}
		} catch (Exception e) {
		}
		args.add(new ColumnDef("sig", sig.toString()));
	}
}
