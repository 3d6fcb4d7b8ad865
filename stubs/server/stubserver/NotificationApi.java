// Stand-in for the app's backend (not the real server): the notification endpoints (list paged by last id,
// unread count, read, read all) and notify(..), which the task endpoints call to create a notification.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

public final class NotificationApi {
    private NotificationApi() {
    }

    /** Creates an unread notification about a task for a user (no-op for user 0, i.e. nobody). */
    public static JsonObject notify(StubServer s, int userId, int taskId, String text) {
        if (userId == 0) return null;
        JsonObject n = new JsonObject();
        n.addProperty("userId", userId);
        n.addProperty("content", text);
        JsonObject payload = new JsonObject();
        payload.addProperty("id", taskId);
        n.add("payload", payload);
        n.addProperty("read", false);
        n.addProperty("createdAt", TaskApi.now());
        return s.store.insert("notifications", n);
    }

    /** Notifies the leaders (type 4) of a group about a task. */
    public static void notifyLeaders(StubServer s, int quarterId, int taskId, String text) {
        for (JsonObject u : s.store.where("users", "quarterId", quarterId))
            if (Store.i(u, "type", 0) == 4) notify(s, Store.i(u, "id", 0), taskId, text);
    }

    public static void register(StubServer s) {
        Store store = s.store;

        // Newest first; last_id > 0 asks for the items older than that id.
        s.routeAuth("api/v1/notification/list", req -> {
            int limit = req.intParam("limit", 10), lastId = req.intParam("last_id", 0);
            List<JsonObject> mine = store.where("notifications", "userId", Store.i(req.user(), "id", 0));
            JsonArray out = new JsonArray();
            for (JsonObject n : Store.newestBefore(mine, lastId, limit)) out.add(n);
            return ok(out);
        });

        s.routeAuth("api/v1/notification/count-unread", req -> {
            int count = 0;
            for (JsonObject n : store.where("notifications", "userId", Store.i(req.user(), "id", 0)))
                if (!n.get("read").getAsBoolean()) count++;
            return ok(count);
        });

        s.routeAuth("api/v1/notification/read", req -> {
            JsonObject n = store.get("notifications", req.intParam("id", 0));
            if (n == null || Store.i(n, "userId", 0) != Store.i(req.user(), "id", 0)) return fail("Notification not found");
            n.addProperty("read", true);
            return ok(null, "Marked as read");
        });

        s.routeAuth("api/v1/notification/read-all", req -> {
            for (JsonObject n : store.where("notifications", "userId", Store.i(req.user(), "id", 0)))
                n.addProperty("read", true);
            return ok(null, "All marked as read");
        });
    }
}
