// Stand-in for the app's backend (not the real server): task statistics per task type for a date range, and
// a small HTML page for each of the seven web reports (admin/report/<slug>?username_api=..).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

public final class ReportApi {
    static final String[] SLUGS = {"progress-month", "progress-quarter-month", "topic", "kp", "deadline",
            "deadline-group", "deadline-quarter"};

    private ReportApi() {
    }

    public static void register(StubServer s) {
        Store store = s.store;

        // One row per task type: tasks of the project created in [start_date, end_date] (yyyy-MM-dd), by state.
        s.routeAuth("api/v1/task/statistic", req -> {
            Date from, to;
            try {
                SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
                from = day.parse(req.param("start_date"));
                to = new Date(day.parse(req.param("end_date")).getTime() + 24L * 3600 * 1000);
            } catch (ParseException | NullPointerException e) {
                return fail("start_date and end_date must be yyyy-MM-dd");
            }
            JsonArray out = new JsonArray();
            for (JsonObject type : store.list("taskTypes")) {
                int[] n = new int[5]; // new, processing, done, overdue, total
                for (JsonObject t : store.where("tasks", "projectId", req.intParam("project_id", 0))) {
                    Date created = parse(Store.s(t, "createdAt")), deadline = parse(Store.s(t, "deadline"));
                    if (Store.i(t, "taskTypeId", 0) != Store.i(type, "id", -1) || created == null
                            || created.before(from) || !created.before(to)) continue;
                    int status = Store.i(t, "status", 0);
                    n[status == 3 ? 2 : status == 1 ? 1 : 0]++;
                    if (status != 3 && deadline != null && deadline.before(new Date())) n[3]++;
                    n[4]++;
                }
                if (n[4] == 0) continue;
                JsonObject row = new JsonObject();
                row.add("name", type.get("name"));
                row.addProperty("newTask", n[0]);
                row.addProperty("processingTask", n[1]);
                row.addProperty("doneTask", n[2]);
                row.addProperty("overdueTask", n[3]);
                row.addProperty("cnt", n[4]);
                out.add(row);
            }
            return ok(out);
        });

        for (String slug : SLUGS) {
            s.route("admin/report/" + slug, req -> {
                JsonObject u = store.userByUsername(req.param("username_api"));
                if (u == null) return new StubServer.Reply(403, "text/html; charset=utf-8",
                        "<html><body>Unknown user</body></html>".getBytes(StandardCharsets.UTF_8));
                int[] byStatus = new int[4];
                for (JsonObject t : store.where("tasks", "projectId", Store.i(u, "projectId", 0)))
                    byStatus[Math.min(3, Math.max(0, Store.i(t, "status", 0)))]++;
                String html = "<html><body><h1>Report " + slug + "</h1><p>For " + Store.s(u, "name")
                        + "</p><p>New " + byStatus[0] + ", processing " + byStatus[1] + ", finished " + byStatus[3]
                        + "</p></body></html>";
                return new StubServer.Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            });
        }
    }

    private static Date parse(String date) {
        try {
            return date == null ? null : new SimpleDateFormat("HH:mm dd/MM/yyyy").parse(date);
        } catch (ParseException e) {
            return null;
        }
    }
}
