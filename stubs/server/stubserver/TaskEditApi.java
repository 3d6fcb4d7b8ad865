// Stand-in for the app's backend (not the real server): making and changing tasks: create and edit (multipart,
// with images), the short edit (name, room, deadline, performing and supporting departments), finish with a
// result, the deadline-extension request and its answer, and the task types a task may have.
//
// Tasks are stored as TaskApi describes; this class adds: inspectionId / checklistId / worktypeId (tasks made
// during an inspection), checklist {desc}, floor / faculty (from the inspection's places), quarterPerform {id, name},
// quarterSupports [{id, name}], deadlineBefore, cntExtend, result, resultImages, and requestExtend
// {id, extendTime "dd/MM/yyyy HH:mm:ss", reason} while a request waits for its answer; answered requests move to
// extendRequests [{.., status 1 accepted (directorDeadline) / 2 refused (reasonReject)}].
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

/**
 * Registers signed-in routes that create and change tasks in the shared Store; the server runs
 * each one while holding the store's lock. Create and full edit both pass through fill, which
 * checks the name, room, group and type and saves uploaded images; the edit first records which
 * old images survive the deletions, then appends whatever fill added. Create, edit and finish each
 * record an action-log line, and some also send a notification. An extension request gets an id
 * from nextRequestId, and accept-extend later finds the task by that id. Any deadline change goes
 * through moveDeadline, which keeps the previous deadline, and dates are parsed strictly.
 */
public final class TaskEditApi {
    private TaskEditApi() {
    }

    private static final String TASK_DATE = "HH:mm dd/MM/yyyy";
    /** The form the app sends times in (extension request and answer). */
    private static final String SENT_DATE = "yyyy-MM-dd HH:mm:ss";
    /** The form RequestExtend.extendTime is read in by the app. */
    private static final String REQUEST_DATE = "dd/MM/yyyy HH:mm:ss";

    public static void register(StubServer s) {
        Store store = s.store;

        s.routeAuth("api/v1/task/task-type", req -> {
            int quarter = req.intParam("quarter_id", 0);
            JsonArray out = new JsonArray();
            for (JsonObject t : store.list("taskTypes"))
                if (quarter == 0 || Store.i(t, "quarterId", 0) == quarter) out.add(store.ref("taskTypes", Store.i(t, "id", 0)));
            return ok(out);
        });

        s.routeAuth("api/v1/task/create", req -> {
            JsonObject user = req.user();
            JsonObject t = new JsonObject();
            t.addProperty("projectId", Store.i(user, "projectId", 0));
            String why = fill(s, t, req);
            if (why != null) return fail(why);
            int inspectionId = req.intParam("inspection_id", 0);
            if (inspectionId != 0) {
                JsonObject insp = store.get("inspections", inspectionId);
                if (insp == null) return fail("Inspection not found");
                t.addProperty("inspectionId", inspectionId);
                t.addProperty("worktypeId", req.intParam("worktype_id", 0));
                int checklistId = req.intParam("checklist_id", 0);
                if (checklistId != 0) {
                    JsonObject cl = InspectionActionApi.checklist(store, insp, checklistId);
                    if (cl == null) return fail("Checklist not found");
                    t.addProperty("checklistId", checklistId);
                    JsonObject checklist = new JsonObject();
                    checklist.add("desc", cl.get("name"));
                    t.add("checklist", checklist);
                }
                place(store, t, "faculty", Store.i(insp, "regionId", 0));
                place(store, t, "floor", Store.i(insp, "regionId2", 0));
            }
            if (!Store.has(t, "checklist") && (!Store.has(t, "quarterId") || !Store.has(t, "taskTypeId")))
                return fail("Choose the group and the task type");
            t.addProperty("status", 0);
            t.addProperty("priority", 0);
            t.addProperty("createdAt", TaskApi.now());
            t.addProperty("userCreateId", Store.i(user, "id", 0));
            t.addProperty("userTakeCareId", 0);
            store.insert("tasks", t);
            TaskApi.log(t, user, "created the task");
            NotificationApi.notifyLeaders(s, Store.i(t, "quarterId", 0), Store.i(t, "id", 0), Store.s(user, "name") + " created a task: " + Store.s(t, "name"));
            return ok(TaskApi.taskJson(store, t), "Task created");
        });

        s.routeAuth("api/v1/task/update", req -> {
            JsonObject t = store.get("tasks", req.intParam("id", 0));
            String why = editable(t, req.user());
            if (why != null) return fail(why);
            // Removed images are sent by file name (the part after "/files/").
            List<String> deleted = req.params("images_deleted[]");
            JsonArray images = t.getAsJsonArray("images"), kept = new JsonArray();
            int before = images.size();
            for (JsonElement e : images)
                if (!deleted.contains(e.getAsString().substring(e.getAsString().lastIndexOf('/') + 1))) kept.add(e);
            why = fill(s, t, req);
            if (why != null) return fail(why);
            for (int k = before; k < images.size(); k++) kept.add(images.get(k));
            t.add("images", kept);
            TaskApi.log(t, req.user(), "edited the task");
            return ok(TaskApi.taskJson(store, t), "Task updated");
        });

        s.routeAuth("api/v1/task/update-2", req -> {
            JsonObject t = store.get("tasks", req.intParam("id", 0));
            String why = editable(t, req.user());
            if (why != null) return fail(why);
            String name = req.param("name"), day = req.param("deadline"), old = Store.s(t, "deadline"), deadline = old;
            if (name == null || name.trim().isEmpty()) return fail("Enter the task name");
            // The app sends the day as shown (dd/MM/yyyy); the deadline keeps its time of day (23:59 if it had none).
            if (day != null && !day.trim().isEmpty()) {
                try {
                    deadline = format(parse((old == null ? "23:59" : old.substring(0, 5)) + " " + day.trim(), TASK_DATE), TASK_DATE);
                } catch (ParseException e) {
                    return fail("The deadline is not a date (dd/MM/yyyy)");
                }
            }
            JsonArray supports = new JsonArray();
            for (String id : req.params("quarter_supports[]")) {
                JsonObject q = store.ref("quarters", Integer.parseInt(id.trim()));
                if (q == null) return fail("Department not found");
                supports.add(q);
            }
            t.addProperty("name", name.trim());
            t.addProperty("room", req.param("room"));
            if (deadline != null && !deadline.equals(old)) moveDeadline(t, deadline);
            t.add("quarterPerform", store.ref("quarters", req.intParam("quarter_perform", 0)));
            t.add("quarterSupports", supports);
            TaskApi.log(t, req.user(), "updated the task");
            return ok(TaskApi.taskJson(store, t), "Task updated");
        });

        s.routeAuth("api/v1/task/finish", req -> {
            JsonObject t = store.get("tasks", req.intParam("id", 0));
            if (t == null || !TaskApi.visible(t, req.user())) return fail("Task not found");
            if (Store.has(t, "dateFinish")) return fail("The task is already finished");
            if (Store.i(t, "userTakeCareId", 0) != Store.i(req.user(), "id", -1)) return fail("Only the person doing the task may finish it");
            String result = req.param("result");
            if (result == null || result.trim().isEmpty()) return fail("Enter the result");
            JsonArray images = new JsonArray();
            for (Req.UploadedFile f : req.files("result_images[]")) images.add(s.saveFile(f.filename, f.bytes));
            t.addProperty("result", result.trim());
            t.add("resultImages", images);
            t.addProperty("dateFinish", TaskApi.now());
            t.addProperty("status", 3);
            t.remove("requestExtend");
            TaskApi.log(t, req.user(), "finished the task");
            NotificationApi.notify(s, Store.i(t, "userCreateId", 0), Store.i(t, "id", 0), Store.s(req.user(), "name") + " finished a task: " + Store.s(t, "name"));
            return ok(null, "Task finished");
        });

        s.routeAuth("api/v1/task/create-request-extend", req -> {
            JsonObject t = store.get("tasks", req.intParam("task_id", 0));
            JsonObject user = req.user();
            if (t == null || !TaskApi.visible(t, user)) return fail("Task not found");
            if (Store.has(t, "dateFinish")) return fail("The task is already finished");
            int me = Store.i(user, "id", -1);
            if (Store.i(t, "userTakeCareId", 0) != me || Store.i(t, "userCreateId", 0) == me)
                return fail("Only the person doing the task may ask for more time");
            if (!Store.has(t, "deadline")) return fail("The task has no deadline");
            if (Store.has(t, "requestExtend")) return fail("An extension request is already waiting for an answer");
            String reason = req.param("reason_extend");
            if (reason == null || reason.trim().isEmpty()) return fail("Enter the reason");
            Date time;
            try {
                time = parse(req.param("extend_time"), SENT_DATE);
            } catch (ParseException e) {
                return fail("The new deadline is not a time");
            }
            if (!time.after(parse(Store.s(t, "deadline"), TASK_DATE))) return fail("The new deadline must be later than the current one");
            JsonObject r = new JsonObject();
            r.addProperty("id", nextRequestId(store));
            r.addProperty("extendTime", format(time, REQUEST_DATE));
            r.addProperty("reason", reason.trim());
            t.add("requestExtend", r);
            TaskApi.log(t, user, "asked for more time");
            return ok(null, "Extension request sent");
        });

        s.routeAuth("api/v1/task/accept-extend", req -> {
            JsonObject t = null;
            for (JsonObject c : store.list("tasks"))
                if (Store.i(c.getAsJsonObject("requestExtend"), "id", 0) == req.intParam("id", -1)) t = c;
            JsonObject user = req.user();
            if (t == null || !TaskApi.visible(t, user)) return fail("Extension request not found or already answered");
            JsonObject r = t.getAsJsonObject("requestExtend");
            if (!mayAnswer(store, t, user)) return fail("You may not answer this request");
            if (req.intParam("is_accept", 0) == 1) {
                Date deadline;
                try {
                    deadline = parse(req.param("director_deadline"), SENT_DATE);
                } catch (ParseException e) {
                    return fail("Choose the new deadline");
                }
                moveDeadline(t, format(deadline, TASK_DATE));
                t.addProperty("cntExtend", Store.i(t, "cntExtend", 0) + 1);
                r.addProperty("status", 1);
                r.addProperty("directorDeadline", Store.s(t, "deadline"));
                TaskApi.log(t, user, "accepted the extension request");
            } else {
                String reason = req.param("reason_reject");
                if (reason == null || reason.trim().isEmpty()) return fail("Enter the reason for refusing");
                r.addProperty("status", 2);
                r.addProperty("reasonReject", reason.trim());
                TaskApi.log(t, user, "refused the extension request");
            }
            t.remove("requestExtend");
            if (!t.has("extendRequests")) t.add("extendRequests", new JsonArray());
            t.getAsJsonArray("extendRequests").add(r);
            return ok(null, "Answer sent");
        });
    }

    /**
     * The fields the create and edit forms send: name, room (both required), group and task type (0 keeps
     * what the task has), new images. Null when all is well, else why not.
     */
    private static String fill(StubServer s, JsonObject t, Req req) {
        String name = req.param("name"), room = req.param("room");
        if (name == null || name.trim().isEmpty()) return "Enter the task description";
        if (room == null || room.trim().isEmpty()) return "Enter the room or location";
        int quarter = req.intParam("quarter_take_care", 0), type = req.intParam("task_type_id", 0);
        JsonObject q = s.store.get("quarters", quarter);
        if (quarter != 0 && (q == null || Store.i(q, "projectId", 0) != Store.i(t, "projectId", -1))) return "Group not found";
        if (type != 0 && s.store.get("taskTypes", type) == null) return "Task type not found";
        t.addProperty("name", name.trim());
        t.addProperty("room", room.trim());
        if (quarter != 0) t.addProperty("quarterId", quarter);
        if (type != 0) t.addProperty("taskTypeId", type);
        if (!t.has("images")) t.add("images", new JsonArray());
        for (Req.UploadedFile f : req.files("images[]")) t.getAsJsonArray("images").add(s.saveFile(f.filename, f.bytes));
        return null;
    }

    /** Why the user may not edit the task, or null: only its creator may, until it is finished. */
    private static String editable(JsonObject t, JsonObject user) {
        if (t == null || !TaskApi.visible(t, user)) return "Task not found";
        if (Store.i(t, "userCreateId", 0) != Store.i(user, "id", -1)) return "Only the creator may edit a task";
        if (Store.has(t, "dateFinish")) return "The task is already finished";
        return null;
    }

    /**
     * Who may answer an extension request: someone of higher priority than the person doing the task who
     * created the task, or is a supervisor (2), director (3) or general manager (6), or heads its department (4).
     */
    private static boolean mayAnswer(Store store, JsonObject t, JsonObject user) {
        JsonObject taker = store.get("users", Store.i(t, "userTakeCareId", 0));
        if (Store.i(user, "priority", 0) <= Store.i(taker, "priority", 0)) return false;
        int type = Store.i(user, "type", 0);
        return Store.i(t, "userCreateId", 0) == Store.i(user, "id", -1) || type == 2 || type == 3 || type == 6
                || (type == 4 && Store.i(user, "quarterId", -1) == Store.i(t, "quarterId", 0));
    }

    /** Request ids are unique over the waiting and the answered requests of every task. */
    private static int nextRequestId(Store store) {
        int max = 0;
        for (JsonObject t : store.list("tasks")) {
            max = Math.max(max, Store.i(t.getAsJsonObject("requestExtend"), "id", 0));
            if (t.has("extendRequests"))
                for (JsonElement e : t.getAsJsonArray("extendRequests")) max = Math.max(max, Store.i(e.getAsJsonObject(), "id", 0));
        }
        return max + 1;
    }

    private static void moveDeadline(JsonObject t, String deadline) {
        if (Store.has(t, "deadline")) t.add("deadlineBefore", t.get("deadline"));
        t.addProperty("deadline", deadline);
    }

    private static void place(Store store, JsonObject t, String field, int regionId) {
        JsonObject r = store.get("regions", regionId);
        if (r != null) t.add(field, r.get("name"));
    }

    private static Date parse(String text, String pattern) throws ParseException {
        if (text == null) throw new ParseException("no date", 0);
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setLenient(false);
        return f.parse(text);
    }

    private static String format(Date d, String pattern) {
        return new SimpleDateFormat(pattern).format(d);
    }
}
