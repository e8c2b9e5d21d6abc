/*
 * A two-step OAuth exchange run as a DelegatingShareRequest, with the step field as the state
 * shared between calls. process() builds the request for the current step: a form POST trading
 * authCode for tokens, or a GET of the user profile carrying a Bearer token. In deliverSuccess,
 * the token step stores the tokens on the account, advances step and resubmits this same task
 * through getManager(). The profile step fills a ShareBind, saves it for the current app user and
 * posts a success ShareResponse. The profile request depends on the access token, so the token
 * step must finish first.
 */
package com.netease.share.task;

import com.netease.http.HttpMethod;
import com.netease.http.HttpRequest;
import com.netease.share.ShareBind;
import com.netease.share.ShareManager;
import com.netease.share.ShareResponse;
import com.netease.share.request.DelegatingShareRequest;
import com.netease.share.store.ShareBindStore;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class OAuthTokenTask extends DelegatingShareRequest{
	private static final byte STEP_TOKEN = 1;
	private static final byte STEP_USER_INFO = 2;
	
	private String authCode;
	private byte step;
	private DoubanShare account;
	
	public OAuthTokenTask(DoubanShare account, String authCode) {
		// The parent always receives STEP_TOKEN as the request type, even when starting at the
		// profile step.
		super(STEP_TOKEN, account);
		this.account = account;
		this.authCode = authCode;
		// With no code the token is already set (Sina SSO), so only the profile is loaded.
		this.step = authCode != null ? STEP_TOKEN : STEP_USER_INFO;
	}
	
	private HttpRequest buildTokenRequest() {
		List<NameValuePair> q = new LinkedList<NameValuePair>();
        q.add(new BasicNameValuePair("grant_type","authorization_code"));
        q.add(new BasicNameValuePair("code", authCode));
        q.add(new BasicNameValuePair("client_id", account.getAppKey()));
        q.add(new BasicNameValuePair("client_secret", account.getAppSecret()));
        q.add(new BasicNameValuePair("redirect_uri",account.getScope()));
        HttpRequest request = new HttpRequest(account.getTokenUrl(), HttpMethod.POST);
        try {
            // If form encoding throws, the exception is swallowed and the request is returned
            // without an entity.
            HttpEntity entity = new UrlEncodedFormEntity(q,"utf-8");
            request.setEntity(entity);
        } catch (Exception e) {
        }
        return request;
	}
	
	@Override
	public void process() {
		HttpRequest request = null;
		if(step == STEP_TOKEN) {
			request = buildTokenRequest();
		} else if(step == STEP_USER_INFO) {
			request = buildUserInfoRequest();
		}
        if(request != null) {
            sendRequest(request);
        } else {
        	release();
        }
	}
	
	public HttpRequest buildUserInfoRequest() {
		HttpRequest request = new HttpRequest(account.getUserInfoUrl(), HttpMethod.GET);
		// Reads the access token from the account, set either in the token step or beforehand.
		request.addHeader("Authorization", "Bearer "+account.getAccessTokenValue());
		return request;
	}

	@Override
	protected void deliverSuccess(int requestType, Object resultData) {
		// A cancelled task drops the result, neither posting nor advancing the step.
		if(isCancelled()) {
			return;
		}

		// Null also fails the instanceof check; the error response comes from account.buildResult
		// with code 0.
		if(resultData==null || !(resultData instanceof JSONObject)) {
            postError(0, account.buildResult(0, resultData));
            return;
        }
		JSONObject obj = (JSONObject)resultData;
		if(step == STEP_USER_INFO) {
			ShareBind bind = account.toValues();
			
			bind.setName(obj.optString("name"));
			// The stored user id is taken from the response's uid field.
			bind.setUserId(obj.optString("uid"));//userid = uid
			bind.setDomain(obj.optString("alt"));
			bind.setProfile(obj.optString("avatar"));
			
			// Binds are stored per current app user id, so another local user will not see this
			// bind.
			ShareBindStore.saveBind(ShareManager.getInstance().getCurrentUserId(), bind);
			
			ShareResponse response = new ShareResponse(account.getShareType(), true);
			response.setBind(bind);
			
			postResult(requestType, response);
		}else if(step==STEP_TOKEN) {
			account.setToken(
				obj.optString("access_token"),
				obj.optString("refresh_token"),
				obj.optLong("expires_in"));
			
			// The step must change before resubmitting, so the next process() builds the profile
			// request instead of reusing the code.
			step = STEP_USER_INFO;
			getManager().submit(this);
		}
	}
}
