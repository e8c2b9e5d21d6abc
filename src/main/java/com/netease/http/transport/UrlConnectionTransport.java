/*
 * Sends requests with HttpURLConnection. execute opens a connection, copies the method and
 * headers, writes the entity body for the methods listed in its switch, and returns an
 * UrlConnectionResponse without reading the reply, so the status is fetched later when the
 * response is queried. A static initializer turns keep-alive off on platform versions before
 * Froyo. cancel only sets a flag that execute checks on entry, so it does not stop a request
 * already sent.
 */
package com.netease.http.transport;

import android.os.Build;

import com.netease.http.HttpHeader;
import com.netease.http.HttpRequest;
import com.netease.http.TransportResponse;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpEntity;

public class UrlConnectionTransport implements HttpTransport {

    static {
        configureKeepAlive();
    }

    private static void configureKeepAlive() {
        try {
            // Build.VERSION.SDK is a string; if it fails to parse, the stack trace is printed and
            // the keep-alive setting is left unchanged.
            int sdkVersion = Integer.parseInt(Build.VERSION.SDK);
            // keep-alive connections are disabled before Froyo
            if (sdkVersion < Build.VERSION_CODES.FROYO) {
                System.setProperty("http.keepAlive", "false");
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    private boolean cancelled;

    @Override
    public TransportResponse execute(HttpRequest request) {
        try {
            if (cancelled) {
                return null;
            }

            URL url = null;
            try {
                url = new URL(request.getFullUrl());
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            // setRequestMethod throws ProtocolException for a name HttpURLConnection does not
            // accept; that exception is rethrown unchecked below.
            connection.setRequestMethod(request.getMethodName());
            List<HttpHeader> headers = request.getHeaders();
            // The header list is iterated directly, so getHeaders must not return null here.
            for (HttpHeader header : headers) {
                connection.setRequestProperty(header.getName(), header.getValue());
            }

            // GET falls to default and never sends a body; the listed methods send Content-Length
            // 0 when they have no entity.
            switch (request.getMethod()) {
            case DELETE:
            case POST:
            case PUT:
            case OPTIONS:
            case HEAD: {
                HttpEntity entity = request.getEntity();
                if (entity == null) {
                    connection.setRequestProperty(HttpTransport.CONTENT_LENGTH_HEADER, "0");
                } else {
                    connection.setDoOutput(true);
                    connection.setRequestProperty(HttpTransport.CONTENT_LENGTH_HEADER, String.valueOf(entity.getContentLength()));
                    // setRequestProperty replaces, so the entity's content type overrides any
                    // same-named header copied earlier.
                    Header ct = entity.getContentType();
                    if (ct != null) {
                        connection.setRequestProperty(ct.getName(), ct.getValue());
                    }
                    // Writing through getOutputStream connects and sends the request now, before
                    // the response object is built.
                    OutputStream out = connection.getOutputStream();
                    entity.writeTo(out);
                    out.flush();
                    out.close();
                }
                break;
            }
            default:
                break;
            }

            return new UrlConnectionResponse(connection);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public void cancel() {
        // Only checked at the start of execute.
        cancelled = true;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
