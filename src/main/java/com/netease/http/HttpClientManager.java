package com.netease.http;

import android.content.Context;
import android.net.Proxy;

/**
 * Gives the HttpClient transports the current proxy of the network in use.
 */
public class HttpClientManager {
	private static HttpClientManager sInstance;

	/**
	 * The context is not needed: the proxy is read from the system settings.
	 */
	public static synchronized HttpClientManager getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new HttpClientManager();
		}
		return sInstance;
	}

	/**
	 * Returns null when no proxy is set.
	 */
	public ProxyConfig getProxyConfig() {
		String host = Proxy.getDefaultHost();
		int port = Proxy.getDefaultPort();
		if (host == null || host.length() == 0) {
			return null;
		}
		return new ProxyConfig(host, port);
	}
}
