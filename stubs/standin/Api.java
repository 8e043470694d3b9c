// Stand-in for the app's remote backend (used by the tests and the start command; not the real service):
// the route table, the parsed request and the JSON reply.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Routes keyed "host/path" (bare host, no scheme or port: http and https share them), or "*" + path for any host. */
final class Api {
    interface Route {
        Reply answer(Req req);
    }

    private final Map<String, Route> routes = new ConcurrentHashMap<String, Route>();

    /** e.g. {@code api.on("student.api.school.example/person/stu_info", req -> ...)}. */
    void on(String hostAndPath, Route route) {
        routes.put(hostAndPath.toLowerCase(Locale.ROOT), route);
    }

    Reply answer(Req req) {
        Route r = routes.get(req.host + req.path);
        if (r == null) r = routes.get("*" + req.path);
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
        final Map<String, String> query;
        final Map<String, String> form;  // form-urlencoded POST body, else empty
        final byte[] body;
        final Headers headers;

        private Req(String scheme, String method, String host, String path, String rawQuery,
                    byte[] body, Headers headers) {
            this.scheme = scheme;
            this.method = method;
            this.host = host;
            this.path = path;
            this.rawQuery = rawQuery;
            this.query = decode(rawQuery);
            this.body = body;
            this.headers = headers;
            String type = headers.getFirst("Content-Type");
            this.form = type != null && type.toLowerCase(Locale.ROOT).startsWith("application/x-www-form-urlencoded")
                    ? decode(new String(body, StandardCharsets.UTF_8)) : new LinkedHashMap<String, String>();
        }

        static Req of(HttpExchange ex, String scheme) throws IOException {
            String host = ex.getRequestHeaders().getFirst("Host");
            if (host == null) host = ex.getRequestURI().getHost();
            if (host == null) host = "";
            host = host.toLowerCase(Locale.ROOT);
            int colon = host.lastIndexOf(':');
            if (colon >= 0 && !host.endsWith("]")) host = host.substring(0, colon);
            String path = ex.getRequestURI().getPath();
            return new Req(scheme, ex.getRequestMethod().toUpperCase(Locale.ROOT), host,
                    path == null || path.isEmpty() ? "/" : path, ex.getRequestURI().getRawQuery(),
                    readAll(ex.getRequestBody()), ex.getRequestHeaders());
        }

        /** Query parameter, else form field, else null. */
        String param(String name) {
            String v = query.get(name);
            return v != null ? v : form.get(name);
        }

        String header(String name) {
            return headers.getFirst(name);
        }

        /** The app sends its token raw in the Authorization header. */
        String token() {
            String t = header("Authorization");
            return t == null || t.trim().isEmpty() ? null : t.trim();
        }

        private static Map<String, String> decode(String s) {
            Map<String, String> out = new LinkedHashMap<String, String>();
            if (s == null || s.isEmpty()) return out;
            for (String pair : s.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                out.put(urlDecode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : urlDecode(pair.substring(eq + 1)));
            }
            return out;
        }

        private static String urlDecode(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                return s;
            }
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) >= 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }

    /** A JSON reply; {@code vary} adds "Vary: Authorization" (for replies that depend on the caller's token). */
    static final class Reply {
        final int status;
        final JsonElement body;
        final boolean vary;

        Reply(int status, JsonElement body, boolean vary) {
            this.status = status;
            this.body = body;
            this.vary = vary;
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
