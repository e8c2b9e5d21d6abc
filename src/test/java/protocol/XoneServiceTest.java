/*
 * A local HttpServer answers the topic list, app list and comment list paths from one shared queue
 * of bodies, and answers logins with a fixed user while counting them. The server starts once for
 * the class, and its address is written both to the "xone.server" property and to XoneApi's
 * baseUrl before any test runs. Each network test fills the queue, registers a Recorder on
 * XoneService before starting the request, waits with AppRunner.waitFor for the recorder field it
 * expects, asserts, and removes the recorder. The last test calls the recorder's dispatch
 * directly, with no network.
 */
package protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.netease.xone.AppRunner;
import com.netease.xone.common.AppConstants;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import protocol.meta.RecommAppInfo;
import protocol.meta.TopicVO;
import protocol.meta.User;

/**
 * The request/response path through XoneService against a server on 127.0.0.1 (pointed at by
 * the "xone.server" property), and the dispatch of each outcome to the named callback.
 */
@RunWith(RobolectricTestRunner.class)
public class XoneServiceTest {
    /**
     * Shared by all tests and stopped once after the last one.
     */
    static HttpServer server;
    /** Bodies the topic list, the app list and the comment list answer with, in turn; the last one repeats. */
    static final LinkedList<String> topicReplies = new LinkedList<String>();
    /**
     * Incremented on the server's threads and read on the test thread, hence an AtomicInteger.
     */
    static final AtomicInteger logins = new AtomicInteger();

    /**
     * Every callback stores what it gets in a field that a test waits on; the two failure
     * callbacks share failed, and the two change callbacks both add to changed.
     */
    static class Recorder extends ProtocolCallbacks {
        List<TopicVO> topics;
        int errorCode;
        String updateUrl;
        User login;
        int changed;
        List<RecommAppInfo> apps;
        int failed;

        @Override
        public void onTopicList(int callbackTag, List<TopicVO> topicVOs) {
            topics = topicVOs;
        }

        @Override
        public void onTopicListError(int callbackTag, int code, String reason) {
            errorCode = code;
        }

        @Override
        public void onUpdateRequired(int callbackTag, int code, String reason) {
            updateUrl = reason;
        }

        @Override
        public void onLoginSuccess(int callbackTag, User user) {
            login = user;
        }

        @Override
        public void onAppListLoaded(int callbackTag, List<RecommAppInfo> result) {
            apps = result;
        }

        @Override
        public void onRequestFailed(int callbackTag, int code, String reason) {
            failed = code;
        }

        @Override
        public void onGetListError(int callbackTag, int code, String reason) {
            failed = code;
        }

        @Override
        public void onSettingsChanged(int callbackTag) {
            changed++;
        }

        @Override
        public void onDataChanged(int callbackTag) {
            changed++;
        }
    }

    static void reply(HttpExchange ex, String body) throws java.io.IOException {
        // Content-Length is taken from the UTF-8 bytes, not the character count, so bodies with
        // Chinese text are sent whole.
        byte[] b = body.getBytes("UTF-8");
        ex.getResponseHeaders().add("Content-Type", "application/json; charset=UTF-8");
        // The status is always 200; success or failure is carried in the body's resCode.
        ex.sendResponseHeaders(200, b.length);
        OutputStream os = ex.getResponseBody();
        os.write(b);
        os.close();
    }

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system choose a free port, which is read back below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        HttpHandler replies = new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws java.io.IOException {
                String body;
                synchronized (topicReplies) {
                    // The head is removed only while more than one body remains, so with "A", "B"
                    // queued the requests get A, then B, then B again.
                    body = topicReplies.size() > 1 ? topicReplies.removeFirst() : topicReplies.getFirst();
                }
                reply(ex, body);
            }
        };
        // One handler serves all three paths, so their requests take bodies from the same queue in
        // arrival order.
        server.createContext("/square/topic_list.json", replies);
        server.createContext("/dma/android/phone/app.json", replies);
        server.createContext("/info/getInfoCfp.json", replies);
        // Every login succeeds with user id 7, whatever was sent.
        server.createContext("/login/login.json", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws java.io.IOException {
                logins.incrementAndGet();
                reply(ex, "{\"resCode\":0,\"data\":{\"userId\":\"7\",\"nickname\":\"guest\"}}");
            }
        });
        server.start();
        // The address ends in '/', so relative paths can be appended directly.
        System.setProperty("xone.server", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        XoneApi.getInstance().baseUrl = System.getProperty("xone.server");
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    static void setReplies(String... bodies) {
        synchronized (topicReplies) {
            // Clearing and refilling under the queue's lock keeps a handler from taking a body
            // halfway through.
            topicReplies.clear();
            for (String b : bodies) {
                topicReplies.add(b);
            }
        }
    }

    Recorder submit() {
        Recorder r = new Recorder();
        // The recorder is added before the request starts, so no callback can arrive before it is
        // listening.
        XoneService.getInstance().addListener(r);
        XoneService.getInstance().getTopicList(25);
        return r;
    }

    @Test
    public void successReachesNamedCallback() throws Exception {
        // Two topics in the list should reach onTopicList as a list of two.
        setReplies("{\"resCode\":0,\"data\":{\"list\":[{\"topicName\":\"a\"},{\"topicName\":\"b\"}]}}");
        Recorder r = submit();
        AppRunner.waitFor(() -> r.topics != null, 10000);
        assertNotNull(r.topics);
        assertEquals(2, r.topics.size());
        XoneService.getInstance().removeListener(r);
    }

    @Test
    public void failureReachesErrorCallback() throws Exception {
        setReplies("{\"resCode\":1001,\"resReason\":\"gone\",\"data\":null}");
        Recorder r = submit();
        AppRunner.waitFor(() -> r.errorCode != 0, 10000);
        // A resCode of 1001 reaches onTopicListError with 25089 as its code, not with the resCode
        // itself.
        assertEquals(25089, r.errorCode);
        XoneService.getInstance().removeListener(r);
    }

    @Test
    public void forcedUpdateCarriesUrl() throws Exception {
        // resCode 15 passes the update URL to onUpdateRequired as its reason.
        setReplies("{\"resCode\":15,\"resReason\":\"update\",\"data\":{\"updateUrl\":\"http://u/x.apk\"}}");
        Recorder r = submit();
        AppRunner.waitFor(() -> r.updateUrl != null, 10000);
        assertEquals("http://u/x.apk", r.updateUrl);
        // The same reply also reaches onTopicListError with 12292.
        assertEquals(12292, r.errorCode);
        XoneService.getInstance().removeListener(r);
    }

    @Test
    public void expiredSessionLogsInAgainAndReplays() throws Exception {
        XoneApi.getInstance().setInitId("id");
        XoneApi.getInstance().setEncryptKey("0123456789abcdef");
        // The topic request gets the expired reply first, and its replay gets the second body.
        setReplies("{\"resCode\":11,\"resReason\":\"expired\"}",
                "{\"resCode\":0,\"data\":{\"list\":[{\"topicName\":\"c\"}]}}");
        int before = logins.get();
        Recorder r = submit();
        AppRunner.waitFor(() -> r.topics != null, 10000);
        // Exactly one login happens between the two, and its user reaches onLoginSuccess.
        assertEquals(before + 1, logins.get());
        assertNotNull(r.login);
        assertNotNull(r.topics);
        assertEquals(1, r.topics.size());
        XoneService.getInstance().removeListener(r);
    }

    @Test
    public void aBrokenAppListKeepsTheLastGoodOne() throws Exception {
        // The first reply is a one-element array of strings; the second is cut off and does not
        // parse.
        setReplies("[\"{displayName:'示例阅读'}\"]", "[\"{displayName:");
        Recorder good = new Recorder();
        XoneService.getInstance().addListener(good);
        // The first call parses and caches its string in shared preferences.
        XoneService.getInstance().getRecommendApps();
        AppRunner.waitFor(() -> good.apps != null, 10000);
        XoneService.getInstance().removeListener(good);

        Recorder r = new Recorder();
        XoneService.getInstance().addListener(r);
        XoneService.getInstance().getRecommendApps();
        // The broken reply makes RecommendAppsRequest.deliverSuccess fall back to buildResult,
        // which rebuilds the list from the cached string.
        AppRunner.waitFor(() -> r.apps != null || r.failed != 0, 10000);
        // No failure callback may fire; the app from the first reply comes back instead.
        assertEquals(0, r.failed);
        assertEquals("示例阅读", r.apps.get(0).getDisplayName());
        XoneService.getInstance().removeListener(r);
    }

    @Test
    public void aCommentListThatDoesNotParseIsAnError() throws Exception {
        // list is a string where an array is expected, so parsing fails.
        setReplies("{\"resCode\":0,\"data\":{\"list\":\"x\"}}");
        Recorder r = new Recorder();
        XoneService.getInstance().addListener(r);
        XoneService.getInstance().getInfoCfp("1", 1, 25, -1, -1);
        AppRunner.waitFor(() -> r.failed != 0, 10000);
        // The parse failure reaches a failure callback with RESULT_TRANSACTION_FAIL.
        assertEquals(AppConstants.RESULT_TRANSACTION_FAIL, r.failed);
        XoneService.getInstance().removeListener(r);
    }

    @Test
    public void settingsAndBindingResultsAreDispatched() {
        Recorder r = new Recorder();
        // Both dispatches reach a change callback, one each, so changed ends at 2.
        r.dispatchObject(270, 1, 4097, null);
        r.dispatchObject(274, 2, 4097, null);
        assertEquals(2, r.changed);
    }
}
