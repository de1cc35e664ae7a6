package stub.server;

import com.google.gson.Gson;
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
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's API hosts (ApiBase, BaseApi, the open-API, pay and probe hosts), on
 * loopback. Answers from the state in {@link State}; each area registers its paths in {@link #routes}.
 * Any path prefix the app's base URLs carry (api/, open/api2/, ...) is ignored.
 */
public class ApiServer {

    /** One endpoint: reads the request, returns the object written back as JSON (or a {@link Reply}). */
    public interface Endpoint {
        Object answer(Call call) throws Exception;
    }

    /** A reply with its own status, type and body, for endpoints that answer no JSON. */
    public static class Reply {
        final int status;
        final String type;
        final byte[] body;

        String location;

        public Reply(int status, String type, String body) {
            this(status, type, body.getBytes(StandardCharsets.UTF_8));
        }

        public Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        public static Reply redirect(String url) {
            Reply r = new Reply(302, "text/plain", "");
            r.location = url;
            return r;
        }
    }

    /** The request as endpoints see it: method, path and the query and form fields in one map. */
    public static class Call {
        public final String method;
        public final String path;
        public final Map<String, String> params = new HashMap<String, String>();
        public final Map<String, String> headers = new HashMap<String, String>();

        Call(String method, String path) {
            this.method = method;
            this.path = path;
        }

        public String param(String key) {
            String v = params.get(key);
            return v == null ? "" : v;
        }

        public int intParam(String key, int def) {
            try {
                return Integer.parseInt(param(key).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    static final Gson GSON = new Gson();

    public final State state;
    public final Map<String, Endpoint> routes = new HashMap<String, Endpoint>();
    private final HttpServer http;

    private ApiServer(int port, State state) throws IOException {
        this.state = state;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                serve(ex);
            }
        });
        http.setExecutor(Executors.newCachedThreadPool());
        AppEndpoints.register(this);
        GaldezaEndpoints.register(this);
        AccountEndpoints.register(this);
        LiveVideoEndpoints.register(this);
        final Map<String, Endpoint> video = new HashMap<String, Endpoint>(routes);
        RadioEndpoints.register(this);
        AudioEndpoints.register(this);
        final Map<String, Endpoint> audioRoutes = new HashMap<String, Endpoint>(routes);
        SocialEndpoints.register(this);
        PayShareCityPushEndpoints.register(this);
        // Audio and other lives share these routes: each live is answered by the area that holds it.
        for (String path : new String[] {"live/loginLive.json", "live/logoutLive.json", "live/stopLive.json", "live/share.json"}) {
            final Endpoint audio = audioRoutes.get(path);
            final Endpoint other = video.containsKey(path) ? video.get(path) : routes.get(path);
            routes.put(path, new Endpoint() {
                @Override
                public Object answer(Call call) throws Exception {
                    int id = call.intParam("liveId", call.intParam("columnId", -1));
                    return state.live(id, "audio") != null ? audio.answer(call) : other.answer(call);
                }
            });
        }
    }

    public static ApiServer start(int port) throws IOException {
        ApiServer server = new ApiServer(port, State.load());
        server.http.start();
        return server;
    }

    private static ApiServer forApp;

    /** Starts one server for the app in this class loader and points the app's setting at it. */
    public static synchronized ApiServer startForApp() {
        if (forApp == null) {
            try {
                forApp = start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("chianfm.api.base", forApp.base());
        }
        return forApp;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The value to give the app's chianfm.api.base setting. */
    public String base() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Finds the endpoint for a path, dropping leading segments (the base URL's prefix) until one matches. */
    Endpoint route(String path) {
        String p = path.startsWith("/") ? path.substring(1) : path;
        while (true) {
            Endpoint e = routes.get(p);
            if (e != null || p.indexOf('/') < 0) {
                return e;
            }
            p = p.substring(p.indexOf('/') + 1);
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath().replaceAll("/+", "/");
        Call call = new Call(ex.getRequestMethod(), path);
        for (String h : ex.getRequestHeaders().keySet()) {
            call.headers.put(h.toLowerCase(), ex.getRequestHeaders().getFirst(h));
        }
        parse(ex.getRequestURI().getRawQuery(), call.params);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] in = readAll(ex.getRequestBody());
        if (type != null && type.startsWith("multipart/")) { // the app posts forms as multipart/mixed too
            Multipart.parse(in, type, call.params);
        } else if (in.length > 0) {
            parse(new String(in, StandardCharsets.UTF_8), call.params);
        }
        Object out;
        int status = 200;
        Endpoint e = route(path);
        try {
            if (e == null) {
                status = 404;
                out = State.result(-1, "no such endpoint: " + path);
            } else {
                synchronized (state) {
                    out = e.answer(call);
                }
            }
        } catch (Exception err) {
            status = 500;
            out = State.result(-1, "server error: " + err);
        }
        byte[] bytes;
        String contentType = "application/json;charset=utf-8";
        if (out instanceof Reply) {
            status = ((Reply) out).status;
            contentType = ((Reply) out).type;
            bytes = ((Reply) out).body;
            if (((Reply) out).location != null) {
                ex.getResponseHeaders().set("Location", ((Reply) out).location);
            }
        } else {
            bytes = (out instanceof String ? (String) out : GSON.toJson(out)).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        OutputStream os = ex.getResponseBody();
        os.write(bytes);
        os.close();
    }

    /** Lenient query parsing: pairs without "=" get "", empty pairs are skipped. */
    static void parse(String query, Map<String, String> into) {
        if (query == null) {
            return;
        }
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws Exception {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("API stand-in on " + server.base() + " (set -Dchianfm.api.base=" + server.base() + ")");
    }
}
