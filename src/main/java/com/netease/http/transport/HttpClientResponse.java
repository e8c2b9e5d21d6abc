/*
 * Wraps an Apache HttpClient response, together with the request that produced it, as a
 * TransportResponse. Status and headers are read from the response and the body from its entity.
 * openStream un-gzips bodies whose Content-Encoding is gzip, and close aborts the request to end
 * its connection.
 */
package com.netease.http.transport;

import com.netease.http.TransportResponse;

import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpRequestBase;

public class HttpClientResponse implements TransportResponse {
    HttpRequestBase request;
    HttpResponse response;

    public HttpClientResponse(HttpRequestBase request, HttpResponse response) {
        this.request = request;
        this.response = response;
    }

    @Override
    public int getStatusCode() {
        return response.getStatusLine().getStatusCode();
    }

    @Override
    public String getHeader(String name) {
        Header h = response.getFirstHeader(name);
        return h != null ? h.getValue() : null;
    }

    @Override
    public long getContentLength() {
        // -1 means unknown: it is kept when the header is missing or its value is not a number,
        // such as "abc", in which case the stack trace is printed.
        long result = -1;
        Header h = response.getFirstHeader(HttpTransport.CONTENT_LENGTH_HEADER);
        if (h != null) {
            try {
                result = Long.parseLong(h.getValue());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    @Override
    public String getContentType() {
        return getHeader(org.apache.http.protocol.HTTP.CONTENT_TYPE);
    }

    @Override
    public InputStream openStream() {
        try {
            InputStream in = response.getEntity().getContent();
            // Only a gzip Content-Encoding, compared without regard to case, is decoded; a null
            // entity stream is returned as it is.
            if (in != null && "gzip".equalsIgnoreCase(getHeader(HttpTransport.CONTENT_ENCODING_HEADER))) {
                in = new GZIPInputStream(in);
            }
            return in;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public void close() {
        // After close neither field is set, and aborting the request ends its connection along
        // with any unread body.
        response = null;
        if (request != null) {
            request.abort();
        }
        request = null;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes the cast a no-op, so the original checked exception is thrown unchanged;
        // the RuntimeException return type only lets callers write throw rethrow(e).
        throw (T) thrown;
    }

}
