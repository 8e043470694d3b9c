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
        routes.put(hostAndPath.toLowerCase(Locale.ROOT), route);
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

        private Req(String scheme, String method, String host, String path, String rawQuery, Headers headers) {
            this.scheme = scheme;
            this.method = method;
            this.host = host;
            this.path = path;
            this.rawQuery = rawQuery;
            this.headers = headers;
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
                    ex.getRequestHeaders());
        }

        String header(String name) {
            return headers.getFirst(name);
        }

        /** A query parameter (URL-decoded), or null. */
        String param(String name) {
            if (rawQuery == null) return null;
            for (String pair : rawQuery.split("&")) {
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
