// Stand-in for the app's remote backend (used by the tests and the start command; not the real service):
// the route table, the parsed request and the JSON reply.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Routes keyed "host/path" (bare host, no scheme or port: http and https share them). */
final class Api {
    interface Route {
        Reply answer(Req req);
    }

    private final Map<String, Route> routes = new ConcurrentHashMap<String, Route>();

    /** e.g. {@code api.on("student.api.school.example/person/stu_info", req -> ...)}. */
    void on(String hostAndPath, Route route) {
        int slash = hostAndPath.indexOf('/');   // the host is matched in lower case, the path as written
        routes.put(hostAndPath.substring(0, slash).toLowerCase(Locale.ROOT) + hostAndPath.substring(slash), route);
    }

    /** The route registered so far for a path, or null (a later area may answer part of a path and hand on the rest). */
    Route route(String hostAndPath) {
        int slash = hostAndPath.indexOf('/');
        return routes.get(hostAndPath.substring(0, slash).toLowerCase(Locale.ROOT) + hostAndPath.substring(slash));
    }

    Reply answer(Req req) {
        Route r = routes.get(req.host + req.path);
        if (r == null) return Reply.error(404, "no stand-in route for " + req.host + req.path);
        return r.answer(req);
    }

    /** One parsed request. */
    static final class Req {
        final String scheme;      // "http" or "https"
        final String method;      // upper case
        final String host;        // lower case, without port
        final String path;
        final String rawQuery;    // null if none
        final Headers headers;
        final byte[] body;        // the request body as sent (empty if none)

        private Req(String scheme, String method, String host, String path, String rawQuery, Headers headers,
                byte[] body) {
            this.scheme = scheme;
            this.method = method;
            this.host = host;
            this.path = path;
            this.rawQuery = rawQuery;
            this.headers = headers;
            this.body = body;
        }

        static Req of(HttpExchange ex, String scheme) throws IOException {
            String host = ex.getRequestHeaders().getFirst("Host");
            if (host == null) host = ex.getRequestURI().getHost();
            if (host == null) host = "";
            host = host.toLowerCase(Locale.ROOT);
            int colon = host.lastIndexOf(':');
            if (colon >= 0 && !host.endsWith("]")) host = host.substring(0, colon);
            String path = ex.getRequestURI().getPath();
            java.io.ByteArrayOutputStream body = new java.io.ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = ex.getRequestBody().read(buf)) > 0; ) body.write(buf, 0, n);
            return new Req(scheme, ex.getRequestMethod().toUpperCase(Locale.ROOT), host,
                    path == null || path.isEmpty() ? "/" : path, ex.getRequestURI().getRawQuery(),
                    ex.getRequestHeaders(), body.toByteArray());
        }

        String header(String name) {
            return headers.getFirst(name);
        }

        /** A query parameter, else a form field of an urlencoded body (URL-decoded), or null. */
        String param(String name) {
            String v = field(rawQuery, name);
            String type = header("Content-Type");
            if (v == null && type != null && type.startsWith("application/x-www-form-urlencoded")) {
                v = field(new String(body, java.nio.charset.StandardCharsets.UTF_8), name);
            }
            return v;
        }

        private static String field(String encoded, String name) {
            if (encoded == null) return null;
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                if (decode(k).equals(name)) return eq < 0 ? "" : decode(pair.substring(eq + 1));
            }
            return null;
        }

        private static String decode(String s) {
            try {
                return java.net.URLDecoder.decode(s, "UTF-8");
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }

        /** The app sends its token raw in the Authorization header. */
        String token() {
            String t = header("Authorization");
            return t == null || t.trim().isEmpty() ? null : t.trim();
        }
    }

    /** A JSON reply; {@code vary} adds "Vary: Authorization" (for replies that depend on the caller's token). */
    static final class Reply {
        final int status;
        final JsonElement body;
        final boolean vary;
        final byte[] raw;          // a file's bytes instead of JSON, with its content type
        final String contentType;
        final int bytesPerSecond;  // a file sent at this rate (0: at once)

        Reply(int status, JsonElement body, boolean vary) {
            this(status, body, vary, null, "application/json; charset=utf-8", 0);
        }

        private Reply(int status, JsonElement body, boolean vary, byte[] raw, String contentType, int bytesPerSecond) {
            this.status = status;
            this.body = body;
            this.vary = vary;
            this.raw = raw;
            this.contentType = contentType;
            this.bytesPerSecond = bytesPerSecond;
        }

        static Reply file(String contentType, byte[] bytes) {
            return file(contentType, bytes, 0);
        }

        static Reply file(String contentType, byte[] bytes, int bytesPerSecond) {
            return new Reply(200, null, false, bytes, contentType, bytesPerSecond);
        }

        static Reply ok(JsonElement body) {
            return new Reply(200, body, false);
        }

        static Reply forCaller(JsonElement body) {
            return new Reply(200, body, true);
        }

        static Reply error(int status, String msg) {
            JsonObject o = new JsonObject();
            o.addProperty("err", status);
            o.addProperty("msg", msg);
            return new Reply(status, o, false);
        }
    }
}
