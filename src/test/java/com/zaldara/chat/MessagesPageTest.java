package com.zaldara.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.pusher.client.Pusher;
import com.zaldara.Backend;
import com.zaldara.R;
import com.zaldara.manager.App;
import com.zaldara.manager.PusherManager;
import com.zaldara.ui.activity.ChatActivity;
import com.zaldara.ui.activity.MainActivity;
import com.zaldara.ui.adapter.MainPagerAdapter;
import com.zaldara.ui.fragment.ConversationFragment;
import com.zaldara.ui.fragment.MessagesFragment;

import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class MessagesPageTest {
    private static final String PRESENCE = "presence-service-online-status";
    private StubServer server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Chat.signInStaff(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private MessagesFragment openMessagesPage() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.vp_content)).setCurrentItem(MainPagerAdapter.MESSAGES);
        Backend.waitFor(() -> page() != null && page().getView() != null);
        return page();
    }

    private MessagesFragment page() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof MessagesFragment) return (MessagesFragment) f;
        return null;
    }

    private RecyclerView list(int id) {
        RecyclerView rv = page().getView().findViewById(id);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    private int count(int id) {
        return list(id).getAdapter().getItemCount();
    }

    private void scrollToEnd(int id) {
        RecyclerView rv = list(id);
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        rv.layout(0, 0, 1080, 1920);
    }

    private void search(String key) {
        ((EditText) page().getView().findViewById(R.id.edt_search)).setText(key);
    }

    private String badge() {
        return ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(MainPagerAdapter.MESSAGES).getText().toString();
    }

    private Intent tapRow(int listId, int position) {
        RecyclerView rv = list(listId);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void messagesPageListsConversationsAndRefreshShowsTheUnreadBadge() throws Exception {
        JsonObject withLeader = Chat.conversation(server, "", 0, Chat.STAFF, Chat.LEADER);
        Chat.conversation(server, "Ward 3", 1, Chat.SUPERVISOR, Chat.STAFF);
        Chat.message(server, withLeader, Chat.LEADER, "Morning", "2026-12-17 08:00:00");
        openMessagesPage();
        Backend.waitFor(() -> count(R.id.rscv_mes) == 2);
        assertEquals(main.getString(R.string.messages), badge());
        Chat.pull(page().getView().findViewById(R.id.sw_phonebook));
        Backend.waitFor(() -> badge().equals(main.getString(R.string.messages) + " (1)"));
    }

    @Test
    public void conversationsLoadMoreSearchByNameAndOpen() throws Exception {
        for (int i = 1; i <= 16; i++) Chat.conversation(server, "Group " + i, 1, Chat.STAFF, Chat.ADMIN, Chat.LEADER);
        JsonObject withLeader = Chat.conversation(server, "", 0, Chat.STAFF, Chat.LEADER);
        Chat.message(server, withLeader, Chat.LEADER, "Morning", "2026-12-17 08:00:00");
        openMessagesPage();
        Backend.waitFor(() -> count(R.id.rscv_mes) == 15);
        scrollToEnd(R.id.rscv_mes);
        Backend.waitFor(() -> count(R.id.rscv_mes) == 17);

        search("linh");
        Backend.waitFor(() -> count(R.id.rscv_mes) == 1);
        Intent chat = tapRow(R.id.rscv_mes, 0);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(withLeader.get("id").getAsInt(), chat.getIntExtra("conversationID", 0));
    }

    @Test
    public void contactsLoadMoreSearchAndTapStartsOrReopensAConversation() throws Exception {
        for (int i = 10; i < 24; i++) {
            JsonObject u = new JsonObject();
            u.addProperty("projectId", 1);
            u.addProperty("name", "User " + i);
            server.store.insert("users", u);
        }
        openMessagesPage();
        ((ViewPager) page().getView().findViewById(R.id.vp_contact)).setCurrentItem(1);
        Backend.waitFor(() -> count(R.id.rcv_contact) == 15);
        scrollToEnd(R.id.rcv_contact);
        Backend.waitFor(() -> count(R.id.rcv_contact) == 17);

        search("sam");
        Backend.waitFor(() -> count(R.id.rcv_contact) == 1);
        Backend.waitFor(() -> count(R.id.rscv_mes) == 0);
        list(R.id.rcv_contact).findViewHolderForAdapterPosition(0).itemView.performClick();
        Backend.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        int id = shadowOf(main).getNextStartedActivity().getIntExtra("conversationID", 0);
        assertEquals(1, server.store.list("conversations").size());
        list(R.id.rcv_contact).findViewHolderForAdapterPosition(0).itemView.performClick();
        Backend.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(id, shadowOf(main).getNextStartedActivity().getIntExtra("conversationID", 0));
        assertEquals(1, server.store.list("conversations").size());
    }

    @Test
    public void messageSentByAnotherUserReachesTheAppThroughPusher() throws Exception {
        JsonObject withLeader = Chat.conversation(server, "", 0, Chat.STAFF, Chat.LEADER);
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(App.getAppContext(), MainActivity.class);
        shadowOf((ActivityManager) App.getAppContext().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.waitFor(() -> PusherManager.getInstance().getChannel().isSubscribed());
        Thread.sleep(300);

        Chat.call(server, Chat.LEADER, "api/v1/chat/send-message",
                "conversation_id", withLeader.get("id").getAsString(), "content", "Are you there?", "ui_id", "u1");
        Backend.waitFor(() -> badge().equals(main.getString(R.string.messages) + " (1)"));
        NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        Backend.waitFor(() -> shadowOf(nm).getAllNotifications().size() == 1);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("Are you there?", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(withLeader.get("id").getAsInt(), open.getIntExtra("conversationID", 0));

        // reading it (as the notification opens it) posts ReadMessageEvent: the badge clears
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        Backend.waitFor(() -> chat.getPresenter().getListMessage().size() == 1);
        Backend.waitFor(() -> badge().equals(main.getString(R.string.messages)));
    }

    @Test
    public void theAppIsOnlineOnThePresenceChannelWhileInFront() throws Exception {
        Chat.freshProcessLifecycle();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Backend.waitFor(() -> server.pusher.presenceMembers(PRESENCE).contains(String.valueOf(Chat.STAFF)));
        Pusher pusher = PusherManager.getInstance().getPusher();
        controller.pause().stop();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertNull(pusher.getPresenceChannel(PRESENCE));
    }
}
