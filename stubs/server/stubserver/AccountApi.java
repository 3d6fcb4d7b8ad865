// Stand-in for the app's backend (not the real server): the account endpoints (sign in/out, token refresh,
// password change and reset, profile detail and edit, staff list), paths and fields as in NetworkService.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

public final class AccountApi {
    private AccountApi() {
    }

    public static void register(StubServer s) {
        Store store = s.store;

        s.route("api/v1/account/login", req -> {
            JsonObject u = store.userByUsername(req.param("username"));
            if (u == null || !Store.s(u, "password").equals(req.param("password")))
                return fail("Wrong username or password");
            JsonObject data = new JsonObject();
            data.add("user", store.userView(u));
            data.addProperty("token", s.issueToken(Store.i(u, "id", 0)));
            return ok(data, "Signed in");
        });

        s.route("api/v1/account/logout", req -> {
            s.revokeToken(req.token());
            s.revokeToken(req.param("token"));
            return ok(null, "Signed out");
        });

        s.route("api/v1/account/refresh-token", req -> {
            String token = s.refreshToken(req.token());
            // refused with 403: a 401 here would run the app's TokenAuthenticator on the refresh call itself
            if (token == null) return StubServer.json(403, fail("token_invalid"));
            JsonObject data = new JsonObject();
            data.addProperty("token", token);
            return ok(data, "Token refreshed");
        });

        s.routeAuth("api/v1/account/change-password", req -> {
            String current = req.param("current_password"), next = req.param("new_password");
            if (!Store.s(req.user(), "password").equals(current)) return fail("Current password is incorrect");
            if (next == null || next.isEmpty()) return fail("New password is empty");
            req.user().addProperty("password", next);
            return ok(null, "Password changed");
        });

        // No reset e-mail is actually sent: the stub only answers success when some stored user's
        // address matches the given one, ignoring case and surrounding spaces.
        s.route("api/v1/account/send-email-reset", req -> {
            String email = req.param("email");
            for (JsonObject u : store.list("users"))
                if (email != null && email.trim().equalsIgnoreCase(Store.s(u, "email")))
                    return ok(null, "A password reset e-mail was sent to " + email.trim());
            return fail("No account uses this e-mail");
        });

        s.routeAuth("api/v1/account/detail", req -> {
            JsonObject u = store.get("users", req.intParam("id", 0));
            return u == null ? fail("User not found") : ok(store.userView(u));
        });

        s.routeAuth("api/v1/account/edit", req -> {
            JsonObject u = store.get("users", req.intParam("id", 0));
            if (u == null) return fail("User not found");
            if (u != req.user() && Store.i(req.user(), "type", 0) != 1) return fail("You may only edit your own profile");
            for (String f : new String[]{"name", "phone", "birthday", "email"})
                if (req.param(f) != null) u.addProperty(f, req.param(f));
            List<Req.UploadedFile> image = req.files("image");
            if (!image.isEmpty()) u.addProperty("image", s.saveFile(image.get(0).filename, image.get(0).bytes));
            return ok(store.userView(u), "Profile updated");
        });

        s.routeAuth("api/v1/account/list", req -> {
            int project = req.intParam("project_id", 0), quarter = req.intParam("quarter_id", 0);
            List<String> types = req.params("types[]");
            JsonArray out = new JsonArray();
            for (JsonObject u : store.where("users", "projectId", project)) {
                if (quarter != 0 && Store.i(u, "quarterId", 0) != quarter) continue;
                if (!types.isEmpty() && !types.contains(String.valueOf(Store.i(u, "type", 0)))) continue;
                out.add(store.userView(u));
            }
            return ok(out);
        });
    }
}
