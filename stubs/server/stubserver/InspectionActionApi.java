// Stand-in for the app's backend (not the real server): performing an inspection (its checklists with answers,
// notes and photos; saving progress and finishing), the inspection's tasks by checklist, the e-mail export of an
// inspection and staff violation statements.
// State lives on the inspection's own work types (see InspectionApi): answers' isSelected, answerContent and
// checklistImages [{id, image}]; update-state-2 also stores startTime / endTime and, on finish, dateFinish and
// status 1. An item that needs a photo (isAddImage 1) is refused by update-checklist while it has none.
// Sent reports go to "sentMails" {inspectionId, to [addresses], subject}; violations to "statements".
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class InspectionActionApi {

    public static void register(StubServer s) {
        Store st = s.store;
        s.routeAuth("api/v1/inspection/item", req -> {
            JsonObject insp = st.get("inspections", req.intParam("id", 0));
            return insp == null ? StubServer.fail("Inspection not found") : StubServer.ok(item(st, insp));
        });

        s.routeAuth("api/v1/inspection/update-checklist", req -> {
            JsonObject insp = st.get("inspections", req.intParam("inspection_id", 0));
            JsonObject cl = insp == null ? null : checklist(st, insp, req.intParam("checklist_id", 0));
            if (cl == null) return StubServer.fail("Checklist not found");
            List<Req.UploadedFile> files = req.files("images[]");
            if (Store.i(cl, "isAddImage", 0) == 1 && images(cl).size() == 0 && files.isEmpty())
                return StubServer.fail("This item needs a photo");
            select(cl, req.params("checklist_choice_ids[]"));
            String value = req.param("checklist_value");
            if (value != null && !value.isEmpty()) cl.addProperty("answerContent", value);
            for (Req.UploadedFile f : files) addImage(s, insp, cl, f);
            deleteImages(st, insp, req.params("images_deleted[]"));
            return StubServer.ok(new JsonObject());
        });

        s.routeAuth("api/v1/inspection/update-state-2", req -> {
            JsonObject insp = st.get("inspections", req.intParam("id", 0));
            if (insp == null) return StubServer.fail("Inspection not found");
            List<String> ids = req.params("checklist_ids[]");
            List<String> statuses = req.params("checklist_status_ids[]");
            if (ids.size() != statuses.size()) return StubServer.fail("Checklist statuses do not match the checklists");
            List<JsonObject> states = new ArrayList<>();
            for (int k = 0; k < ids.size(); k++) {
                JsonObject cl = checklist(st, insp, (int) Double.parseDouble(ids.get(k).trim()));
                if (cl == null) return StubServer.fail("Checklist not found");
                JsonObject state;
                try {
                    state = new JsonParser().parse(statuses.get(k)).getAsJsonObject();
                } catch (RuntimeException e) {
                    return StubServer.fail("Bad checklist status");
                }
                states.add(cl);
                states.add(state);
            }
            for (int k = 0; k < states.size(); k += 2) {
                JsonObject cl = states.get(k), state = states.get(k + 1);
                String joined = Store.s(state, "ids");
                List<String> chosen = new ArrayList<>();
                if (joined != null) for (String a : joined.split(",")) if (!a.trim().isEmpty()) chosen.add(a.trim());
                if (Store.i(cl, "type", 0) == 2) cl.addProperty("answerContent", Store.s(state, "value"));
                else select(cl, chosen);
                String note = req.param("notes[" + Store.i(cl, "id", 0) + "]");
                if (note != null) cl.addProperty("answerContent", note);
            }
            for (Map.Entry<String, List<Req.UploadedFile>> e : req.allFiles().entrySet()) {
                if (!e.getKey().startsWith("images[")) continue;
                int clId = Integer.parseInt(e.getKey().replaceAll("^images\\[(\\d+)\\].*$", "$1"));
                JsonObject cl = checklist(st, insp, clId);
                if (cl != null) for (Req.UploadedFile f : e.getValue()) addImage(s, insp, cl, f);
            }
            deleteImages(st, insp, req.params("images_deleted[]"));
            if (!Store.has(insp, "startTime")) insp.addProperty("startTime", req.param("start_time"));
            insp.addProperty("endTime", req.param("end_time"));
            String finish = req.param("date_finish");
            if (finish != null) {
                insp.addProperty("dateFinish", finish);
                insp.addProperty("status", 1);
            }
            return StubServer.ok(new JsonObject());
        });

        s.routeAuth("api/v1/inspection/export", req -> {
            JsonObject insp = st.get("inspections", req.intParam("id", 0));
            if (insp == null) return StubServer.fail("Inspection not found");
            JsonArray to = new JsonArray();
            for (String list : req.params("emails[]"))
                for (String a : list.split("[,; ]+")) {
                    if (a.isEmpty()) continue;
                    if (!a.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return StubServer.fail("Not an e-mail address: " + a);
                    to.add(a);
                }
            if (to.size() == 0) return StubServer.fail("Enter an e-mail address");
            JsonObject mail = new JsonObject();
            mail.addProperty("inspectionId", Store.i(insp, "id", 0));
            mail.add("to", to);
            mail.addProperty("subject", "Inspection report: " + Store.s(insp, "name"));
            st.insert("sentMails", mail);
            return StubServer.ok("sent", "The report has been sent");
        });

        s.routeAuth("api/v1/task/get-task-by-checklist", req -> {
            int inspectionId = req.intParam("inspection_id", 0);
            int checklistId = req.intParam("checklist_id", 0);
            JsonArray out = new JsonArray();
            for (JsonObject t : st.where("tasks", "inspectionId", inspectionId))
                if (Store.i(t, "checklistId", 0) == checklistId) out.add(TaskApi.taskJson(st, t));
            return StubServer.ok(out);
        });

        s.routeAuth("api/v1/statement/create", req -> {
            String[] required = {"violation_staff_id", "violation_staff_name", "violation_content", "violation_date", "result"};
            for (String f : required)
                if (req.param(f) == null || req.param(f).trim().isEmpty()) return StubServer.fail("Missing " + f);
            JsonObject quarter = st.get("quarters", req.intParam("quarter_id", 0));
            if (quarter == null) return StubServer.fail("Unknown department");
            if (!req.param("violation_date").matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}")) return StubServer.fail("Bad date");
            JsonObject o = new JsonObject();
            o.addProperty("projectId", req.intParam("project_id", 0));
            o.addProperty("staffId", req.param("violation_staff_id"));
            o.addProperty("staffName", req.param("violation_staff_name"));
            o.add("quarter", st.ref("quarters", Store.i(quarter, "id", 0)));
            o.addProperty("content", req.param("violation_content"));
            o.addProperty("date", req.param("violation_date"));
            o.addProperty("result", req.param("result"));
            o.addProperty("userCreateId", Store.i(req.user(), "id", 0));
            return StubServer.ok(st.insert("statements", o));
        });
    }

    /** The inspection's own work types with their checklists (copied from its template on first use). */
    public static JsonArray workTypes(Store st, JsonObject insp) {
        if (!insp.has("workType")) {
            JsonObject template = st.get("templates", Store.i(insp, "templateId", 0));
            insp.add("workType", template == null ? new JsonArray() : template.getAsJsonArray("workType").deepCopy());
        }
        return insp.getAsJsonArray("workType");
    }

    public static JsonObject checklist(Store st, JsonObject insp, int checklistId) {
        for (JsonElement w : workTypes(st, insp))
            for (JsonElement c : w.getAsJsonObject().getAsJsonArray("checklists"))
                if (Store.i(c.getAsJsonObject(), "id", -1) == checklistId) return c.getAsJsonObject();
        return null;
    }

    /** inspection/item: the inspection with regions, counts of tasks per checklist and those tied to none. */
    static JsonObject item(Store st, JsonObject insp) {
        int id = Store.i(insp, "id", 0);
        JsonObject out = new JsonObject();
        out.addProperty("id", id);
        out.add("name", insp.get("name"));
        if (Store.has(insp, "regionId")) out.add("region", st.ref("regions", Store.i(insp, "regionId", 0)));
        if (Store.has(insp, "regionId2")) out.add("region2", st.ref("regions", Store.i(insp, "regionId2", 0)));
        List<JsonObject> tasks = st.where("tasks", "inspectionId", id);
        int count = 0, other = 0;
        JsonArray types = workTypes(st, insp).deepCopy();
        for (JsonElement w : types)
            for (JsonElement c : w.getAsJsonObject().getAsJsonArray("checklists")) {
                JsonObject cl = c.getAsJsonObject();
                int n = 0;
                for (JsonObject t : tasks) if (Store.i(t, "checklistId", 0) == Store.i(cl, "id", -1)) n++;
                cl.addProperty("cntTask", n);
                images(cl);
                count++;
            }
        for (JsonObject t : tasks) if (Store.i(t, "checklistId", 0) == 0) other++;
        out.addProperty("checklistCount", count);
        out.addProperty("taskNotChecklist", other);
        out.add("workType", types);
        return out;
    }

    static void select(JsonObject cl, List<String> ids) {
        Set<Integer> chosen = new HashSet<>();
        for (String a : ids) chosen.add((int) Double.parseDouble(a.trim()));
        for (JsonElement a : cl.getAsJsonArray("answer")) {
            JsonObject answer = a.getAsJsonObject();
            answer.addProperty("isSelected", chosen.contains(Store.i(answer, "id", -1)));
        }
    }

    static JsonArray images(JsonObject cl) {
        if (!cl.has("checklistImages")) cl.add("checklistImages", new JsonArray());
        return cl.getAsJsonArray("checklistImages");
    }

    /** Keeps the uploaded photo on the checklist; image ids count up per inspection. */
    static void addImage(StubServer s, JsonObject insp, JsonObject cl, Req.UploadedFile f) {
        int next = Store.i(insp, "lastImageId", 0) + 1;
        insp.addProperty("lastImageId", next);
        JsonObject img = new JsonObject();
        img.addProperty("id", next);
        img.addProperty("image", s.saveFile(f.filename, f.bytes));
        images(cl).add(img);
    }

    static void deleteImages(Store st, JsonObject insp, List<String> ids) {
        for (String d : ids) {
            int imageId = (int) Double.parseDouble(d.trim());
            for (JsonElement w : workTypes(st, insp))
                for (JsonElement c : w.getAsJsonObject().getAsJsonArray("checklists")) {
                    JsonArray imgs = images(c.getAsJsonObject());
                    for (int k = imgs.size() - 1; k >= 0; k--)
                        if (Store.i(imgs.get(k).getAsJsonObject(), "id", 0) == imageId) imgs.remove(k);
                }
        }
    }
}
