/*
 * Gives access to one received HTTP response's status, headers, length, type and body stream,
 * released by close().
 */
package com.netease.http;

import java.io.IOException;
import java.io.InputStream;

public interface TransportResponse {
	int getStatusCode() throws IOException;

	String getHeader(String header);

	long getContentLength();

	String getContentType();

	InputStream openStream() throws IOException;

	void close();
}
