// Stand-in for the app's backend (not the real server): the task list, detail and hand-over endpoints
// (list, detail, action log, take, assign, forward, who has seen, delete) and the filter lists they use.
//
// Stored task ("tasks" in the store), JSON names as the app's TaskDetail where they match:
//   id, projectId, name, room, status (0 new, 1 processing, 3 done), priority (0..2),
//   createdAt / deadline / dateAction (taken) / dateFinish: "HH:mm dd/MM/yyyy" or absent,
//   userCreateId, userTakeCareId (0 = nobody), quarterId (group), quarterPerform {id, name} (performing department), regionId, taskTypeId,
//   images [paths], resultImages [paths], result, seenBy [{userId, seenAt}], log [{userId, action, createdAt}],
//   and any other TaskDetail field stored as the app reads it (note, checklist {desc}, requestExtend {..}, ...).
// taskJson(store, task) turns a stored task into the app's Task/TaskDetail JSON; log(..) adds an action-log line.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

public final class TaskApi {
    private TaskApi() {
    }

    private static final String[] INTERNAL = {"userCreateId", "userTakeCareId", "quarterId", "regionId", "taskTypeId", "seenBy", "log"};

    /** The app's date form for tasks: "HH:mm dd/MM/yyyy". */
    public static String now() {
        return new SimpleDateFormat("HH:mm dd/MM/yyyy").format(new Date());
    }

    /** A stored task as the app's Task/TaskDetail JSON (people through userView, places as {id, name}). */
    public static JsonObject taskJson(Store store, JsonObject t) {
        JsonObject v = t.deepCopy();
        for (String f : INTERNAL) v.remove(f);
        v.add("department", Store.has(t, "quarterId") ? store.ref("quarters", t.get("quarterId").getAsInt()) : null);
        v.add("region", Store.has(t, "regionId") ? store.ref("regions", t.get("regionId").getAsInt()) : null);
        v.add("taskType", Store.has(t, "taskTypeId") ? store.ref("taskTypes", t.get("taskTypeId").getAsInt()) : null);
        v.add("userCreate", store.userView(store.get("users", Store.i(t, "userCreateId", 0))));
        v.add("userTakeCare", store.userView(store.get("users", Store.i(t, "userTakeCareId", 0))));
        if (!v.has("images")) v.add("images", new JsonArray());
        if (!v.has("resultImages")) v.add("resultImages", new JsonArray());
        v.addProperty("numberSeen", t.has("seenBy") ? t.getAsJsonArray("seenBy").size() : 0);
        return v;
    }

    /** Adds a line to the task's action log. */
    public static void log(JsonObject task, JsonObject user, String action) {
        if (!task.has("log")) task.add("log", new JsonArray());
        JsonObject l = new JsonObject();
        l.addProperty("userId", Store.i(user, "id", 0));
        l.addProperty("action", action);
        l.addProperty("createdAt", now());
        task.getAsJsonArray("log").add(l);
    }

    /** Whether the user may see the task: same project; heads (4) and staff (5) only in their own department. */
    public static boolean visible(JsonObject task, JsonObject user) {
        if (Store.i(task, "projectId", 0) != Store.i(user, "projectId", -1)) return false;
        int type = Store.i(user, "type", 0);
        return (type != 4 && type != 5) || Store.i(task, "quarterId", 0) == Store.i(user, "quarterId", -1)
                || Store.i(task, "userCreateId", 0) == Store.i(user, "id", -1); // and the tasks they created
    }

    public static void register(StubServer s) {
        Store store = s.store;

        s.routeAuth("api/v1/task/list", req -> {
            int type = req.intParam("type", 1);
            int quarter = req.intParam("quarter_id", 0), region = req.intParam("region_id", 0);
            int priority = req.intParam("priority", -1), taker = req.intParam("user_take_care", 0);
            String typeDeadline = req.param("type_deadline"), deadline = req.param("deadline");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject t : store.where("tasks", "projectId", req.intParam("project_id", 0))) {
                if (!visible(t, req.user())) continue;
                if (type == 1 && Store.has(t, "dateFinish")) continue;
                if (type == 4 && !(Store.has(t, "requestExtend") && !Store.has(t, "dateFinish"))) continue;
                // the filter's department (a type-2 quarter) is the one performing the task
                if (quarter != 0 && (!Store.has(t, "quarterPerform") || Store.i(t.getAsJsonObject("quarterPerform"), "id", 0) != quarter)) continue;
                if (region != 0 && !inRegion(store, Store.i(t, "regionId", 0), region)) continue;
                if (priority != -1 && Store.i(t, "priority", 0) != priority) continue;
                if (taker != 0 && Store.i(t, "userTakeCareId", 0) != taker) continue;
                if (!deadlineMatches(Store.s(t, "deadline"), typeDeadline, deadline)) continue;
                found.add(t);
            }
            found.sort((a, b) -> Store.i(b, "id", 0) - Store.i(a, "id", 0));
            JsonArray out = new JsonArray();
            for (JsonObject t : req.page(found, 10)) out.add(taskJson(store, t));
            return ok(out);
        });

        s.routeAuth("api/v1/task/detail", req -> {
            JsonObject t = store.get("tasks", req.intParam("id", 0));
            if (t == null || !visible(t, req.user())) return fail("Task not found");
            if (!t.has("seenBy")) t.add("seenBy", new JsonArray());
            JsonArray seen = t.getAsJsonArray("seenBy");
            boolean already = false;
            for (JsonElement e : seen) already |= e.getAsJsonObject().get("userId").getAsInt() == Store.i(req.user(), "id", 0);
            if (!already) {
                JsonObject e = new JsonObject();
                e.addProperty("userId", Store.i(req.user(), "id", 0));
                e.addProperty("seenAt", now());
                seen.add(e);
            }
            return ok(taskJson(store, t));
        });

        s.routeAuth("api/v1/task/action-log", req -> {
            JsonObject t = store.get("tasks", req.intParam("id", 0));
            JsonArray out = new JsonArray();
            if (t == null || !visible(t, req.user())) return fail("Task not found");
            if (t.has("log"))
                for (JsonElement e : t.getAsJsonArray("log")) {
                    JsonObject l = e.getAsJsonObject(), row = new JsonObject();
                    JsonObject u = store.get("users", Store.i(l, "userId", 0));
                    row.addProperty("name", Store.s(u, "name"));
                    row.addProperty("action", Store.s(l, "action"));
                    row.addProperty("createdAt", Store.s(l, "createdAt"));
                    out.add(row);
                }
            return ok(out);
        });

        s.routeAuth("api/v1/task/user-seen", req -> {
            JsonObject t = store.get("tasks", req.intParam("id", 0));
            JsonArray out = new JsonArray();
            if (t == null || !visible(t, req.user())) return fail("Task not found");
            if (t.has("seenBy"))
                for (JsonElement e : t.getAsJsonArray("seenBy")) {
                    JsonObject u = store.userView(store.get("users", e.getAsJsonObject().get("userId").getAsInt()));
                    if (u == null) continue;
                    u.addProperty("seenAt", Store.s(e.getAsJsonObject(), "seenAt"));
                    out.add(u);
                }
            return ok(out);
        });

        s.routeAuth("api/v1/task/take-care", req -> {
            JsonObject t = store.get("tasks", req.intParam("id", 0));
            String why = open(t, req.user());
            if (why != null) return fail(why);
            if (Store.i(t, "userTakeCareId", 0) != 0) return fail("Someone has already taken this task");
            handOver(t, req.user());
            log(t, req.user(), "took the task");
            return ok(null, "Task taken");
        });

        s.routeAuth("api/v1/task/assign-task", req -> {
            JsonObject t = store.get("tasks", req.intParam("id", 0));
            JsonObject to = store.get("users", req.intParam("user_id", 0));
            String why = open(t, req.user());
            if (why != null) return fail(why);
            if (Store.i(req.user(), "type", 0) == 5) return fail("Staff may not assign tasks");
            if (Store.i(t, "userTakeCareId", 0) != 0) return fail("Someone has already taken this task");
            if (to == null || Store.i(to, "projectId", 0) != Store.i(t, "projectId", 0)) return fail("User not found");
            handOver(t, to);
            log(t, req.user(), "assigned the task to " + Store.s(to, "name"));
            NotificationApi.notify(s, Store.i(to, "id", 0), Store.i(t, "id", 0), Store.s(req.user(), "name") + " assigned you a task: " + Store.s(t, "name"));
            return ok(null, "Task assigned");
        });

        s.routeAuth("api/v1/task/forward-task", req -> {
            JsonObject t = store.get("tasks", req.intParam("id", 0));
            JsonObject to = store.get("users", req.intParam("user_id", 0));
            String why = open(t, req.user());
            if (why != null) return fail(why);
            if (Store.i(req.user(), "type", 0) == 5) return fail("Staff may not forward tasks");
            if (Store.i(t, "userTakeCareId", 0) == 0) return fail("Nobody has taken this task yet");
            if (to == null || Store.i(to, "projectId", 0) != Store.i(t, "projectId", 0)) return fail("User not found");
            if (Store.i(to, "id", 0) == Store.i(t, "userTakeCareId", 0)) return fail("The task is already with this user");
            handOver(t, to);
            log(t, req.user(), "forwarded the task to " + Store.s(to, "name"));
            NotificationApi.notify(s, Store.i(to, "id", 0), Store.i(t, "id", 0), Store.s(req.user(), "name") + " forwarded you a task: " + Store.s(t, "name"));
            return ok(null, "Task forwarded");
        });

        s.routeAuth("api/v1/task/delete", req -> {
            JsonObject t = store.get("tasks", req.intParam("id", 0));
            if (t == null || !visible(t, req.user())) return fail("Task not found");
            if (Store.i(t, "userCreateId", 0) != Store.i(req.user(), "id", -1)) return fail("Only the creator may delete a task");
            store.delete("tasks", Store.i(t, "id", 0));
            return ok(null, "Task deleted");
        });

        // Lists for the task filter: the user's own regions, and the project's quarters of a type.
        s.routeAuth("api/v1/account/regions", req -> ok(store.userView(req.user()).get("locations")));

        s.routeAuth("api/v1/quarter/list", req -> {
            int type = req.intParam("type", 0);
            JsonArray out = new JsonArray();
            for (JsonObject q : store.where("quarters", "projectId", req.intParam("project_id", 0)))
                if (type == 0 || Store.i(q, "type", 0) == type) out.add(store.ref("quarters", Store.i(q, "id", 0)));
            return ok(out);
        });
    }

    /** Why the task cannot change hands now, or null. */
    private static String open(JsonObject t, JsonObject user) {
        if (t == null || !visible(t, user)) return "Task not found";
        if (Store.has(t, "dateFinish")) return "The task is already finished";
        return null;
    }

    private static void handOver(JsonObject t, JsonObject to) {
        t.addProperty("userTakeCareId", Store.i(to, "id", 0));
        t.addProperty("dateAction", now());
        t.addProperty("status", 1);
    }

    /** Whether the region is the wanted one or lies inside it (regions have parentId). */
    static boolean inRegion(Store store, int regionId, int wanted) {
        for (JsonObject r = store.get("regions", regionId); r != null; r = store.get("regions", Store.i(r, "parentId", 0)))
            if (Store.i(r, "id", 0) == wanted) return true;
        return false;
    }

    /** "before"/"after" a day (dd/MM/yyyy): the deadline falls on an earlier / a later day; tasks without deadline drop out. */
    private static boolean deadlineMatches(String taskDeadline, String typeDeadline, String day) throws ParseException {
        if (typeDeadline == null || typeDeadline.equals("all") || day == null || day.isEmpty()) return true;
        if (taskDeadline == null) return false;
        String d = new SimpleDateFormat("yyyyMMdd").format(new SimpleDateFormat("HH:mm dd/MM/yyyy").parse(taskDeadline));
        String w = yyyymmdd(day);
        return typeDeadline.equals("before") ? d.compareTo(w) < 0 : typeDeadline.equals("after") && d.compareTo(w) > 0;
    }

    /** A day dd/MM/yyyy as yyyyMMdd, which sorts as text; null for none. */
    static String yyyymmdd(String ddMMyyyy) throws ParseException {
        if (ddMMyyyy == null || ddMMyyyy.isEmpty()) return null;
        return new SimpleDateFormat("yyyyMMdd").format(new SimpleDateFormat("dd/MM/yyyy").parse(ddMMyyyy));
    }
}
