/*
 * Runs the object under test against a local HTTP server under Robolectric, with this test as its
 * CloudListener. Each callback appends its kind and error code to results, and await idles the
 * main looper until the expected count arrives. The server records each raw query and answers by
 * path: /fail with an empty 500, /busy with HTML, and anything else with a small JSON body. setUp
 * sets a token system property, and tearDown clears it.
 */
package com.baidu.platform.comjni.map.cloud;

import android.app.Application;
import android.os.Looper;

import com.baidu.mapapi.cloud.CloudListener;
import com.baidu.mapapi.cloud.CloudRgcResult;
import com.baidu.mapapi.cloud.CloudSearchResult;
import com.baidu.mapapi.cloud.DetailSearchResult;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CloudSearchTest implements CloudListener {
    private HttpServer server;
    private String base;
    private final List<String> queries = new ArrayList<>();
    private final List<String> results = new ArrayList<>();
    /**
     * Cleared only by a successful callback that arrives off the main looper.
     */
    private volatile boolean onMain = true;

    @Before
    public void setUp() throws Exception {
        // Port 0 binds any free port; base is built from the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws java.io.IOException {
                queries.add(ex.getRequestURI().getRawQuery());
                String path = ex.getRequestURI().getPath();
                byte[] body = (path.equals("/fail") ? "" : path.equals("/busy") ? "<html>busy</html>" : "{\"status\":0,\"size\":1}").getBytes("UTF-8");
                // A length of -1 tells HttpServer that no body follows, as the empty /fail reply
                // needs; other replies send their exact byte count.
                ex.sendResponseHeaders(path.equals("/fail") ? 500 : 200, body.length == 0 ? -1 : body.length);
                ex.getResponseBody().write(body);
                ex.close();
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // The space checks encoding: the first test expects it to arrive as tok+en.
        System.setProperty("baidu.auth.token", "tok en");
    }

    @After
    public void tearDown() {
        server.stop(0);
        System.clearProperty("baidu.auth.token");
    }

    private void await(int n) throws InterruptedException {
        // Up to 500 rounds of 10 ms, about five seconds. Each round runs posted main-looper tasks
        // so callbacks can land, and the count is then asserted exactly, so an extra result also
        // fails.
        for (int i = 0; i < 500 && results.size() < n; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertEquals(n, results.size());
    }

    @Test
    public void searchesReachTheServerAndTheListenerOnTheMainThread() throws Exception {
        a center = new a();
        center.a(this);
        assertTrue(center.a(base + "/geosearch?q=park"));
        await(1);
        assertTrue(center.b(base + "/detail?uid=7"));
        await(2);
        assertTrue(center.c(base + "/geocoder?location=1,2"));
        await(3);
        // Calls made one after another must give one result each, in order, all with code 0.
        assertEquals("search 0,detail 0,rgc 0", String.join(",", results));
        assertTrue(onMain);
        // Only the reverse geocode carries the token; every request is signed.
        assertTrue(!queries.get(0).contains("token=") && queries.get(2).contains("token=tok+en"));
        for (String q : queries) {
            assertTrue(q, q.contains("&os=android") && q.contains("&sign="));
        }
    }

    @Test
    public void failuresAndAMissingTokenReportTheirCodes() throws Exception {
        a center = new a();
        center.a(this);
        // Expected codes in order: the 500 reply gives search 1, port 1, where nothing is expected
        // to listen, gives detail -3, and the HTML reply gives detail 1.
        center.a(base + "/fail?q=x");
        await(1);
        center.b("http://127.0.0.1:1/detail?uid=1");
        await(2);
        // a reply that is not JSON is a failure too
        center.b(base + "/busy?uid=7");
        await(3);
        System.clearProperty("baidu.auth.token");
        // With the token cleared, the third call and an empty URL are both expected to return
        // false and add no result, which the final count of four confirms.
        assertEquals(false, center.c(base + "/geocoder?location=1,2"));
        assertEquals(false, center.a(""));
        assertEquals("search 1,detail -3,detail 1,rgc -4", String.join(",", results));
    }

    @Test
    public void aDetailSearchSentBeforeTheSearchRepliesKeepsEachReplyItsKind() throws Exception {
        a center = new a();
        center.a(this);
        // The second request goes out before the first reply is handled; sorting removes arrival
        // order, so only each reply's kind and code are checked.
        center.a(base + "/geosearch?q=park");
        center.b(base + "/detail?uid=7");
        await(2);
        Collections.sort(results);
        assertEquals("detail 0,search 0", String.join(",", results));
    }

    private void add(String kind, int status) {
        // Only successful results are checked for the thread they arrive on.
        if (Looper.myLooper() != Looper.getMainLooper() && status == 0) {
            onMain = false;
        }
        results.add(kind + " " + status);
    }

    @Override
    public void onGetSearchResult(CloudSearchResult result, int error) {
        add("search", error);
    }

    @Override
    public void onGetDetailSearchResult(DetailSearchResult result, int error) {
        add("detail", error);
    }

    @Override
    public void onGetCloudRgcResult(CloudRgcResult result, int error) {
        add("rgc", error);
    }
}
