// Stand-in for the app's backend (not the real server): the data it keeps, in memory, seeded from a JSON file.
// Each top-level key of the seed ("users", "quarters", "regions", ...) is a list of records with an int "id".
// JSON names follow the app's model getters (getProjectId -> "projectId"). Callers run under the server's lock.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class Store {
    private final JsonObject root;

    public Store(JsonObject root) {
        this.root = root;
    }

    public static Store load(String path) throws IOException {
        String text = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
        return new Store(new JsonParser().parse(text).getAsJsonObject());
    }

    /** The live list of a kind (created empty if the seed has none). */
    public JsonArray all(String kind) {
        if (!root.has(kind)) root.add(kind, new JsonArray());
        return root.getAsJsonArray(kind);
    }

    /** The records of a kind as objects, for iteration. */
    public List<JsonObject> list(String kind) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : all(kind)) out.add(e.getAsJsonObject());
        return out;
    }

    /** Records whose int field equals value. */
    public List<JsonObject> where(String kind, String field, int value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : all(kind)) if (i(e.getAsJsonObject(), field, Integer.MIN_VALUE) == value) out.add(e.getAsJsonObject());
        return out;
    }

    /** The records newest (highest id) first; with lastId > 0 only those older than it; at most limit. */
    public static List<JsonObject> newestBefore(List<JsonObject> records, int lastId, int limit) {
        records.sort((a, b) -> i(b, "id", 0) - i(a, "id", 0));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : records)
            if ((lastId == 0 || i(o, "id", 0) < lastId) && out.size() < limit) out.add(o);
        return out;
    }

    public JsonObject get(String kind, int id) {
        for (JsonElement e : all(kind)) if (i(e.getAsJsonObject(), "id", -1) == id) return e.getAsJsonObject();
        return null;
    }

    public int nextId(String kind) {
        int max = 0;
        for (JsonElement e : all(kind)) max = Math.max(max, i(e.getAsJsonObject(), "id", 0));
        return max + 1;
    }

    /** Adds the record with the next free id and returns it. */
    public JsonObject insert(String kind, JsonObject o) {
        o.addProperty("id", nextId(kind));
        all(kind).add(o);
        return o;
    }

    public boolean delete(String kind, int id) {
        JsonObject o = get(kind, id);
        return o != null && all(kind).remove(o);
    }

    /** {id, name} of a record, or null. */
    public JsonObject ref(String kind, int id) {
        JsonObject o = get(kind, id);
        if (o == null) return null;
        JsonObject r = new JsonObject();
        r.addProperty("id", id);
        r.add("name", o.get("name"));
        return r;
    }

    // ---- users ----

    public JsonObject userByUsername(String username) {
        for (JsonObject u : list("users")) if (username != null && username.equals(s(u, "username"))) return u;
        return null;
    }

    /**
     * A user as the app's User model reads it: the stored fields without the password and the id lists,
     * plus department {id, name} (from quarterId) and locations [{id, name}] (from regionIds).
     */
    public JsonObject userView(JsonObject u) {
        if (u == null) return null;
        JsonObject v = u.deepCopy();
        v.remove("password");
        v.remove("regionIds");
        if (has(u, "quarterId")) v.add("department", ref("quarters", u.get("quarterId").getAsInt()));
        JsonArray locations = new JsonArray();
        if (u.has("regionIds"))
            for (JsonElement e : u.getAsJsonArray("regionIds")) {
                JsonObject r = ref("regions", e.getAsInt());
                if (r != null) locations.add(r);
            }
        v.add("locations", locations);
        return v;
    }

    // ---- field helpers ----

    public static boolean has(JsonObject o, String f) {
        return o != null && o.has(f) && !o.get(f).isJsonNull();
    }

    public static int i(JsonObject o, String f, int def) {
        return has(o, f) ? o.get(f).getAsInt() : def;
    }

    public static String s(JsonObject o, String f) {
        return has(o, f) ? o.get(f).getAsString() : null;
    }
}
