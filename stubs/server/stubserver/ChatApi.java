// Stand-in for the app's backend (not the real server): the chat endpoints (contacts, conversations,
// messages, group management), paths and fields as in NetworkService. Sending a message triggers
// "service-new-message" on "service-chat-<userId>" for every participant through the Pusher stand-in.
//
// Stored conversation ("conversations"): id, name ("" for two people), image, group (bool),
//   isVisible (0/1), allowChat (1 everyone, 2 only admins), members [{userId, admin, lastReadId}].
// Stored message ("messages"): id, conversationId, userId, content, createdAt "yyyy-MM-dd HH:mm:ss", uiId,
//   images [{id, image}] (image ids from "messageImages").
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

public final class ChatApi {
    private ChatApi() {
    }

    public static void register(StubServer s) {
        Store store = s.store;

        s.routeAuth("api/v1/message/contacts", req -> {
            int me = me(req);
            String key = lower(req.param("name"));
            List<JsonObject> users = new ArrayList<>();
            for (JsonObject u : store.where("users", "projectId", Store.i(req.user(), "projectId", 0)))
                if (Store.i(u, "id", 0) != me && lower(Store.s(u, "name")).contains(key)) users.add(u);
            // by name, users without one first (as an ascending SQL order puts NULL)
            users.sort(Comparator.comparing((JsonObject u) -> Store.s(u, "name"), Comparator.nullsFirst(Comparator.naturalOrder())));
            JsonArray out = new JsonArray();
            for (JsonObject u : req.page(users, 15)) {
                JsonObject c = new JsonObject();
                c.add("id", u.get("id"));
                c.add("name", u.get("name"));
                if (Store.has(u, "image")) c.add("image", u.get("image"));
                out.add(c);
            }
            return ok(out);
        });

        s.routeAuth("api/v1/chat/get-conversations", req -> {
            int me = me(req);
            String key = lower(req.param("name"));
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject c : store.list("conversations"))
                if (member(c, me) != null && lower(displayName(store, c, me)).contains(key)) mine.add(c);
            mine.sort((a, b) -> lastId(store, b) - lastId(store, a));
            JsonArray out = new JsonArray();
            for (JsonObject c : req.page(mine, 15)) out.add(view(store, c, me));
            return ok(out);
        });

        s.routeAuth("api/v1/chat/get-conversation", req -> {
            JsonObject c = mineOrNull(store, req, req.intParam("conversation_id", 0));
            return c == null ? fail("Conversation not found") : ok(view(store, c, me(req)));
        });

        s.routeAuth("api/v1/chat/count-unread-conversation", req -> {
            int n = 0;
            for (JsonObject c : store.list("conversations"))
                if (member(c, me(req)) != null && unread(store, c, me(req)) > 0) n++;
            return ok(n);
        });

        s.routeAuth("api/v1/chat/get-message", req -> {
            JsonObject c = mineOrNull(store, req, req.intParam("conversation_id", 0));
            if (c == null) {
                JsonObject f = fail("Conversation not found");
                f.add("data", new JsonArray());
                return f;
            }
            int lastId = req.intParam("last_id", 0), limit = req.intParam("limit", 20);
            List<JsonObject> msgs = store.where("messages", "conversationId", Store.i(c, "id", 0));
            JsonArray out = new JsonArray();
            for (JsonObject m : Store.newestBefore(msgs, lastId, limit)) out.add(messageView(store, m));
            // Reading the newest page marks the conversation read.
            if (lastId == 0) member(c, me(req)).addProperty("lastReadId", lastId(store, c));
            return ok(out);
        });

        s.routeAuth("api/v1/chat/send-message", req -> {
            int me = me(req);
            JsonObject c = mineOrNull(store, req, req.intParam("conversation_id", 0));
            if (c == null) return fail("Conversation not found");
            if (Store.i(c, "allowChat", 1) == 2 && !isAdmin(c, me)) return fail("Only admins can send messages in this group");
            List<Req.UploadedFile> files = new ArrayList<>(req.files("image"));
            files.addAll(req.files("images[]"));
            String content = req.param("content") == null ? "" : req.param("content");
            if (content.trim().isEmpty() && files.isEmpty()) return fail("The message is empty");
            JsonObject m = new JsonObject();
            m.add("conversationId", c.get("id"));
            m.addProperty("userId", me);
            m.addProperty("content", content);
            m.addProperty("createdAt", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            m.addProperty("uiId", req.param("ui_id"));
            JsonArray images = new JsonArray();
            for (Req.UploadedFile f : files) {
                JsonObject img = store.insert("messageImages", new JsonObject());
                img.addProperty("image", s.saveFile(f.filename, f.bytes));
                images.add(img.deepCopy());
            }
            m.add("images", images);
            store.insert("messages", m);
            member(c, me).addProperty("lastReadId", Store.i(m, "id", 0));
            JsonObject view = messageView(store, m);
            for (JsonElement e : c.getAsJsonArray("members"))
                s.pusher.trigger("service-chat-" + Store.i(e.getAsJsonObject(), "userId", 0), "service-new-message", view.toString());
            return ok(view, "Sent");
        });

        s.routeAuth("api/v1/chat/delete-message", req -> {
            JsonObject m = store.get("messages", req.intParam("id", 0));
            if (m == null || Store.i(m, "userId", 0) != me(req)) return fail("You can only delete your own messages");
            store.delete("messages", Store.i(m, "id", 0));
            return ok(null, "Deleted");
        });

        s.routeAuth("api/v1/chat/delete-message-image", req -> {
            int id = req.intParam("id", 0);
            for (JsonObject m : store.list("messages"))
                for (JsonElement e : m.getAsJsonArray("images"))
                    if (Store.i(e.getAsJsonObject(), "id", 0) == id) {
                        if (Store.i(m, "userId", 0) != me(req)) return fail("You can only delete your own messages");
                        m.getAsJsonArray("images").remove(e);
                        return ok(null, "Deleted");
                    }
            return fail("Image not found");
        });

        s.routeAuth("api/v1/chat/create", req -> {
            int me = me(req);
            Set<Integer> ids = new LinkedHashSet<>();
            for (String id : req.params("user_ids[]")) ids.add(Integer.parseInt(id.trim()));
            ids.add(me);
            String name = req.param("name") == null ? "" : req.param("name").trim();
            if (ids.size() < 2) return fail("Choose at least one other person");
            for (int id : ids) if (store.get("users", id) == null) return fail("User not found");
            boolean group = ids.size() > 2 || !name.isEmpty();
            if (!group)
                for (JsonObject c : store.list("conversations"))
                    if (!c.get("group").getAsBoolean() && c.getAsJsonArray("members").size() == 2
                            && member(c, me) != null && member(c, otherOf(ids, me)) != null) return ok(view(store, c, me));
            JsonObject c = new JsonObject();
            c.addProperty("name", name);
            c.addProperty("group", group);
            c.addProperty("isVisible", 1);
            c.addProperty("allowChat", 1);
            List<Req.UploadedFile> image = req.files("image");
            if (!image.isEmpty()) c.addProperty("image", s.saveFile(image.get(0).filename, image.get(0).bytes));
            JsonArray members = new JsonArray();
            c.add("members", members);
            for (int id : ids) addMember(c, id, group && id == me);
            store.insert("conversations", c);
            return ok(view(store, c, me), "Created");
        });

        s.routeAuth("api/v1/chat/update-conversation", req -> {
            JsonObject c = mineOrNull(store, req, req.intParam("conversation_id", 0));
            if (c == null || !c.get("group").getAsBoolean()) return fail("Group not found");
            if (req.param("name") != null && !req.param("name").trim().isEmpty()) c.addProperty("name", req.param("name").trim());
            List<Req.UploadedFile> image = req.files("image");
            if (!image.isEmpty()) c.addProperty("image", s.saveFile(image.get(0).filename, image.get(0).bytes));
            return ok(new JsonObject(), "Updated");
        });

        s.routeAuth("api/v1/chat/set-admin", req -> setAdmin(store, req, true));
        s.routeAuth("api/v1/chat/remove-admin", req -> setAdmin(store, req, false));

        s.routeAuth("api/v1/chat/remove-user-conversation", req -> {
            JsonObject c = adminGroup(store, req);
            if (c == null) return fail("Only the group's admins can do this");
            for (String id : req.params("user_ids[]")) {
                JsonObject m = member(c, Integer.parseInt(id.trim()));
                if (m != null) c.getAsJsonArray("members").remove(m);
            }
            return ok(null, "Removed");
        });

        s.routeAuth("api/v1/chat/add-user-conversation", req -> {
            JsonObject c = adminGroup(store, req);
            if (c == null) return fail("Only the group's admins can do this");
            for (String id : req.params("user_ids[]")) {
                int uid = Integer.parseInt(id.trim());
                if (store.get("users", uid) != null && member(c, uid) == null) addMember(c, uid, false);
            }
            return ok(null, "Added");
        });

        s.routeAuth("api/v1/chat/update-conversation-setting", req -> {
            JsonObject c = adminGroup(store, req);
            if (c == null) return fail("Only the group's admins can do this");
            c.addProperty("isVisible", req.intParam("is_visible", Store.i(c, "isVisible", 1)));
            int allow = req.intParam("allow_chat", 0);
            if (allow == 1 || allow == 2) c.addProperty("allowChat", allow);
            return ok(null, "Settings saved");
        });

        s.routeAuth("api/v1/chat/leave-conversation", req -> {
            JsonObject c = mineOrNull(store, req, req.intParam("conversation_id", 0));
            if (c == null || !c.get("group").getAsBoolean()) return fail("Group not found");
            JsonArray members = c.getAsJsonArray("members");
            members.remove(member(c, me(req)));
            boolean anyAdmin = false;
            for (JsonElement e : members) anyAdmin |= e.getAsJsonObject().get("admin").getAsBoolean();
            // The group keeps an admin: the longest-standing member takes over.
            if (!anyAdmin && members.size() > 0) members.get(0).getAsJsonObject().addProperty("admin", true);
            return ok(null, "Left the group");
        });
    }

    private static int me(Req req) {
        return Store.i(req.user(), "id", 0);
    }

    private static String lower(String s) {
        return s == null ? "" : s.toLowerCase();
    }

    private static int otherOf(Set<Integer> ids, int me) {
        for (int id : ids) if (id != me) return id;
        return me;
    }

    private static void addMember(JsonObject c, int userId, boolean admin) {
        JsonObject m = new JsonObject();
        m.addProperty("userId", userId);
        m.addProperty("admin", admin);
        m.addProperty("lastReadId", 0);
        c.getAsJsonArray("members").add(m);
    }

    static JsonObject member(JsonObject c, int userId) {
        for (JsonElement e : c.getAsJsonArray("members"))
            if (Store.i(e.getAsJsonObject(), "userId", 0) == userId) return e.getAsJsonObject();
        return null;
    }

    private static boolean isAdmin(JsonObject c, int userId) {
        JsonObject m = member(c, userId);
        return m != null && m.get("admin").getAsBoolean();
    }

    private static JsonObject mineOrNull(Store store, Req req, int id) {
        JsonObject c = store.get("conversations", id);
        return c != null && member(c, me(req)) != null ? c : null;
    }

    private static JsonObject adminGroup(Store store, Req req) {
        JsonObject c = mineOrNull(store, req, req.intParam("conversation_id", 0));
        return c != null && c.get("group").getAsBoolean() && isAdmin(c, me(req)) ? c : null;
    }

    private static Object setAdmin(Store store, Req req, boolean admin) {
        JsonObject c = adminGroup(store, req);
        if (c == null) return fail("Only the group's admins can do this");
        JsonObject m = member(c, req.intParam("user_id", 0));
        if (m == null) return fail("Not a member of this group");
        m.addProperty("admin", admin);
        return ok(null, admin ? "Admin set" : "Admin removed");
    }

    private static int lastId(Store store, JsonObject c) {
        int max = 0;
        for (JsonObject m : store.where("messages", "conversationId", Store.i(c, "id", 0))) max = Math.max(max, Store.i(m, "id", 0));
        return max;
    }

    private static int unread(Store store, JsonObject c, int me) {
        int read = Store.i(member(c, me), "lastReadId", 0), n = 0;
        for (JsonObject m : store.where("messages", "conversationId", Store.i(c, "id", 0)))
            if (Store.i(m, "id", 0) > read && Store.i(m, "userId", 0) != me) n++;
        return n;
    }

    /** A two-person conversation shows the other person's name and picture. */
    private static JsonObject other(Store store, JsonObject c, int me) {
        if (c.get("group").getAsBoolean()) return null;
        for (JsonElement e : c.getAsJsonArray("members")) {
            int id = Store.i(e.getAsJsonObject(), "userId", 0);
            if (id != me) return store.get("users", id);
        }
        return null;
    }

    private static String displayName(Store store, JsonObject c, int me) {
        JsonObject o = other(store, c, me);
        return o != null ? Store.s(o, "name") : Store.s(c, "name");
    }

    /** The app's Conversation: info {id, name, image, canDelete, isVisible, allowChat}, participants, lastMessage, unread. */
    static JsonObject view(Store store, JsonObject c, int me) {
        JsonObject info = new JsonObject();
        info.add("id", c.get("id"));
        info.addProperty("name", displayName(store, c, me));
        JsonObject o = other(store, c, me);
        String image = o != null ? Store.s(o, "image") : Store.s(c, "image");
        if (image != null) info.addProperty("image", image);
        info.addProperty("canDelete", c.get("group").getAsBoolean() && isAdmin(c, me));
        info.add("isVisible", c.get("isVisible"));
        info.add("allowChat", c.get("allowChat"));
        JsonArray participants = new JsonArray();
        for (JsonElement e : c.getAsJsonArray("members")) {
            JsonObject u = store.get("users", Store.i(e.getAsJsonObject(), "userId", 0));
            JsonObject p = new JsonObject();
            p.add("id", u.get("id"));
            p.add("admin", e.getAsJsonObject().get("admin"));
            p.add("name", u.get("name"));
            if (Store.has(u, "image")) p.add("image", u.get("image"));
            if (Store.has(u, "phone")) p.add("phone", u.get("phone"));
            participants.add(p);
        }
        JsonObject v = new JsonObject();
        v.add("info", info);
        v.add("participants", participants);
        List<JsonObject> msgs = store.where("messages", "conversationId", Store.i(c, "id", 0));
        if (!msgs.isEmpty()) {
            msgs.sort((a, b) -> Store.i(b, "id", 0) - Store.i(a, "id", 0));
            v.add("lastMessage", messageView(store, msgs.get(0)));
        }
        v.addProperty("unread", unread(store, c, me));
        return v;
    }

    /** The app's Message: id, conversationId, type 1, content, createdAt, uiId, userFrom {id, name, image}, images. */
    static JsonObject messageView(Store store, JsonObject m) {
        JsonObject v = m.deepCopy();
        v.remove("userId");
        v.addProperty("type", 1);
        JsonObject u = store.get("users", Store.i(m, "userId", 0));
        JsonObject from = new JsonObject();
        from.add("id", m.get("userId"));
        if (u != null) from.add("name", u.get("name"));
        if (u != null && Store.has(u, "image")) from.add("image", u.get("image"));
        v.add("userFrom", from);
        return v;
    }
}
