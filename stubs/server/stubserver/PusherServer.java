// Stand-in for the app's backend (not the real server): a Pusher-protocol WebSocket server (the part of
// Pusher the pusher-java-client 1.8 uses: connection_established, subscribe/unsubscribe of public and
// presence channels, ping/pong, server events) and the presence auth endpoint api/v1/chat/presence-auth.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pusher.java_websocket.WebSocket;
import com.pusher.java_websocket.handshake.ClientHandshake;
import com.pusher.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class PusherServer extends WebSocketServer {
    /** The app's key (PusherVariable.APP_KEY); the secret is this stand-in's own. */
    public static final String KEY = "YOUR_PUSHER_APP_KEY";
    static final String SECRET = "stub-pusher-secret";

    private static final class Conn {
        final String socketId;
        /** channel -> channel_data (presence) or "" (public) */
        final Map<String, String> channels = new ConcurrentHashMap<>();

        Conn(String socketId) {
            this.socketId = socketId;
        }
    }

    private final Map<WebSocket, Conn> conns = new ConcurrentHashMap<>();
    private final AtomicInteger counter = new AtomicInteger(100);
    private volatile Exception startError;

    PusherServer(int port) {
        super(new InetSocketAddress("127.0.0.1", port));
    }

    void register(StubServer s) {
        s.routeAuth("api/v1/chat/presence-auth", req -> {
            String channel = req.param("channel_name"), socketId = req.param("socket_id");
            JsonObject info = new JsonObject();
            info.add("name", req.user().get("name"));
            if (Store.has(req.user(), "image")) info.add("image", req.user().get("image"));
            JsonObject cd = new JsonObject();
            cd.addProperty("user_id", String.valueOf(Store.i(req.user(), "id", 0)));
            cd.add("user_info", info);
            String channelData = cd.toString();
            JsonObject out = new JsonObject();
            out.addProperty("auth", KEY + ":" + sign(socketId + ":" + channel + ":" + channelData));
            out.addProperty("channel_data", channelData);
            return out;
        });
    }

    void startAndWait() throws Exception {
        start();
        long deadline = System.currentTimeMillis() + 5000;
        while (port() == 0 && startError == null && System.currentTimeMillis() < deadline) Thread.sleep(10);
        if (port() == 0) throw new IllegalStateException("Pusher server did not start", startError);
    }

    int port() {
        return getPort();
    }

    void shutdown() {
        try {
            stop(500);
        } catch (InterruptedException ignored) {
            Thread.currentThread().interrupt();
        }
    }

    /** Sends an event to every socket subscribed to the channel; dataJson goes as the (string) data. */
    public void trigger(String channel, String event, String dataJson) {
        String msg = message(event, channel, dataJson);
        for (Map.Entry<WebSocket, Conn> e : conns.entrySet())
            if (e.getValue().channels.containsKey(channel)) send(e.getKey(), msg);
    }

    @Override
    public void onOpen(WebSocket ws, ClientHandshake handshake) {
        // The handshake is never checked, so any path or app key in the connection URL is
        // accepted. Pusher refuses a connection whose app key it does not know.
        Conn c = new Conn(counter.incrementAndGet() + "." + (100000 + counter.get() * 7919 % 900000));
        conns.put(ws, c);
        send(ws, message("pusher:connection_established", null,
                "{\"socket_id\":\"" + c.socketId + "\",\"activity_timeout\":120}"));
    }

    @Override
    public void onMessage(WebSocket ws, String text) {
        Conn c = conns.get(ws);
        if (c == null) return;
        JsonObject msg = new JsonParser().parse(text).getAsJsonObject();
        String event = Store.s(msg, "event");
        JsonElement d = msg.get("data");
        JsonObject data = d == null || d.isJsonNull() ? new JsonObject()
                : d.isJsonObject() ? d.getAsJsonObject()
                : d.getAsString().trim().startsWith("{") ? new JsonParser().parse(d.getAsString()).getAsJsonObject()
                : new JsonObject();
        // Events other than ping, subscribe and unsubscribe, including client- events, are dropped
        // here without any reply or relay. Pusher can pass client events on to the other
        // subscribers of a private or presence channel when the app has them enabled.
        if ("pusher:ping".equals(event)) {
            send(ws, message("pusher:pong", null, "{}"));
        } else if ("pusher:subscribe".equals(event)) {
            subscribe(ws, c, Store.s(data, "channel"), Store.s(data, "auth"), Store.s(data, "channel_data"));
        } else if ("pusher:unsubscribe".equals(event)) {
            leave(ws, c, Store.s(data, "channel"));
        }
    }

    private synchronized void subscribe(WebSocket ws, Conn c, String channel, String auth, String channelData) {
        if (channel == null) return;
        if (channel.startsWith("presence-") || channel.startsWith("private-")) {
            String toSign = c.socketId + ":" + channel + (channel.startsWith("presence-") ? ":" + channelData : "");
            if (auth == null || !auth.equals(KEY + ":" + sign(toSign))) {
                send(ws, message("pusher:error", null, "{\"code\":4009,\"message\":\"Invalid signature for " + channel + "\"}"));
                return;
            }
        }
        if (!channel.startsWith("presence-")) {
            c.channels.put(channel, "");
            send(ws, message("pusher_internal:subscription_succeeded", channel, "{}"));
            return;
        }
        JsonObject member = new JsonParser().parse(channelData).getAsJsonObject();
        String userId = Store.s(member, "user_id");
        boolean isNew = !members(channel).containsKey(userId);
        c.channels.put(channel, channelData);
        Map<String, JsonElement> all = members(channel);
        JsonObject hash = new JsonObject();
        JsonArray ids = new JsonArray();
        for (Map.Entry<String, JsonElement> e : all.entrySet()) {
            ids.add(e.getKey());
            hash.add(e.getKey(), e.getValue());
        }
        JsonObject presence = new JsonObject();
        presence.add("ids", ids);
        presence.add("hash", hash);
        presence.addProperty("count", all.size());
        JsonObject payload = new JsonObject();
        payload.add("presence", presence);
        send(ws, message("pusher_internal:subscription_succeeded", channel, payload.toString()));
        if (isNew) toOthers(ws, channel, message("pusher_internal:member_added", channel, channelData));
    }

    private synchronized void leave(WebSocket ws, Conn c, String channel) {
        if (channel == null) return;
        String channelData = c.channels.remove(channel);
        if (channelData == null || channelData.isEmpty()) return;
        JsonObject member = new JsonParser().parse(channelData).getAsJsonObject();
        if (!members(channel).containsKey(Store.s(member, "user_id"))) {
            JsonObject gone = new JsonObject();
            gone.add("user_id", member.get("user_id"));
            toOthers(ws, channel, message("pusher_internal:member_removed", channel, gone.toString()));
        }
    }

    /** The user ids on a presence channel now (for tests). */
    public synchronized java.util.Set<String> presenceMembers(String channel) {
        return new java.util.HashSet<>(members(channel).keySet());
    }

    /** user_id -> user_info of everyone on a presence channel. */
    private Map<String, JsonElement> members(String channel) {
        Map<String, JsonElement> out = new LinkedHashMap<>();
        for (Conn c : conns.values()) {
            String cd = c.channels.get(channel);
            if (cd == null || cd.isEmpty()) continue;
            JsonObject m = new JsonParser().parse(cd).getAsJsonObject();
            out.put(Store.s(m, "user_id"), m.has("user_info") ? m.get("user_info") : new JsonObject());
        }
        return out;
    }

    private void toOthers(WebSocket self, String channel, String msg) {
        for (Map.Entry<WebSocket, Conn> e : conns.entrySet())
            if (e.getKey() != self && e.getValue().channels.containsKey(channel)) send(e.getKey(), msg);
    }

    @Override
    public void onClose(WebSocket ws, int code, String reason, boolean remote) {
        Conn c = conns.get(ws);
        if (c != null) {
            Set<String> channels = c.channels.keySet();
            for (String ch : channels.toArray(new String[0])) leave(ws, c, ch);
        }
        conns.remove(ws);
    }

    @Override
    public void onError(WebSocket ws, Exception ex) {
        if (ws == null) startError = ex;
        else System.err.println("Pusher stand-in: " + ex);
    }

    private static void send(WebSocket ws, String msg) {
        if (ws.isOpen()) ws.send(msg);
    }

    private static String message(String event, String channel, String data) {
        JsonObject o = new JsonObject();
        o.addProperty("event", event);
        if (channel != null) o.addProperty("channel", channel);
        o.addProperty("data", data);
        return o.toString();
    }

    static String sign(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(SECRET.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder sb = new StringBuilder();
            for (byte b : mac.doFinal(text.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
