/*
 * Posts a text status, optionally with an image, to the account's share URL using a stored bind's
 * Bearer token. process() uses the given ShareBind, or looks one up for the current app user and
 * share type. With a usable bind it builds a multipart body of source, text and image when an
 * image part can be made, otherwise a form-encoded body of source and text, and sends it. Without
 * one it posts an error response and releases. deliverSuccess reports success without reading the
 * response body.
 */
package com.netease.share.task;

import android.text.TextUtils;

import com.netease.app.AppContext;
import com.netease.http.HttpMethod;
import com.netease.http.HttpRequest;
import com.netease.http.multipart.FilePart;
import com.netease.http.multipart.FormPart;
import com.netease.http.multipart.MultipartEntity;
import com.netease.http.multipart.ResourcePart;
import com.netease.http.multipart.StringPart;
import com.netease.share.ShareBind;
import com.netease.share.ShareManager;
import com.netease.share.ShareResponse;
import com.netease.share.request.DelegatingShareRequest;
import com.netease.share.store.ShareBindStore;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;

public class ShareUploadTask extends DelegatingShareRequest{
	
	DoubanShare account;
	ShareBind shareBind;
	String text;
	String imagePath;
	
	protected ShareUploadTask(DoubanShare account,	ShareBind shareBind, String text,String imagePath) {
		// The parent receives request type 2, though deliverSuccess posts its result with type 0.
		super(2,account);
		this.account = account;
		this.shareBind = shareBind;
		this.text = text;
		this.imagePath = imagePath;
	}


	@Override
	public void process() {
	    String user = ShareManager.getInstance().getCurrentUserId();
		if(shareBind == null) {//没有指定账号？
		    // Only a null shareBind triggers the lookup; a passed-in bind is used as is.
		    shareBind = ShareBindStore.findBind(user, account.getShareType());
		}
		// A bind that is missing or marked unbound falls to the error branch below, and no request
		// is sent.
		if(shareBind!=null && !shareBind.isUnbound()) {//已绑定
	        HttpRequest request = new HttpRequest(account.getShareUrl(), HttpMethod.POST);
	        request.addHeader("Authorization", "Bearer "+shareBind.getAccessToken());
	        FilePart part = null;
	        
            try {
            	if(!TextUtils.isEmpty(imagePath)) {
            		if(imagePath.startsWith("android_res://")){
            			//res_id
            			part = new FilePart("image", new ResourcePart(AppContext.process(), imagePath));
            		} else {
            			File file = new File(imagePath);
                		String fileName = file.getName();
                		// A name with no dot gets ".jpg" appended, e.g. "photo" becomes
                		// "photo.jpg"; "a.png" stays as is.
                		if(fileName.lastIndexOf('.') < 0) {
    	        			fileName = fileName + ".jpg";
    	        		}
                		// A missing file leaves part null, so the upload falls back to text only;
                		// existing files are always labeled image/jpeg.
                		if(file.exists()) {
                			part = new FilePart("image", fileName, new File(imagePath));
                    		part.setContentType("image/jpeg");
                		}
            		}
            	}
			} catch (Exception e) {
			}
            
            if(part != null) {
            	FormPart[] parts = new FormPart[3];
            	parts[0] = new StringPart("source",account.getAppKey());
            	parts[1] = new StringPart("text",text);
            	parts[2] = part;
            	MultipartEntity entity = new MultipartEntity(parts);
            	request.setEntity(entity);
            }
            
            // Still null only when no image part was attached; if form encoding also fails, the
            // request goes out with no body.
            if(request.getEntity() == null) {
            	List<NameValuePair> q = new LinkedList<NameValuePair>();
            	q.add(new BasicNameValuePair("source",account.getAppKey()));
            	q.add(new BasicNameValuePair("text", text));
        		try {
        			HttpEntity entity = new UrlEncodedFormEntity(q,"utf-8");
        			request.setEntity(entity);
        		} catch (Exception e) {
        		}
            }
	        sendRequest(request);
		} else {//未绑定
		    ShareResponse response = new ShareResponse(account.getShareType(), false);
		    // A fixed message is posted as the error, and release() follows because nothing was
		    // sent.
		    response.setMessage("未绑定帐号或者帐号失效");
		    postError(0, response);
		    release();
			return;
		}
	}

	@Override
	protected void deliverSuccess(int requestType, Object resultData) {
		if(isCancelled()) {
			return;
		}
		// Success carries no data from the server; any parsed result is ignored.
		postResult(0, new ShareResponse(account.getShareType(), true));
	}

}
