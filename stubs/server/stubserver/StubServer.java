// Stand-in for the app's backend (not the real server): a small HTTP server on 127.0.0.1 that answers the
// REST paths of com.zaldara.network.NetworkService from data kept in a Store, with bearer tokens, served
// files, and a Pusher-protocol WebSocket server beside it. Start: mvn -B test-compile exec:exec@server
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class StubServer {
    public static final Gson GSON = new Gson();

    /** A route's work. Return ok(..)/fail(..), any JsonElement (sent as-is), a Reply, or any object (sent as Gson JSON). */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** A reply with its own HTTP code and content type (files, 401). */
    public static final class Reply {
        public final int code;
        public final String type;
        public final byte[] body;

        public Reply(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }
    }

    private static final class Route {
        final Handler handler;
        final boolean auth;

        Route(Handler handler, boolean auth) {
            this.handler = handler;
            this.auth = auth;
        }
    }

    private static final class Session {
        final int userId;
        volatile long expiresAt;
        volatile boolean ended;

        Session(int userId, long expiresAt) {
            this.userId = userId;
            this.expiresAt = expiresAt;
        }
    }

    public final Store store;
    public final PusherServer pusher;
    /** Lifetime of newly issued tokens. */
    private static final long TOKEN_LIFETIME_MS = 30L * 24 * 3600 * 1000;
    boolean verbose;

    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final AtomicInteger fileCounter = new AtomicInteger();
    private final SecureRandom random = new SecureRandom();
    private HttpServer http;
    private ExecutorService executor;

    private StubServer(Store store, int pusherPort) {
        this.store = store;
        this.pusher = new PusherServer(pusherPort);
        InspectionActionApi.register(this);
        InspectionApi.register(this);
        AccountApi.register(this);
        TaskApi.register(this);
        TaskEditApi.register(this);
        NotificationApi.register(this);
        ReportApi.register(this);
        AccountReportApi.register(this);
        ChatApi.register(this);
        pusher.register(this);
    }

    /** Starts both servers; 0 picks a free port. */
    public static StubServer start(int port, int pusherPort) throws Exception {
        StubServer s = new StubServer(Store.load(System.getProperty("stub.seed", "stubs/server/seed.json")), pusherPort);
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.http.createContext("/", s::serve);
        s.executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-http");
            t.setDaemon(true);
            return t;
        });
        s.http.setExecutor(s.executor);
        s.http.start();
        s.pusher.startAndWait();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public int pusherPort() {
        return pusher.port();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
        pusher.shutdown();
    }

    public static void main(String[] args) throws Exception {
        StubServer s = start(Integer.getInteger("stub.port", 8089), Integer.getInteger("stub.pusherPort", 8090));
        s.verbose = true;
        System.out.println("Stub server: " + s.baseUrl());
        System.out.println("Pusher port: " + s.pusherPort() + " (ws://127.0.0.1:" + s.pusherPort() + ", key " + PusherServer.KEY + ")");
        System.out.println("Presence auth: " + s.baseUrl() + "/api/v1/chat/presence-auth");
        new CountDownLatch(1).await();
    }

    // ---- routing ----

    public void route(String path, Handler h) {
        routes.put(norm(path), new Route(h, false));
    }

    /** A route for signed-in users: unknown/missing token answers status 0 token_invalid, an expired one HTTP 401. */
    public void routeAuth(String path, Handler h) {
        routes.put(norm(path), new Route(h, true));
    }

    private static String norm(String path) {
        int q = path.indexOf('?');
        if (q >= 0) path = path.substring(0, q);
        while (path.startsWith("/")) path = path.substring(1);
        return path;
    }

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            String path = norm(ex.getRequestURI().getRawPath());
            if (path.startsWith("files/")) {
                byte[] b = files.get(path.substring(6));
                reply = b == null ? json(404, fail("not_found"))
                        : new Reply(200, guessType(path), b);
            } else {
                Route route = routes.get(path);
                Req req = Req.parse(ex);
                Session session = req.token() == null ? null : sessions.get(req.token());
                boolean expired = session != null && session.expiresAt <= System.currentTimeMillis();
                if (session != null && !expired) req.user = store.get("users", session.userId);
                if (route == null) {
                    reply = json(404, fail("not_found"));
                } else if (route.auth && (session == null || (!expired && req.user == null))) {
                    reply = json(200, fail("token_invalid"));
                } else if (route.auth && expired) {
                    reply = json(401, fail("token_expired"));
                } else {
                    Object out;
                    synchronized (store) {
                        out = route.handler.handle(req);
                    }
                    reply = out instanceof Reply ? (Reply) out
                            : json(200, out instanceof JsonElement ? (JsonElement) out : GSON.toJsonTree(out));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = json(500, fail(String.valueOf(e)));
        }
        if (verbose) System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + reply.code);
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.code, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(reply.body);
        }
    }

    /** A JSON reply with another HTTP code (e.g. 401). */
    public static Reply json(int code, JsonElement body) {
        return new Reply(code, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static String guessType(String name) {
        String t = URLConnection.guessContentTypeFromName(name);
        return t == null ? "application/octet-stream" : t;
    }

    // ---- replies ----

    public static JsonObject ok(Object data) {
        return ok(data, "success");
    }

    public static JsonObject ok(Object data, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 1);
        o.addProperty("message", message);
        if (data != null) o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return o;
    }

    public static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 0);
        o.addProperty("message", message);
        return o;
    }

    // ---- tokens ----

    public String issueToken(int userId) {
        byte[] b = new byte[24];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        sessions.put(sb.toString(), new Session(userId, System.currentTimeMillis() + TOKEN_LIFETIME_MS));
        return sb.toString();
    }

    /** For a known token (expired or not, of a session not ended) issues a new one and expires the old; null for an unknown token. */
    public String refreshToken(String oldToken) {
        Session s = oldToken == null ? null : sessions.get(oldToken);
        if (s == null || s.ended) return null;
        s.expiresAt = 0; // stays known, so a second refresh racing with the first still succeeds
        return issueToken(s.userId);
    }

    public void revokeToken(String token) {
        if (token != null) sessions.remove(token);
    }

    /** Marks every current token expired (authenticated routes then answer HTTP 401). */
    public void expireAllTokens() {
        for (Session s : sessions.values()) s.expiresAt = 0;
    }

    /** Ends every current session: its token answers HTTP 401 and can no longer be refreshed. */
    public void endAllSessions() {
        for (Session s : sessions.values()) {
            s.expiresAt = 0;
            s.ended = true;
        }
    }

    // ---- files ----

    /** Keeps the bytes and returns the path to store on records ("/files/<name>"); GET on it serves them. */
    public String saveFile(String filename, byte[] bytes) {
        String clean = filename == null ? "file" : filename.replaceAll("[^A-Za-z0-9._-]", "_");
        String name = fileCounter.incrementAndGet() + "_" + clean;
        files.put(name, bytes);
        return "/files/" + name;
    }

    /** The stored bytes for a "/files/<name>" path, or null. */
    public byte[] file(String path) {
        return path == null ? null : files.get(path.substring(path.lastIndexOf('/') + 1));
    }
}
