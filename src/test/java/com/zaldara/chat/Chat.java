package com.zaldara.chat;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.ProcessLifecycleOwner;
import android.arch.lifecycle.ProcessLifecycleOwnerInitializer;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zaldara.Backend;
import com.zaldara.manager.PusherManager;


import org.robolectric.Robolectric;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.StubServer;

/** Chat test support: conversations and messages put straight into the stand-in's store, and calls as another user. */
final class Chat {
    static final int ADMIN = 1, SUPERVISOR = 2, LEADER = 3, STAFF = 4;

    private Chat() {
    }

    /** Signs staff in; the realtime connection is made for this session as at a fresh app start. */
    static void signInStaff(StubServer server) throws Exception {
        Backend.signIn(server, "staff", "staff123");
        PusherManager.getNewInstance();
    }

    /** A conversation; a group when name is not empty. The first admins ids are admins. */
    static JsonObject conversation(StubServer server, String name, int admins, int... userIds) {
        JsonObject c = new JsonObject();
        c.addProperty("name", name);
        c.addProperty("group", !name.isEmpty());
        c.addProperty("isVisible", 1);
        c.addProperty("allowChat", 1);
        JsonArray members = new JsonArray();
        for (int i = 0; i < userIds.length; i++) {
            JsonObject m = new JsonObject();
            m.addProperty("userId", userIds[i]);
            m.addProperty("admin", i < admins);
            m.addProperty("lastReadId", 0);
            members.add(m);
        }
        c.add("members", members);
        return server.store.insert("conversations", c);
    }

    static JsonObject message(StubServer server, JsonObject conversation, int userId, String content, String createdAt, String... images) {
        JsonObject m = new JsonObject();
        m.add("conversationId", conversation.get("id"));
        m.addProperty("userId", userId);
        m.addProperty("content", content);
        m.addProperty("createdAt", createdAt);
        JsonArray list = new JsonArray();
        for (String image : images) {
            JsonObject img = server.store.insert("messageImages", new JsonObject());
            img.addProperty("image", image);
            list.add(img);
        }
        m.add("images", list);
        return server.store.insert("messages", m);
    }

    /** A multipart POST (or a GET without fields) as the given user; returns the reply. */
    static JsonObject call(StubServer server, int userId, String path, String... fields) throws Exception {
        Request.Builder request = new Request.Builder().url(server.baseUrl() + "/" + path)
                .header("Authorization", "Bearer " + server.issueToken(userId));
        if (fields.length > 0) {
            MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (int i = 0; i < fields.length; i += 2) body.addFormDataPart(fields[i], fields[i + 1]);
            request.post(body.build());
        }
        return new JsonParser().parse(new OkHttpClient().newCall(request.build()).execute().body().string()).getAsJsonObject();
    }

    /** Lays a list out on a phone-sized area so its rows exist. */
    static RecyclerView layout(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    /**
     * Robolectric does not create the manifest's providers, so the lifecycle library's own one (which
     * starts ProcessLifecycleOwner) is set up here, once per test JVM as on a device once per process.
     */
    static void startProcessLifecycle() {
        if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState() == Lifecycle.State.INITIALIZED)
            Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
    }

    static int unreadConversations(StubServer server, int userId) throws Exception {
        JsonObject reply = call(server, userId, "api/v1/chat/count-unread-conversation");
        assertEquals(1, reply.get("status").getAsInt());
        return reply.get("data").getAsInt();
    }
}
