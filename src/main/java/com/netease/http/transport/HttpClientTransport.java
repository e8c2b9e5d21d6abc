/*
 * Sends HttpRequest objects through a lazily built Apache HttpClient and returns them wrapped as
 * HttpClientResponse. execute builds a method object with createRequest, runs it, and follows up
 * to three 302 redirects itself, asking the request to rewrite each Location. Every instance
 * shares one static scheme registry and one cookie store, so cookies set by any response are seen
 * by getCookieHeader and by every client. cancel sets a flag that execute checks before it starts,
 * and shuts down the client's connection manager to break off a running execute.
 */
package com.netease.http.transport;

import android.content.Context;
import android.text.TextUtils;

import com.netease.app.AppContext;
import com.netease.http.HttpClientManager;
import com.netease.http.HttpHeader;
import com.netease.http.HttpMethod;
import com.netease.http.HttpRequest;
import com.netease.http.TransportResponse;
import com.netease.http.ProxyConfig;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.client.methods.HttpOptions;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

public class HttpClientTransport implements HttpTransport {

    HttpClient client;
    boolean cancelled;

    static SchemeRegistry schemeRegistry;
    static {
        schemeRegistry = new SchemeRegistry();
        // Plain sockets serve port 80 and the default SSL factory serves 443; every client this
        // class creates uses this registry.
        schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
    }

    /**
     * Static, so cookies outlive any one transport and are shared by every client through
     * setCookieStore.
     */
    static CookieStore cookieStore = new BasicCookieStore();

    /**
     * Builds a cookie string for url from the shared store; it returns null for an empty or
     * unparseable url, or when no cookie matches.
     */
    public static String getCookieHeader(String url) {
        String cookie = null;
        boolean empty = TextUtils.isEmpty(url);
        try {
            if (!empty) {
                String host = new URI(url).getHost();
                if (host.startsWith("www.")) {
                    host = host.substring(4);
                }
                List<Cookie> cookies = cookieStore.getCookies();
                if (cookies != null) {
                    StringBuffer buffer = new StringBuffer();
                    for (Cookie it : cookies) {
                        String domain = it.getDomain();
                        if (!TextUtils.isEmpty(domain)) {
                            // A dot-prefixed domain matches a host that ends with it or equals it
                            // once a dot is added: host "example.com" matches ".example.com"
                            // through the second test, and "api.example.com" matches through
                            // endsWith. A plain domain must equal the host exactly.
                            if (domain.charAt(0) == '.') {
                                if (host.endsWith(domain) || ("." + host).equals(domain)) {
                                    // Only the cookie values are appended, in the order the store
                                    // returns them.
                                    buffer.append(it.getValue());
                                }
                            } else if (host.equals(domain)) {
                                buffer.append(it.getValue());
                            }
                        }
                    }
                    if (buffer.length() > 0) {
                        cookie = buffer.toString();
                    }
                }
            }
        } catch (URISyntaxException e) {
        }
        return cookie;
    }

    private HttpClient createClient() {
        HttpParams params = new BasicHttpParams();
        // Connect timeout is 20 s, socket read timeout 60 s and the socket buffer 8 KB; Expect:
        // 100-continue is off, so bodies go out without waiting for an interim reply.
        HttpConnectionParams.setConnectionTimeout(params, 20000);
        HttpConnectionParams.setSoTimeout(params, 60000);
        HttpConnectionParams.setSocketBufferSize(params, 8192);
        HttpProtocolParams.setUseExpectContinue(params, false);

        // The thread-safe manager lets one client serve concurrent requests and lets cancel close
        // all of its connections at once.
        ThreadSafeClientConnManager cm = new ThreadSafeClientConnManager(params, schemeRegistry);
        DefaultHttpClient httpClient = new DefaultHttpClient(cm, params);
        // Redirects are turned off here because execute follows 302 responses itself, through
        // request.rewriteUrl.
        httpClient.getParams().setParameter("http.protocol.handle-redirects", false);
        httpClient.setCookieStore(cookieStore);
        Context appContext = AppContext.process();
        HttpClientManager hcm = HttpClientManager.getInstance(appContext);
        ProxyConfig proxyConfig = hcm.getProxyConfig();
        // A proxy is used only when the config exists and names a host.
        if (proxyConfig != null && !TextUtils.isEmpty(proxyConfig.host)) {
            HttpHost proxy = new HttpHost(proxyConfig.host, proxyConfig.port);
            httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
        }
        return httpClient;
    }

    /**
     * Synchronized so that concurrent callers build at most one client; cancel clears the field,
     * so a later call would build a new one.
     */
    private synchronized HttpClient getClient() {
        if (client == null) {
            client = createClient();
        }
        return client;
    }

    @Override
    public TransportResponse execute(HttpRequest request) {
        try {
            if (cancelled) {
                return null;
            }

            HttpClient client = getClient();
            // Checked again because cancel may run while the client is being built.
            if (cancelled) {
                return null;
            }

            HttpRequestBase base = createRequest(request.getFullUrl(), request);
            HttpResponse response = client.execute(base);
            int code = response.getStatusLine().getStatusCode();
            // Trace: each 302 lowers the budget before it is followed, so the first three 302s
            // (3→2, 2→1, 1→0) are followed and the fourth drops it to -1 and breaks, returning
            // that 302. Other 3xx codes are returned without following.
            int maxFollowTimes = 3;
            while (code == HttpStatus.SC_MOVED_TEMPORARILY) {
                maxFollowTimes--;
                if (maxFollowTimes < 0) {
                    break;
                }

                Header header = response.getLastHeader("Location");
                String location = header != null ? header.getValue() : null;
                if (TextUtils.isEmpty(location)) {
                    break;
                }

                // An empty rewritten url or a cancelled request stops the loop, and the current
                // 302 response is returned.
                String redirect = request.rewriteUrl(location, request);
                if (TextUtils.isEmpty(redirect) || request.isCanceled()) {
                    break;
                }

                // The previous request is aborted before the next one starts, so its connection is
                // not left holding an unread body.
                base.abort();
                base = createRequest(redirect, request);
                response = client.execute(base);
                code = response.getStatusLine().getStatusCode();
            }
            // The wrapper keeps the last request sent so that its close can abort it.
            return new HttpClientResponse(base, response);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Maps the HttpMethod to the matching Apache method class; only POST and PUT carry the
     * request's entity, and a null entity leaves the body empty.
     */
    HttpRequestBase createRequest(String url, HttpRequest request) {
        HttpRequestBase base = null;
        if (request.getMethod() == HttpMethod.GET) {
            base = new HttpGet();
        } else if (request.getMethod() == HttpMethod.HEAD) {
            base = new HttpHead();
        } else if (request.getMethod() == HttpMethod.POST) {
            base = new HttpPost();
            HttpEntity e = request.getEntity();
            if (e != null) {
                ((HttpPost) base).setEntity(e);
            }
        } else if (request.getMethod() == HttpMethod.PUT) {
            base = new HttpPut();
            HttpEntity e = request.getEntity();
            if (e != null) {
                ((HttpPut) base).setEntity(e);
            }
        } else if (request.getMethod() == HttpMethod.OPTIONS) {
            base = new HttpOptions();
        } else if (request.getMethod() == HttpMethod.DELETE) {
            base = new HttpDelete();
        } else {
            // Any other method fails here.
            throw new IllegalArgumentException("method " + request.getMethod());
        }

        // URI.create throws IllegalArgumentException for a malformed url; the headers are then
        // added as given, so a repeated name is sent more than once.
        base.setURI(URI.create(url));
        base.setParams(createParams(request));
        List<HttpHeader> headers = request.getHeaders();
        if (headers != null) {
            for (HttpHeader header : headers) {
                base.addHeader(header.getName(), header.getValue());
            }
        }
        return base;
    }

    /*
     * cancel the entire request, including all redirects. The connection
     * manager is shut down to kill all the connections, so that a running
     * execute method returns.
     */
    @Override
    public void cancel() {
        // The flag is set first so that an execute which has not yet reached the client returns
        // null; the field is cleared before shutdown so getClient cannot hand out the client being
        // shut down.
        cancelled = true;
        HttpClient client = this.client;
        this.client = null;
        if (client != null) {
            client.getConnectionManager().shutdown();
        }
    }

    HttpParams createParams(HttpRequest request) {
        // Each request gets its own params that pin the protocol to HTTP/1.1; the request argument
        // is not read.
        HttpParams params = new BasicHttpParams();
        HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
        return params;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
