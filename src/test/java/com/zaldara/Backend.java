package com.zaldara;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaldara.manager.App;
import com.zaldara.model.Data;
import com.zaldara.model.Response;
import com.zaldara.network.RetrofitClient;
import com.zaldara.util.PrefUtil;

import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.StubServer;

/**
 * Test support: a fresh backend stand-in on free ports with the app's settings pointed at it,
 * signing in a seed user, and waiting for the screen while the main looper runs.
 */
public final class Backend {
    private Backend() {
    }

    public static StubServer start() throws Exception {
        if (System.getProperty("test.log") != null) org.robolectric.shadows.ShadowLog.stream = System.out;
        StubServer server = StubServer.start(0, 0);
        System.setProperty("zaldara.baseUrl", server.baseUrl());
        System.setProperty("zaldara.pusherHost", "127.0.0.1");
        System.setProperty("zaldara.pusherEncrypted", "false");
        System.setProperty("zaldara.pusherPort", String.valueOf(server.pusherPort()));
        System.setProperty("zaldara.pusherAuthUrl", server.baseUrl() + "/api/v1/chat/presence-auth");
        System.setProperty("zaldara.reportHost", server.baseUrl());
        System.setProperty("zaldara.logoUrl", server.baseUrl() + "/files/logo");
        RetrofitClient.updateBaseUrl(server.baseUrl());
        // ButterKnife ignores clicks until a posted runnable re-enables them; a test that ended
        // before the looper ran it would leave every later click ignored.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        return server;
    }

    /** Clicks a view as a user does: the looper runs first, so ButterKnife takes the click. */
    public static void click(android.view.View view) {
        shadowOf(getMainLooper()).idle();
        view.performClick();
    }

    /** The pull-to-refresh gesture's result: the layout's listener runs. */
    public static void pull(android.support.v4.widget.SwipeRefreshLayout layout) throws Exception {
        java.lang.reflect.Field f = android.support.v4.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        layout.setRefreshing(true);
        ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) f.get(layout)).onRefresh();
    }

    /** Signs a seed user in through the login endpoint and stores the session as the app does. */
    public static Data signIn(StubServer server, String username, String password) throws Exception {
        Request request = new Request.Builder().url(server.baseUrl() + "/api/v1/account/login")
                .post(new FormBody.Builder().add("username", username).add("password", password)
                        .add("token", "test-push-token").add("app_type", "ANDROID").build()).build();
        String body = new OkHttpClient().newCall(request).execute().body().string();
        Response<Data> response = new Gson().fromJson(body, new TypeToken<Response<Data>>() {
        }.getType());
        PrefUtil.saveDataUser(response.getData(), App.getAppContext());
        return response.getData();
    }

    /** Whether the loading overlay (Util's dialog with a spinner) is up. */
    public static boolean loadingShown() {
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.getWindow() != null && hasProgressBar(d.getWindow().getDecorView())) return true;
        }
        return false;
    }

    private static boolean hasProgressBar(android.view.View v) {
        if (v instanceof android.widget.ProgressBar) return true;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) if (hasProgressBar(g.getChildAt(i))) return true;
        }
        return false;
    }

    /** The message of the latest dialog shown, or null. */
    public static String dialogMessage() {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.TextView t = d == null ? null : (android.widget.TextView) d.findViewById(android.R.id.message);
        return t == null || !d.isShowing() || t.getText().length() == 0 ? null : t.getText().toString();
    }

    /** Runs the main looper until the condition holds (background requests finish meanwhile). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 60000;
        while (true) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > deadline) fail("condition not met in time");
            Thread.sleep(20);
        }
    }
}
