package com.netease.http;

/**
 * APN proxy; an empty host means no proxy.
 */
public class ProxyConfig {
	public String host;
	public int port;

	public ProxyConfig(String host, int port) {
		this.host = host;
		this.port = port;
	}
}
