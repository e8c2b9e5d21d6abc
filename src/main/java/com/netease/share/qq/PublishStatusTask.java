/*
 * Posts a text status, optionally with one picture, for the current user's bound account. process
 * finds the binding if none was passed, and reports an error and stops when it is missing or
 * unbound; otherwise it builds the form fields and sends one POST. A picture switches the body to
 * multipart and the URL to the picture endpoint, otherwise the fields go URL-encoded to the plain
 * publish URL. deliverSuccess turns the JSON reply into a success or hands it to buildResult.
 */
package com.netease.share.qq;

import android.text.TextUtils;

import com.netease.app.AppContext;
import com.netease.http.multipart.FilePart;
import com.netease.http.multipart.FormPart;
import com.netease.http.multipart.MultipartEntity;
import com.netease.http.multipart.ResourcePart;
import com.netease.http.multipart.StringPart;
import com.netease.http.HttpMethod;
import com.netease.http.HttpRequest;
import com.netease.share.ShareBind;
import com.netease.share.ShareManager;
import com.netease.share.ShareResponse;
import com.netease.share.request.DelegatingShareRequest;
import com.netease.share.store.ShareBindStore;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class PublishStatusTask extends DelegatingShareRequest {
	QqmblogShare	params;
	ShareBind		bind;
	String			content;
	String			imagePath;

	PublishStatusTask(QqmblogShare params, ShareBind bind, String text, String imagePath) {
		super(2, params);
		this.params = params;
		this.bind = bind;
		content = text;
		this.imagePath = imagePath;
	}

	@Override
	public void process() {
		String user = ShareManager.getInstance().getCurrentUserId();
		// A bind given to the constructor takes precedence; otherwise the stored bind for this
		// user and share type is looked up and kept in the field.
		if (bind == null)
			bind = ShareBindStore.findBind(user, params.getShareType());

		if (bind == null || bind.isUnbound()) {
			ShareResponse r = new ShareResponse(params.getShareType(), false);
			r.setMessage("未绑定帐号或者帐号失效");
			// Nothing is sent on this path, so release is called here before returning.
			postError(0, r);
			release();
			return;
		}

		FilePart picPart = null;
		try {
			if (!TextUtils.isEmpty(imagePath)) {
				if (imagePath.startsWith("android_res://")) {
					picPart = new FilePart("pic", new ResourcePart(AppContext.process(), imagePath));
				} else {
					File f = new File(imagePath);
					String picName = f.getName();
					// A name with no dot gets ".jpg", e.g. "photo" becomes "photo.jpg" while
					// "a.png" stays as it is.
					if (picName.lastIndexOf('.') < 0) {
						picName += ".jpg";
					}
					// A missing file, or any exception while building the part, leaves picPart
					// null, so the status goes out as text only.
					if (f.exists()) {
						picPart = new FilePart("pic", picName, new File(imagePath));
					}
				}
			}
		} catch (Exception e) {
		}

		List<BasicNameValuePair> pairs = new LinkedList<BasicNameValuePair>();
		{
			pairs.add(new BasicNameValuePair("format", "json"));
			pairs.add(new BasicNameValuePair("content", content));

			pairs.add(new BasicNameValuePair("oauth_version", "2.a"));
			pairs.add(new BasicNameValuePair("access_token", bind.getAccessToken()));
			pairs.add(new BasicNameValuePair("oauth_consumer_key", params.getAppKey()));
			pairs.add(new BasicNameValuePair("openid", bind.getUserId()));
		}

		HttpRequest r;
		if (picPart != null) {
			// with a picture the form goes out as multipart to the picture endpoint
			FormPart[] contentPart = new FormPart[pairs.size() + 1];
			for (int i = 0; i < pairs.size(); ++i) {
				NameValuePair np = pairs.get(i);
				contentPart[i] = new StringPart(np.getName(), np.getValue(), "utf-8");
			}
			contentPart[pairs.size()] = picPart;

			MultipartEntity params = new MultipartEntity(contentPart);

			r = new HttpRequest(this.params.getPicPublishUrl(), HttpMethod.POST);
			r.setEntity(params);
		} else {
			r = new HttpRequest(this.params.getPublishUrl(), HttpMethod.POST);
			try {
				r.setEntity(new UrlEncodedFormEntity(pairs, "utf-8"));
			} catch (Exception e) {

			}
		}

		sendRequest(r);
	}

	@Override
	protected void deliverSuccess(int bizError, Object data) {
		if (isCancelled()) {
			return ;
		}
		boolean ok = false;
		if (data != null && data instanceof JSONObject) {
			JSONObject json = (JSONObject) data;
			// optInt gives 0 when "ret" is absent or not a number, so such replies also count as
			// success.
			if (json.optInt("ret") == 0)
				ok = true;
		}

		if (ok) {
			postResult(0, new ShareResponse(params.getShareType(), true));
		} else {
			buildResult(bizError, data);
		}
	}
}
