package com.netease.http;

import org.apache.http.message.BasicNameValuePair;

/**
 * A header or query parameter: a name/value pair.
 */
public class HttpHeader extends BasicNameValuePair {
	private static final long serialVersionUID = 1L;

	public HttpHeader(String name, String value) {
		super(name, value);
	}
}
