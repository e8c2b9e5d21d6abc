package com.netease.http;

public enum HttpMethod {
	GET, POST, PUT, DELETE, HEAD, OPTIONS
}
