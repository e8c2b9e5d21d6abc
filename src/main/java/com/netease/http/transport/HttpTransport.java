/*
 * Contract for an HTTP sender, where execute sends a request and returns a TransportResponse and
 * cancel stops it; it also holds header names both implementations use.
 */
package com.netease.http.transport;

import com.netease.http.HttpRequest;
import com.netease.http.TransportResponse;

public interface HttpTransport {
    String LOCAL_PREFIX = "%local";
    String ACCEPT_ENCODING_HEADER = "Accept-Encoding";
    String CONTENT_ENCODING_HEADER = "Content-Encoding";
    String CONTENT_LENGTH_HEADER = "Content-Length";
    String GZIP_DEFLATE_ENCODING = "gzip, deflate";

    TransportResponse execute(HttpRequest request);

    void cancel();
}
