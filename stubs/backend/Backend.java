/*
 * Stand-in for the app's REST backend, which no registry serves: a small HTTP server on 127.0.0.1
 * (JDK httpserver + Gson). It answers the form-encoded POSTs of model/service/* in the envelope
 * {status, message, data}, keeps its state in a Store seeded from seed/*.json, and stores the
 * objects the OSS SDK PUTs so that GET serves them back. Each area registers its own *Api class.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Serves the app's form-encoded POSTs from an HTTP server on a free loopback port. Each path is
 * looked up among the routes that the *Api classes register. Form fields are read from both the
 * query string and the body, and each handler runs while holding the store's lock. Replies use a
 * status/message/data envelope and go out as HTTP 200, except 401. PUT bodies are kept in memory
 * and served back by GET, and an img/ path with no stored object gets a generated placeholder
 * image.
 */
public class Backend {
    /** The setting that ServiceFactory and OSSUtil read their server from. */
    public static final String URL_PROPERTY = "familymember.baseUrl";

    public interface Route {
        Object handle(Req req) throws ApiException;
    }

    /** A reply with a status other than 200; 401 goes out as HTTP 401, the rest as HTTP 200. */
    public static class ApiException extends Exception {
        public final int status;
        public final Object data;

        public ApiException(int status, String message) {
            this(status, message, null);
        }

        public ApiException(int status, String message, Object data) {
            super(message);
            this.status = status;
            this.data = data;
        }
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public final Store store;
    private final HttpServer server;
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();

    private Backend() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        store = new Store(url());
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                try {
                    serve(ex);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    send(ex, 500, envelope(500, String.valueOf(e), null));
                } finally {
                    ex.close();
                }
            }
        });
        server.setExecutor(java.util.concurrent.Executors.newFixedThreadPool(4));
        store.seed("users");
        LoginApi.register(this);
        HomeApi.register(this);
        FindApi.register(this);
        ActivityApi.register(this);
        NewsApi.register(this);
        MineApi.register(this);
        PersonalApi.register(this);
        AuthApi.register(this);
        SetApi.register(this);
        server.start();
    }

    /** Starts on a free port and points the app's setting at it. */
    public static Backend start() throws IOException {
        Backend b = new Backend();
        System.setProperty(URL_PROPERTY, b.url());
        return b;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        String method = ex.getRequestMethod();
        byte[] body = readAll(ex.getRequestBody());
        if ("PUT".equals(method)) {
            objects.put(path, body);
            ex.getResponseHeaders().add("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(body)) + "\"");
            ex.sendResponseHeaders(200, -1);
            return;
        }
        Route route = routes.get(path);
        if (route == null) {
            byte[] object = objects.get(path);
            if (object == null && path.startsWith("img/")) {
                object = Placeholder.png(path);
            }
            if (object == null) {
                send(ex, 404, envelope(404, "not found: " + path, null));
            } else {
                ex.sendResponseHeaders(200, object.length);
                ex.getResponseBody().write(object);
            }
            return;
        }
        Map<String, String> form = new LinkedHashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), form);
        parseForm(new String(body, StandardCharsets.UTF_8), form);
        try {
            Object data;
            synchronized (store) {
                data = route.handle(new Req(store, form));
            }
            send(ex, 200, envelope(200, "成功", data));
        } catch (ApiException e) {
            send(ex, e.status == 401 ? 401 : 200, envelope(e.status, e.getMessage(), e.data));
        }
    }

    private static Map<String, Object> envelope(int status, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", status);
        m.put("message", message);
        if (data != null) {
            m.put("data", data);
        }
        return m;
    }

    private static void send(HttpExchange ex, int code, Object json) throws IOException {
        byte[] out = GSON.toJson(json).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
    }

    private static void parseForm(String raw, Map<String, String> into) throws IOException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
