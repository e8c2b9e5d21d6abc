/*
 * HttpRequest for image downloads that lets the request's ImageCallback choose the URL to follow
 * on redirect, falling back to default handling when no callback is reachable.
 */
package com.netease.image.request;

import com.netease.http.HttpRequest;
import com.netease.image.ImageCallback;

class UrlResolvingHttpRequest extends HttpRequest{

	final ImageRequest request;
	
	UrlResolvingHttpRequest(ImageRequest requestValue, String source) {
		super(source);
		request = requestValue;
	}

	@Override
	public String rewriteUrl(String redirected, HttpRequest post){
		if(request.callbackRef!=null){
			ImageCallback callback = request.callbackRef.get();
			if(callback!=null){
				return callback.resolveUrl(request.url, redirected);
			}
		}
		return super.rewriteUrl(redirected, post);
	}
	
}
