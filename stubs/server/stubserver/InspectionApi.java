// Stand-in for the app's backend (not the real server): templates (types, list, item), starting an inspection,
// the month lists with their filter, an inspection's detail, review and delete, its tasks, and the flat region
// list the filter picks from.
//
// Stored inspection ("inspections" in the store):
//   id, projectId, templateId, name, userId (the inspector, who created it), regionId (ward) and regionId2
//   (floor), both absent when not chosen, lat, lng, location (address text), status (0 checking, 1 completed),
//   reviewed (0/1) with reviewerId, createdAt / startTime / endTime / dateFinish: "yyyy-MM-dd HH:mm:ss"
//   (startTime, endTime and dateFinish absent until the checklist screen sends them),
//   workType: the template's work types with checklists and answers, copied at creation (see
//   InspectionActionApi.workTypes). Tasks recorded during an inspection are "tasks" with inspectionId.
// Helpers: listJson (a month-list row), detailJson (inspection/detail), score, STORED (the date form).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

public final class InspectionApi {
    private InspectionApi() {
    }

    /** The stored date form of inspections (the form the checklist screen sends). */
    public static final String STORED = "yyyy-MM-dd HH:mm:ss";

    public static void register(StubServer s) {
        Store store = s.store;

        s.routeAuth("api/v1/template/type", req -> ok(store.all("templateTypes")));

        s.routeAuth("api/v1/template/list", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject t : store.where("templates", "projectId", req.intParam("project_id", 0)))
                if (Store.i(t, "type", 0) == req.intParam("type", 0)) {
                    JsonObject v = new JsonObject();
                    v.add("id", t.get("id"));
                    v.add("name", t.get("name"));
                    out.add(v);
                }
            return ok(out);
        });

        s.routeAuth("api/v1/template/item", req -> {
            JsonObject t = store.get("templates", req.intParam("id", 0));
            return t == null ? fail("Template not found") : ok(t);
        });

        s.routeAuth("api/v1/inspection/create", req -> {
            JsonObject t = store.get("templates", req.intParam("template_id", 0));
            int project = req.intParam("project_id", 0);
            if (t == null || Store.i(t, "projectId", 0) != project) return fail("Template not found");
            String name = req.param("name");
            if (name == null || name.trim().isEmpty()) return fail("Enter a name for the inspection");
            int ward = req.intParam("region_id", 0), floor = req.intParam("region_id_2", 0);
            JsonObject wardRec = store.get("regions", ward), floorRec = store.get("regions", floor);
            if (ward != 0 && (wardRec == null || Store.i(wardRec, "type", 0) != 2)) return fail("Unknown ward");
            if (floor != 0 && (floorRec == null || Store.i(floorRec, "type", 0) != 3)) return fail("Unknown floor");
            if (ward != 0 && floor != 0 && Store.i(floorRec, "parentId", 0) != ward) return fail("The floor is not in that ward");
            if (req.param("lat") == null || req.param("lng") == null) return fail("The location is missing");
            JsonObject o = new JsonObject();
            o.addProperty("projectId", project);
            o.addProperty("templateId", Store.i(t, "id", 0));
            o.addProperty("name", name.trim());
            o.addProperty("userId", Store.i(req.user(), "id", 0));
            if (ward != 0) o.addProperty("regionId", ward);
            if (floor != 0) o.addProperty("regionId2", floor);
            o.addProperty("lat", Double.parseDouble(req.param("lat")));
            o.addProperty("lng", Double.parseDouble(req.param("lng")));
            o.addProperty("location", req.param("location"));
            o.addProperty("status", 0);
            o.addProperty("reviewed", 0);
            o.addProperty("createdAt", new SimpleDateFormat(STORED).format(new Date()));
            o.add("workType", t.getAsJsonArray("workType").deepCopy());
            store.insert("inspections", o);
            JsonObject v = new JsonObject();
            v.add("id", o.get("id"));
            v.add("name", o.get("name"));
            return ok(v, "Inspection created");
        });

        s.routeAuth("api/v1/inspection/list", req -> {
            int type = req.intParam("type", 0), ward = req.intParam("region_id", 0);
            int floor = req.intParam("region_id_2", 0), user = req.intParam("user_id", 0);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject o : store.where("inspections", "projectId", req.intParam("project_id", 0))) {
                if (Store.i(o, "status", 0) != type) continue;
                if (ward != 0 && Store.i(o, "regionId", 0) != ward) continue;
                if (floor != 0 && Store.i(o, "regionId2", 0) != floor) continue;
                if (user != 0 && Store.i(o, "userId", 0) != user) continue;
                found.add(o);
            }
            found.sort((a, b) -> Store.s(b, "createdAt").compareTo(Store.s(a, "createdAt")));
            Map<String, JsonArray> months = new LinkedHashMap<>();
            for (JsonObject o : found) {
                String month = "01/" + Store.s(o, "createdAt").substring(5, 7) + "/" + Store.s(o, "createdAt").substring(0, 4);
                months.computeIfAbsent(month, k -> new JsonArray()).add(listJson(store, o));
            }
            JsonArray out = new JsonArray();
            for (Map.Entry<String, JsonArray> e : months.entrySet()) {
                JsonObject m = new JsonObject();
                m.addProperty("time", e.getKey());
                m.add("inspections", e.getValue());
                out.add(m);
            }
            return ok(out);
        });

        s.routeAuth("api/v1/inspection/detail", req -> {
            JsonObject o = store.get("inspections", req.intParam("id", 0));
            return o == null ? fail("Inspection not found") : ok(detailJson(store, o));
        });

        s.routeAuth("api/v1/inspection/review", req -> {
            JsonObject o = store.get("inspections", req.intParam("id", 0));
            if (o == null) return fail("Inspection not found");
            int type = Store.i(req.user(), "type", 0);
            if (type != 1 && type != 2) return fail("Only an administrator or a supervisor may review");
            if (Store.i(o, "status", 0) != 1) return fail("The inspection is not finished");
            o.addProperty("reviewed", 1);
            o.addProperty("reviewerId", Store.i(req.user(), "id", 0));
            return ok(1, "Reviewed");
        });

        s.routeAuth("api/v1/inspection/delete", req -> {
            JsonObject o = store.get("inspections", req.intParam("id", 0));
            if (o == null) return fail("Inspection not found");
            if (Store.i(o, "userId", 0) != Store.i(req.user(), "id", -1) && Store.i(req.user(), "type", 0) != 1)
                return fail("Only its inspector or an administrator may delete an inspection");
            store.delete("inspections", Store.i(o, "id", 0));
            return ok(new JsonObject(), "Deleted");
        });

        s.routeAuth("api/v1/inspection/task", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject t : store.where("tasks", "inspectionId", req.intParam("id", 0)))
                out.add(TaskApi.taskJson(store, t));
            return ok(out);
        });

        s.routeAuth("api/v1/region/list-flat", req -> {
            JsonArray out = new JsonArray();
            int project = req.intParam("project_id", 0);
            for (JsonObject r : store.where("regions", "type", req.intParam("type", 0)))
                if (project == 0 || Store.i(r, "projectId", 0) == project) out.add(r);
            return ok(out);
        });
    }

    /** A month-list row: the app's Inspection with inspector, ward (region), floor (region2) and item count. */
    public static JsonObject listJson(Store store, JsonObject o) {
        JsonObject v = new JsonObject();
        v.add("id", o.get("id"));
        v.add("name", o.get("name"));
        JsonObject inspector = store.get("users", Store.i(o, "userId", 0));
        if (inspector != null) v.add("inspector", store.userView(inspector));
        if (Store.has(o, "regionId")) v.add("region", store.ref("regions", Store.i(o, "regionId", 0)));
        if (Store.has(o, "regionId2")) v.add("region2", store.ref("regions", Store.i(o, "regionId2", 0)));
        int count = 0;
        for (JsonElement w : InspectionActionApi.workTypes(store, o))
            count += w.getAsJsonObject().getAsJsonArray("checklists").size();
        v.addProperty("checklistCount", count);
        return v;
    }

    /** inspection/detail: the row plus status, reviewed, score, address and times ("HH:mm dd/MM/yyyy", minutes). */
    public static JsonObject detailJson(Store store, JsonObject o) {
        JsonObject v = listJson(store, o);
        v.add("status", o.get("status"));
        v.add("reviewed", o.get("reviewed"));
        v.addProperty("score", score(store, o));
        v.add("location", o.get("location"));
        Date start = parse(Store.s(o, "startTime")), finish = parse(Store.s(o, "dateFinish"));
        Date end = finish != null ? finish : parse(Store.s(o, "endTime"));
        SimpleDateFormat shown = new SimpleDateFormat("HH:mm dd/MM/yyyy");
        if (start != null) v.addProperty("startTime", shown.format(start));
        if (finish != null) v.addProperty("dateFinish", shown.format(finish));
        v.addProperty("totalTime", start == null || end == null ? 0 : (int) ((end.getTime() - start.getTime()) / 60000));
        return v;
    }

    /** "got/max": the scores of the chosen answers over the checklists' maximum scores. */
    public static String score(Store store, JsonObject o) {
        double got = 0, max = 0;
        for (JsonElement w : InspectionActionApi.workTypes(store, o))
            for (JsonElement c : w.getAsJsonObject().getAsJsonArray("checklists")) {
                JsonObject cl = c.getAsJsonObject();
                max += cl.has("maxScore") ? cl.get("maxScore").getAsDouble() : 0;
                for (JsonElement a : cl.getAsJsonArray("answer"))
                    if (a.getAsJsonObject().has("isSelected") && a.getAsJsonObject().get("isSelected").getAsBoolean())
                        got += a.getAsJsonObject().get("score").getAsDouble();
            }
        return trim(got) + "/" + trim(max);
    }

    private static String trim(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
    }

    private static Date parse(String stored) {
        try {
            return stored == null ? null : new SimpleDateFormat(STORED).parse(stored);
        } catch (ParseException e) {
            return null;
        }
    }
}
