// Stand-in for the app's backend (not the real server): the account report (dashboard/stat-6, sent without
// the status/message wrapper) and the task lists behind the dashboard figures (dashboard/stat-2..5-task),
// computed from the tasks the store holds (see TaskApi for the stored task).
//
// Report status of a task (the scale of the app's report filter): 0 new, 1 processing, 2 done (status 3 or
// finished), 3 overdue (not done, deadline passed). Filters, each left out / 0 / -1 / "" meaning "all":
// status, quarter_id (the task's department), region_id (the region or inside it), start_date / end_date
// (dd/MM/yyyy, on the day the task was created), is_inspection (1: only tasks made from an inspection).
// stat-3-task takes one day (date); stat-2-task a task type (task_type_id); stat-4-task gets the person's id
// under department_id (the app's ListTaskPresenterImpl.callApiGetListTask4 sends it there) and lists
// the tasks that person takes care of.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static stubserver.StubServer.ok;

public final class AccountReportApi {
    private AccountReportApi() {
    }

    public static void register(StubServer s) {
        Store store = s.store;

        s.routeAuth("api/v1/dashboard/stat-6", req -> {
            Map<String, JsonObject> dates = new TreeMap<>();
            Map<Integer, JsonObject> users = new LinkedHashMap<>(), types = new LinkedHashMap<>();
            for (JsonObject t : tasks(store, req, "quarter_id")) {
                int state = state(t);
                count(dates.computeIfAbsent(dayKey(t), k -> row("date", day(t), 0)), state);
                int taker = Store.i(t, "userTakeCareId", 0), type = Store.i(t, "taskTypeId", 0);
                if (taker != 0)
                    count(users.computeIfAbsent(taker, k -> row("name", Store.s(store.get("users", k), "name"), k)), state);
                if (type != 0)
                    count(types.computeIfAbsent(type, k -> row("name", Store.s(store.get("taskTypes", k), "name"), k)), state);
            }
            JsonObject report = new JsonObject();
            report.add("taskDates", array(dates.values()));
            report.add("taskUsers", array(users.values()));
            report.add("taskTypes", array(types.values()));
            return report;
        });

        s.routeAuth("api/v1/dashboard/stat-2-task", req -> list(store, req, "quarter_id", "task_type_id", "taskTypeId"));
        s.routeAuth("api/v1/dashboard/stat-3-task", req -> list(store, req, "quarter_id", null, null));
        s.routeAuth("api/v1/dashboard/stat-4-task", req -> list(store, req, null, "department_id", "userTakeCareId"));
        s.routeAuth("api/v1/dashboard/stat-5-task", req -> list(store, req, "quarter_id", null, null));
    }

    private static JsonObject list(Store store, Req req, String quarterParam, String keyParam, String keyField) throws ParseException {
        int key = keyParam == null ? 0 : req.intParam(keyParam, 0);
        JsonArray out = new JsonArray();
        for (JsonObject t : tasks(store, req, quarterParam))
            if (key == 0 || Store.i(t, keyField, 0) == key) out.add(TaskApi.taskJson(store, t));
        return ok(out);
    }

    /** The tasks the signed-in user may see that pass the request's common filters, oldest first. */
    private static List<JsonObject> tasks(Store store, Req req, String quarterParam) throws ParseException {
        int status = req.intParam("status", -1), region = req.intParam("region_id", 0);
        int quarter = quarterParam == null ? 0 : req.intParam(quarterParam, 0);
        String from = TaskApi.yyyymmdd(req.param("start_date")), to = TaskApi.yyyymmdd(req.param("end_date"));
        String date = TaskApi.yyyymmdd(req.param("date"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject t : store.list("tasks")) {
            if (!TaskApi.visible(t, req.user())) continue;
            String created = dayKey(t);
            if (status != -1 && state(t) != status) continue;
            if (quarter != 0 && Store.i(t, "quarterId", 0) != quarter) continue;
            if (region != 0 && !TaskApi.inRegion(store, Store.i(t, "regionId", 0), region)) continue;
            if (from != null && created.compareTo(from) < 0 || to != null && created.compareTo(to) > 0) continue;
            if (date != null && !created.equals(date)) continue;
            if (req.intParam("is_inspection", 0) == 1 && Store.i(t, "inspectionId", 0) == 0) continue;
            found.add(t);
        }
        return found;
    }

    private static int state(JsonObject t) throws ParseException {
        if (Store.i(t, "status", 0) == 3 || Store.has(t, "dateFinish")) return 2;
        String deadline = Store.s(t, "deadline");
        if (deadline != null && new SimpleDateFormat("HH:mm dd/MM/yyyy").parse(deadline).before(new Date())) return 3;
        return Store.i(t, "status", 0) == 1 ? 1 : 0;
    }

    private static JsonObject row(String label, String value, int id) {
        JsonObject r = new JsonObject();
        if (id != 0) r.addProperty("id", id);
        r.addProperty(label, value);
        for (String f : new String[]{"processingTask", "doneTask", "overdueTask", "cnt"}) r.addProperty(f, 0);
        return r;
    }

    /** Processing counts every task neither done nor overdue (new ones too); cnt counts them all. */
    private static void count(JsonObject r, int state) {
        String f = state == 2 ? "doneTask" : state == 3 ? "overdueTask" : "processingTask";
        r.addProperty(f, r.get(f).getAsInt() + 1);
        r.addProperty("cnt", r.get("cnt").getAsInt() + 1);
    }

    private static JsonArray array(Iterable<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject r : rows) a.add(r);
        return a;
    }

    /** The day the task was created, dd/MM/yyyy. */
    private static String day(JsonObject t) {
        String created = Store.s(t, "createdAt");
        return created == null ? "" : created.substring(created.indexOf(' ') + 1);
    }

    private static String dayKey(JsonObject t) throws ParseException {
        String d = TaskApi.yyyymmdd(day(t));
        return d == null ? "" : d;
    }
}
