/*
 * Hands out the HttpClient-based transport and forwards cookie lookups to that class's shared
 * cookie store.
 */
package com.netease.http.transport;

public class TransportFactory {

    public static HttpTransport create() {
        HttpTransport transport = new HttpClientTransport();
        return transport;
    }

    public static String getCookieHeader(String url) {
        return HttpClientTransport.getCookieHeader(url);
    }

}
