/*
 * Adapts an HttpURLConnection to TransportResponse; reading the status makes the connection send
 * the request if it has not already. openStream picks the body or the error stream and un-gzips
 * it, and close disconnects.
 */
package com.netease.http.transport;

import com.netease.http.TransportResponse;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.zip.GZIPInputStream;

public class UrlConnectionResponse implements TransportResponse {

    HttpURLConnection connection;

    public UrlConnectionResponse(HttpURLConnection connection) {
        this.connection = connection;
    }

    @Override
    public int getStatusCode() throws IOException {
        return connection.getResponseCode();
    }

    @Override
    public String getHeader(String name) {
        return connection.getHeaderField(name);
    }

    @Override
    public long getContentLength() {
        // HttpURLConnection reports an int, -1 when the length is unknown, which is widened to
        // long.
        return connection.getContentLength();
    }

    @Override
    public String getContentType() {
        return connection.getContentType();
    }

    @Override
    public InputStream openStream() throws IOException {
        InputStream in;
        // Any status outside 2xx reads the error stream, which may be
        // null.
        int status = getStatusCode();
        if (status >= 200 && status < 300) {
            in = connection.getInputStream();
        } else {
            in = connection.getErrorStream();
        }

        // Only a gzip Content-Encoding, compared without regard to case, is decoded; a null error
        // stream is returned as null.
        if (in != null && "gzip".equalsIgnoreCase(getHeader(HttpTransport.CONTENT_ENCODING_HEADER))) {
            in = new GZIPInputStream(in);
        }
        return in;
    }

    @Override
    public void close() {
        // After close the field is null, so a second close does nothing.
        if (connection != null) {
            connection.disconnect();
        }
        connection = null;
    }

}
