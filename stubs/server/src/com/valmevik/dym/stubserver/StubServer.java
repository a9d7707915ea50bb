// Stand-in for the app's server (not available here): the HTTP side. Serves the app's api/v1 (and
// api/v2) routes from in-memory state (Store), answers with the app's envelope
// {"code":..,"msg":..,"data":..}, reads the token from "Authorization: Bearer <token>", and starts the
// partner-interaction WebSocket (WebSocketHub) on a second port.
package com.valmevik.dym.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ExecutorService;

public final class StubServer {

    /** Thrown by a route: becomes the error envelope (HTTP 200 unless the code is 401/402/404). */
    public static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One route: returns the envelope's data (or an Envelope for a route with its own shape). */
    interface Route {
        Object handle(Req req);
    }

    /** A response that is not the plain envelope (v2 routes with extra top-level fields). */
    static final class Envelope {
        final Map<String, Object> body;

        Envelope(Map<String, Object> body) {
            this.body = body;
        }
    }

    /** A raw (non-JSON) response: a served file. */
    static final class Raw {
        final String contentType;
        final byte[] bytes;

        Raw(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** A request as the routes see it: form/query fields, multipart parts, the caller. */
    static final class Req {
        String method;
        String path;
        final Map<String, List<String>> params = new LinkedHashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        final Map<String, String> headers = new LinkedHashMap<>();
        String token;
        Store.User user;

        String str(String key) {
            List<String> v = params.get(key);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        String str(String key, String def) {
            String v = str(key);
            return v == null ? def : v;
        }

        boolean has(String key) {
            return params.containsKey(key);
        }

        List<String> list(String key) {
            List<String> v = params.get(key);
            return v == null ? Collections.emptyList() : v;
        }

        Integer intOrNull(String key) {
            String v = str(key);
            if (v == null || v.trim().isEmpty() || v.equals("null")) return null;
            if (v.equals("true")) return 1;
            if (v.equals("false")) return 0;
            try {
                return (int) Double.parseDouble(v.trim());
            } catch (NumberFormatException e) {
                throw new ApiError(422, "参数" + key + "格式不正确");
            }
        }

        int integer(String key, int def) {
            Integer v = intOrNull(key);
            return v == null ? def : v;
        }

        Long longOrNull(String key) {
            Integer v = intOrNull(key);
            return v == null ? null : v.longValue();
        }

        long requireLong(String key) {
            Long v = longOrNull(key);
            if (v == null) throw new ApiError(422, "缺少参数" + key);
            return v;
        }

        String require(String key, String what) {
            String v = str(key);
            if (v == null || v.trim().isEmpty()) throw new ApiError(422, what + "不能为空");
            return v.trim();
        }
    }

    /** What start() gives back. */
    public interface Handle {
        /** "http://127.0.0.1:PORT/" */
        String baseUrl();

        /** "ws://127.0.0.1:WSPORT/" : the partner-interaction WebSocket. */
        String wsUrl();

        int port();

        /** The server's state (users, records...) for tests that check what the server holds. */
        Store store();

        void stop();
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** Codes issued by verifycation_code_store, by phone (latest wins), across running servers. */
    private static final Map<String, String> SMS_CODES = new ConcurrentHashMap<>();

    /** The SMS code last issued for this phone by any running stand-in server, or null. */
    public static String lastSmsCode(String phone) {
        return SMS_CODES.get(phone);
    }

    static void rememberSmsCode(String phone, String code) {
        SMS_CODES.put(phone, code);
    }

    private static volatile Handle lastStarted;

    /** The server started last in this JVM (null before any start). */
    public static Handle current() {
        return lastStarted;
    }

    private StubServer() {
    }

    public static Handle start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            int actual = http.getAddress().getPort();
            String base = "http://127.0.0.1:" + actual + "/";
            Store store = new Store(base);
            WebSocketHub hub = new WebSocketHub(store);
            store.hub = hub;
            Map<String, Route> open = new LinkedHashMap<>();
            Map<String, Route> auth = new LinkedHashMap<>();
            Routes.register(store, open, auth);
            ExecutorService pool = Executors.newFixedThreadPool(8, r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            });
            http.setExecutor(pool);
            http.createContext("/", ex -> serve(ex, store, open, auth));
            http.start();
            hub.start();
            Handle handle = new Handle() {
                @Override
                public String baseUrl() {
                    return base;
                }

                @Override
                public String wsUrl() {
                    return "ws://127.0.0.1:" + hub.port() + "/";
                }

                @Override
                public int port() {
                    return actual;
                }

                @Override
                public Store store() {
                    return store;
                }

                @Override
                public void stop() {
                    hub.stop();
                    http.stop(0);
                    pool.shutdownNow();
                }
            };
            lastStarted = handle;
            return handle;
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server failed to start", e);
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        Handle h = start(port);
        System.out.println(h.baseUrl());
        System.out.println("WebSocket: " + h.wsUrl());
        System.out.println("SMS codes are printed here as they are issued.");
        Store.printSmsCodes = true;
    }

    private static void serve(HttpExchange ex, Store store, Map<String, Route> open, Map<String, Route> auth)
            throws IOException {
        int httpStatus = 200;
        byte[] out;
        String contentType = "application/json; charset=utf-8";
        try {
            Req req = parse(ex);
            Route route = open.get(req.method + " " + req.path);
            if (route == null) route = open.get("* " + req.path);
            boolean needsUser = false;
            if (route == null) {
                route = auth.get(req.method + " " + req.path);
                if (route == null) route = auth.get("* " + req.path);
                needsUser = route != null;
            }
            if (route == null) {
                Raw file = store.file(req.path);
                if (file != null) {
                    send(ex, 200, file.contentType, file.bytes);
                    return;
                }
                throw new ApiError(404, "接口不存在: " + req.method + " " + req.path);
            }
            synchronized (store) {
                req.user = store.userByToken(req.token);
                if (needsUser && req.user == null) throw new ApiError(401, "登录已失效，请重新登录");
                Object data = route.handle(req);
                if (data instanceof Raw) {
                    Raw raw = (Raw) data;
                    contentType = raw.contentType;
                    out = raw.bytes;
                } else if (data instanceof Envelope) {
                    out = GSON.toJson(((Envelope) data).body).getBytes(StandardCharsets.UTF_8);
                } else {
                    out = GSON.toJson(envelope(200, "成功", data)).getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (ApiError e) {
            if (e.code == 401 || e.code == 402 || e.code == 404) httpStatus = e.code;
            out = GSON.toJson(envelope(e.code, e.getMessage(), null)).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            e.printStackTrace();
            httpStatus = 500;
            out = GSON.toJson(envelope(500, "服务器错误: " + e, null)).getBytes(StandardCharsets.UTF_8);
        }
        send(ex, httpStatus, contentType, out);
    }

    static Map<String, Object> envelope(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", data);
        return m;
    }

    private static void send(HttpExchange ex, int status, String contentType, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req req = new Req();
        req.method = ex.getRequestMethod().toUpperCase();
        String path = ex.getRequestURI().getRawPath();
        while (path.startsWith("/")) path = path.substring(1);
        req.path = URLDecoder.decode(path, StandardCharsets.UTF_8);
        ex.getRequestHeaders().forEach((k, v) -> req.headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
        String authHeader = req.headers.get("authorization");
        if (authHeader != null && authHeader.regionMatches(true, 0, "Bearer ", 0, 7)) {
            req.token = authHeader.substring(7).trim();
        }
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) parseForm(query, req.params);
        byte[] body = readAll(ex.getRequestBody());
        String ct = req.headers.getOrDefault("content-type", "");
        if (ct.startsWith("multipart/form-data")) {
            parseMultipart(body, ct, req);
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8), req.params);
        }
        return req;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) bos.write(buf, 0, n);
        return bos.toByteArray();
    }

    static void parseForm(String s, Map<String, List<String>> into) {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    /** Enough of multipart/form-data for OkHttp's parts: text parts become params, file parts files. */
    private static void parseMultipart(byte[] body, String contentType, Req req) {
        int bi = contentType.indexOf("boundary=");
        if (bi < 0) return;
        String boundary = contentType.substring(bi + 9).replace("\"", "").trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 2 <= body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0) break;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int next = indexOf(body, delim, headerEnd + 4);
            if (next < 0) break;
            int contentEnd = next - 2; // CRLF before the delimiter
            byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, contentEnd));
            String name = attr(headers, "name");
            String filename = attr(headers, "filename");
            if (name != null) {
                if (filename != null) req.files.put(name, content);
                else req.params.computeIfAbsent(name, x -> new ArrayList<>())
                        .add(new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern
                .compile("(?:^|[;\\s])" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
