// Stand-in for the app's remote backend: one small local server, used by the tests and the start command.
// It is not the real service; it answers the app's fixed URLs from in-memory state and stubs/standin/standin-data.json.
// The app's hosts reach it through the JVM proxy properties (http.proxyHost/Port, https.proxyHost/Port).
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.Provider;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A proxy "front" on 127.0.0.1:port. Plain requests (absolute-URI request lines) are passed to an
 * {@link HttpServer}; CONNECT tunnels are passed to an {@link HttpsServer} whose TLS comes from a private
 * Conscrypt provider (the JDK's SunJSSE cannot start inside Robolectric). Both servers share one handler.
 */
public final class StandInServer implements Closeable {
    private static final char[] PASSWORD = "changeit".toCharArray();

    private final State state;
    private final Api api;
    private final List<String> log = Collections.synchronizedList(new ArrayList<String>());
    private final Set<Socket> sockets = ConcurrentHashMap.newKeySet();
    private final ExecutorService pool = Executors.newCachedThreadPool(daemons("standin-io"));
    private final ExecutorService workers = Executors.newCachedThreadPool(daemons("standin-http"));
    private final HttpServer http;
    private final HttpsServer https;
    private final SSLContext tls;
    private final ServerSocket front;
    private volatile boolean closed;

    private StandInServer(int port, String keystore) throws IOException {
        state = State.load();
        api = new Api();
        Routes.register(api, state);
        MyRoutes.register(api, state);
        CourseRoutes.register(api, state);
        LiveRoutes.register(api, state);
        TopicRoutes.register(api, state);
        VideoRoutes.register(api, state);
        DownloadRoutes.register(api, state);
        InetAddress lo = InetAddress.getByName("127.0.0.1");
        http = HttpServer.create(new InetSocketAddress(lo, 0), 0);
        https = HttpsServer.create(new InetSocketAddress(lo, 0), 0);
        tls = sslContext(keystore);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        for (HttpServer s : new HttpServer[] {http, https}) {
            s.createContext("/", this::handle);
            s.setExecutor(workers);
            s.start();
        }
        front = new ServerSocket();
        front.setReuseAddress(true);
        front.bind(new InetSocketAddress(lo, port));
        pool.execute(this::acceptLoop);
    }

    /** Port from -Dstandin.port (default 18089), keystore from -Dstandin.keystore. */
    public static StandInServer start() throws IOException {
        return start(Integer.getInteger("standin.port", 18089));
    }

    /** 0 = any free port. */
    public static StandInServer start(int port) throws IOException {
        String ks = System.getProperty("standin.keystore", "target/standin-tls/standin.p12");
        return new StandInServer(port, ks);
    }

    public int port() {
        return front.getLocalPort();
    }

    /** Checks the stored md5; returns a new token for that user, or null. */
    public String signIn(String phone, String passMd5) {
        return state.signIn(phone, passMd5);
    }

    /** The SMS code last issued to the phone and not used yet, or null (the stand-in's log shows it too). */
    public String smsCode(String phone) {
        return state.smsCode(phone);
    }

    /** One line per request handled: "<scheme> <METHOD> <host><path>?<query>". */
    public List<String> log() {
        synchronized (log) {
            return new ArrayList<String>(log);
        }
    }

    @Override
    public void close() {
        if (closed) return;
        closed = true;
        try { front.close(); } catch (IOException ignored) { }
        for (Socket s : sockets) quietClose(s);
        http.stop(0);
        https.stop(0);
        pool.shutdownNow();
        workers.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        final StandInServer server = start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::close));
        System.out.println("stand-in listening on 127.0.0.1:" + server.port());
        new CountDownLatch(1).await();
    }

    // ---- the shared handler ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            Api.Req req = Api.Req.of(ex, ex instanceof HttpsExchange ? "https" : "http");
            log.add(req.scheme + " " + req.method + " " + req.host + req.path
                    + (req.rawQuery == null ? "" : "?" + req.rawQuery));
            Api.Reply reply;
            try {
                reply = api.answer(req);
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply = Api.Reply.error(500, "stand-in failure: " + e);
            }
            byte[] body = reply.raw != null ? reply.raw : reply.body.toString().getBytes(StandardCharsets.UTF_8);
            int status = reply.status;
            ex.getResponseHeaders().set("Content-Type", reply.contentType);
            if (reply.vary) ex.getResponseHeaders().set("Vary", "Authorization");
            // a part of a file (Range: bytes=from-[to]), as file servers send it
            java.util.regex.Matcher range = java.util.regex.Pattern.compile("bytes=(\\d+)-(\\d*)")
                    .matcher(String.valueOf(ex.getRequestHeaders().getFirst("Range")));
            if (reply.raw != null && status == 200 && range.matches()) {
                int from = Integer.parseInt(range.group(1));
                int to = range.group(2).isEmpty() ? body.length - 1
                        : Math.min(body.length - 1, Integer.parseInt(range.group(2)));
                ex.getResponseHeaders().set("Content-Range", from < body.length
                        ? "bytes " + from + "-" + to + "/" + body.length : "bytes */" + body.length);
                status = from < body.length ? 206 : 416;
                body = from < body.length ? java.util.Arrays.copyOfRange(body, from, to + 1) : new byte[0];
            }
            ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            try (OutputStream out = ex.getResponseBody()) {
                int chunk = Math.max(1, reply.bytesPerSecond > 0 ? reply.bytesPerSecond / 10 : body.length);
                for (int at = 0; at < body.length; at += chunk) {
                    if (at > 0) Thread.sleep(100);
                    out.write(body, at, Math.min(chunk, body.length - at));
                    out.flush();
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } finally {
            ex.close();
        }
    }

    // ---- the proxy front ----

    private void acceptLoop() {
        while (!closed) {
            try {
                final Socket client = front.accept();
                pool.execute(() -> serve(client));
            } catch (IOException e) {
                if (!closed) e.printStackTrace();
            } catch (java.util.concurrent.RejectedExecutionException e) {
                return;
            }
        }
    }

    private void serve(Socket client) {
        sockets.add(client);
        Socket back = null;
        try {
            InputStream in = new BufferedInputStream(client.getInputStream());
            byte[] head = readHead(in);
            if (head == null) { quietClose(client); return; }
            boolean connect = new String(head, 0, Math.min(8, head.length), StandardCharsets.ISO_8859_1)
                    .startsWith("CONNECT ");
            int target = connect ? https.getAddress().getPort() : http.getAddress().getPort();
            back = new Socket(InetAddress.getByName("127.0.0.1"), target);
            sockets.add(back);
            Socket app = client;
            if (connect) {
                client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n"
                        .getBytes(StandardCharsets.ISO_8859_1));
                client.getOutputStream().flush();
                // the app's TLS ends here and goes on to the https server, so the replies' header names can be mended
                SSLSocket s = (SSLSocket) tls.getSocketFactory()
                        .createSocket(client, "127.0.0.1", client.getPort(), true);
                s.setUseClientMode(false);
                app = s;
                in = s.getInputStream();
                back = tls.getSocketFactory().createSocket(back, "127.0.0.1", target, true);
                sockets.add(app);
                sockets.add(back);
            } else {
                back.getOutputStream().write(head);
            }
            final Socket a = app, b = back;
            final InputStream from = in;
            pool.execute(() -> pipe(from, b, a, b));
            pipe(new HeaderNames(b.getInputStream()), a, a, b);
        } catch (IOException | RuntimeException e) {
            quietClose(client);
            if (back != null) quietClose(back);
        }
    }

    /**
     * The JDK's server writes header names as "Content-length"; file servers write "Content-Length", and a client
     * that looks a name up by its case (Aria on the JVM's HttpURLConnection) finds only that: the letter after
     * "Content-" in the replies passing the front is given its capital again.
     */
    private static final class HeaderNames extends java.io.FilterInputStream {
        private static final byte[] PREFIX = "\r\nContent-".getBytes(StandardCharsets.ISO_8859_1);
        private int matched;

        HeaderNames(InputStream in) {
            super(in);
        }

        @Override
        public int read(byte[] b, int off, int len) throws IOException {
            int n = super.read(b, off, len);
            for (int i = off; i < off + n; i++) {
                if (matched == PREFIX.length) {
                    if (b[i] >= 'a' && b[i] <= 'z') b[i] -= 'a' - 'A';
                    matched = 0;
                }
                matched = b[i] == PREFIX[matched] ? matched + 1 : b[i] == '\r' ? 1 : 0;
            }
            return n;
        }
    }

    /** Reads up to and including CRLFCRLF; null at EOF before a full head. */
    private static byte[] readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int matched = 0;
        while (matched < 4) {
            int c = in.read();
            if (c < 0 || head.size() > 65536) return null;
            head.write(c);
            matched = (c == (matched % 2 == 0 ? '\r' : '\n')) ? matched + 1 : (c == '\r' ? 1 : 0);
        }
        return head.toByteArray();
    }

    private void pipe(InputStream from, Socket to, Socket a, Socket b) {
        byte[] buf = new byte[16384];
        try {
            OutputStream out = to.getOutputStream();
            for (int n; (n = from.read(buf)) >= 0; ) {
                out.write(buf, 0, n);
                out.flush();
            }
        } catch (IOException ignored) {
            // peer went away
        } finally {
            quietClose(a);
            quietClose(b);
        }
    }

    private void quietClose(Socket s) {
        sockets.remove(s);
        try { s.close(); } catch (IOException ignored) { }
    }

    private static SSLContext sslContext(String keystore) throws IOException {
        File file = new File(keystore);
        if (!file.isFile()) throw new IOException("stand-in keystore not found: " + file.getAbsolutePath());
        try (InputStream in = new FileInputStream(file)) {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(in, PASSWORD);
            Provider conscrypt = org.conscrypt.Conscrypt.newProvider(); // private instance, not installed
            KeyManagerFactory kmf = KeyManagerFactory.getInstance("PKIX", conscrypt);
            kmf.init(ks, PASSWORD);
            SSLContext ctx = SSLContext.getInstance("TLS", conscrypt);
            TrustManagerFactory tmf = TrustManagerFactory.getInstance("PKIX", conscrypt);
            tmf.init(ks);
            ctx.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
            return ctx;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("stand-in TLS setup failed: " + e, e);
        }
    }

    private static java.util.concurrent.ThreadFactory daemons(final String name) {
        final AtomicInteger n = new AtomicInteger();
        return r -> {
            Thread t = new Thread(r, name + "-" + n.incrementAndGet());
            t.setDaemon(true);
            return t;
        };
    }
}
