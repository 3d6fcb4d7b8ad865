/*
 * Robolectric tests of the main screen's messages page. They cover the conversation and contact
 * lists with their paging and shared search box, group creation through the picker and naming
 * screens, and realtime delivery over Pusher with notifications, the tab badge and presence. Each
 * test starts a stub server and signs staff in, which also creates a new PusherManager instance.
 * openMessagesPage builds MainActivity, switches the pager to the messages page and waits until
 * MessagesFragment has a view. The list helpers lay a list out on every lookup, so row holders
 * exist and scrolling to the end loads the next page, which in these tests holds 15 rows.
 */
package com.zaldara.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.pusher.client.Pusher;
import com.pusher.client.connection.ConnectionState;
import com.zaldara.Backend;
import com.zaldara.R;
import com.zaldara.manager.App;
import com.zaldara.manager.PusherManager;
import com.zaldara.model.Contact;
import com.zaldara.ui.activity.AddMemberGroupChatActivity;
import com.zaldara.ui.activity.ChatActivity;
import com.zaldara.ui.activity.MainActivity;
import com.zaldara.ui.activity.SetNameAvatarGroupChatActivity;
import com.zaldara.ui.adapter.MainPagerAdapter;
import com.zaldara.ui.fragment.ConversationFragment;
import com.zaldara.ui.fragment.MessagesFragment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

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
    /**
     * This is the presence channel on which the stub server reports online members.
     */
    private static final String PRESENCE = "presence-service-online-status";
    private StubServer server;
    /**
     * openMessagesPage or the test itself sets this, and page() and badge() read it.
     */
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
        // The fragment is created only when its page is shown, so the wait covers both the
        // fragment and its view.
        Backend.waitFor(() -> page() != null && page().getView() != null);
        return page();
    }

    private MessagesFragment page() {
        // This returns null until the pager has added the fragment.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof MessagesFragment) return (MessagesFragment) f;
        return null;
    }

    private RecyclerView list(int id) {
        // The list is laid out on every call, so holders exist and any scroll since the last call
        // is applied.
        return Chat.layout(page().getView().findViewById(id));
    }

    private int count(int id) {
        return list(id).getAdapter().getItemCount();
    }

    private void scrollToEnd(int id) {
        RecyclerView rv = list(id);
        // Showing the last row, once the next line lays the list out, is what asks for the next
        // page.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        rv.layout(0, 0, 1080, 1920);
    }

    private void search(String key) {
        ((EditText) page().getView().findViewById(R.id.edt_search)).setText(key);
    }

    private String badge() {
        // The tab text is either the plain label or the label followed by the unread count in
        // brackets.
        return ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(MainPagerAdapter.MESSAGES).getText().toString();
    }

    private Intent tapRow(int listId, int position) {
        RecyclerView rv = list(listId);
        // This returns and consumes the intent the tap started, so the next read gets the next
        // tap's intent.
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void messagesPageListsConversationsAndRefreshShowsTheUnreadBadge() throws Exception {
        // There is one conversation with an unread message from the leader and one group with
        // none, so the badge should read (1).
        JsonObject withLeader = Chat.conversation(server, "", 0, Chat.STAFF, Chat.LEADER);
        Chat.conversation(server, "Ward 3", 1, Chat.SUPERVISOR, Chat.STAFF);
        Chat.message(server, withLeader, Chat.LEADER, "Morning", "2026-12-17 08:00:00");
        openMessagesPage();
        Backend.waitFor(() -> count(R.id.rscv_mes) == 2);
        // The badge starts as the bare label, and only the pull below brings in the unread count.
        assertEquals(main.getString(R.string.tin_nhan), badge());
        Backend.pull(page().getView().findViewById(R.id.sw_phonebook));
        Backend.waitFor(() -> badge().equals(main.getString(R.string.tin_nhan) + " (1)"));
    }

    @Test
    public void conversationsLoadMoreSearchByNameAndOpen() throws Exception {
        // There are 16 groups plus one direct chat, 17 conversations in all. The first page shows
        // 15, and reaching the end loads the other 2.
        for (int i = 1; i <= 16; i++) Chat.conversation(server, "Group " + i, 1, Chat.STAFF, Chat.ADMIN, Chat.LEADER);
        JsonObject withLeader = Chat.conversation(server, "", 0, Chat.STAFF, Chat.LEADER);
        Chat.message(server, withLeader, Chat.LEADER, "Morning", "2026-12-17 08:00:00");
        openMessagesPage();
        Backend.waitFor(() -> count(R.id.rscv_mes) == 15);
        scrollToEnd(R.id.rscv_mes);
        Backend.waitFor(() -> count(R.id.rscv_mes) == 17);
        // The key "group" matches the 16 groups but not the direct chat, which is the count the
        // helper expects.
        searchedListPagesWithTheKey(R.id.rscv_mes, "group");

        // A lowercase key finds the direct chat through its other member, Linh Leader.
        search("linh");
        Backend.waitFor(() -> count(R.id.rscv_mes) == 1);
        Intent chat = tapRow(R.id.rscv_mes, 0);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(withLeader.get("id").getAsInt(), chat.getIntExtra("conversationID", 0));
    }

    @Test
    public void contactsLoadMoreSearchAndTapStartsOrReopensAConversation() throws Exception {
        // This adds 16 named contacts, User 10 to User 25, in project 1. With the 3 contacts
        // already present that makes 19, so the list shows 15 and then 19 after scrolling.
        for (int i = 10; i < 26; i++) {
            JsonObject u = new JsonObject();
            u.addProperty("projectId", 1);
            u.addProperty("name", "User " + i);
            server.store.insert("users", u);
        }
        openMessagesPage();
        ((ViewPager) page().getView().findViewById(R.id.vp_contact)).setCurrentItem(1);
        Backend.waitFor(() -> count(R.id.rcv_contact) == 15);
        scrollToEnd(R.id.rcv_contact);
        Backend.waitFor(() -> count(R.id.rcv_contact) == 19);
        // The key "user" matches exactly the 16 added names.
        searchedListPagesWithTheKey(R.id.rcv_contact, "user");

        search("sam");
        Backend.waitFor(() -> count(R.id.rcv_contact) == 1);
        // The search box filters the conversation list too, which has no conversations yet.
        Backend.waitFor(() -> count(R.id.rscv_mes) == 0);
        // The first tap creates a conversation with the supervisor and opens it.
        list(R.id.rcv_contact).findViewHolderForAdapterPosition(0).itemView.performClick();
        Backend.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        int id = shadowOf(main).getNextStartedActivity().getIntExtra("conversationID", 0);
        assertEquals(1, server.store.list("conversations").size());
        // A second tap on the same contact reopens that conversation, so the id is the same and
        // only one conversation is stored.
        list(R.id.rcv_contact).findViewHolderForAdapterPosition(0).itemView.performClick();
        Backend.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(id, shadowOf(main).getNextStartedActivity().getIntExtra("conversationID", 0));
        assertEquals(1, server.store.list("conversations").size());
    }

    @Test
    public void createsAGroupFromTheContactsPage() throws Exception {
        openMessagesPage();
        Backend.click(page().getView().findViewById(R.id.btn_create_group));
        Intent pickIntent = shadowOf(main).getNextStartedActivity();
        // Creating a new group sets isCreateGroup to true. The default of false makes the
        // assertion fail if the extra is missing.
        assertTrue(pickIntent.getBooleanExtra("isCreateGroup", false));
        AddMemberGroupChatActivity picker = Robolectric.buildActivity(AddMemberGroupChatActivity.class, pickIntent).setup().get();
        RecyclerView contacts = picker.findViewById(R.id.rcv_employee);
        Backend.waitFor(() -> contacts.getAdapter().getItemCount() == 3);
        Chat.layout(contacts).findViewHolderForAdapterPosition(0).itemView.performClick(); // Alice Admin
        // a reload brings Alice back from the server; she stays picked once and is not listed again
        Backend.pull(picker.findViewById(R.id.sw_phonebook));
        // Of the 3 contacts, the one already picked is no longer listed, so 2 remain and Linh
        // moves to row 0.
        Backend.waitFor(() -> contacts.getAdapter().getItemCount() == 2);
        Chat.layout(contacts).findViewHolderForAdapterPosition(0).itemView.performClick(); // Linh Leader
        Backend.click(picker.findViewById(R.id.btn_add));
        Intent nameIntent = shadowOf(picker).getNextStartedActivity();
        // The naming screen receives the two picked contacts.
        assertEquals(2, ((List<?>) nameIntent.getSerializableExtra("listMember")).size());

        SetNameAvatarGroupChatActivity naming = Robolectric.buildActivity(SetNameAvatarGroupChatActivity.class, nameIntent).setup().get();
        Backend.click(naming.findViewById(R.id.btn_done));
        // Pressing done with no name or picture shows a dialog and keeps the screen open.
        assertTrue(Backend.dialogMessage() != null); // no name or picture yet
        ((EditText) naming.findViewById(R.id.edt_group_name)).setText("Night shift");
        Backend.click(naming.findViewById(R.id.img_pick_image));
        Intent pick = shadowOf(naming).getNextStartedActivityForResult().intent;
        File file = new File(System.getProperty("java.io.tmpdir"), System.nanoTime() + "group.png");
        ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "png", file);
        // A real 64 by 64 PNG is used as the group picture.
        shadowOf(naming).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Backend.click(naming.findViewById(R.id.btn_done));
        // With a name and picture set, done creates the group, finishes this screen and opens the
        // group's chat.
        Backend.waitFor(naming::isFinishing);
        Intent chat = shadowOf(naming).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        JsonObject created = server.store.list("conversations").get(0);
        assertEquals(created.get("id").getAsInt(), chat.getIntExtra("conversationID", 0));
        assertEquals("Night shift", created.get("name").getAsString());
        // There are three members: the two picked contacts and staff, who created the group.
        assertEquals(3, created.getAsJsonArray("members").size());
    }

    @Test
    public void thePickerListsNamelessContactsLastAndPagesItsSearch() throws Exception {
        // This adds 18 contacts in project 1. i = 9 has no name, and i = 10..26 become User 10 to
        // User 26, so 17 are named.
        for (int i = 9; i < 27; i++) {
            JsonObject u = new JsonObject();
            u.addProperty("projectId", 1);
            if (i > 9) u.addProperty("name", "User " + i);
            server.store.insert("users", u);
        }
        openMessagesPage();
        Backend.click(page().getView().findViewById(R.id.btn_create_group));
        AddMemberGroupChatActivity picker = Robolectric.buildActivity(AddMemberGroupChatActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The list is read once and polled below, so the test relies on the presenter filling this
        // same list as pages arrive.
        List<Contact> contacts = picker.getPresenter().getListContact();
        Backend.waitFor(() -> contacts.size() == 15);
        assertEquals("Alice Admin", contacts.get(0).getName());
        // On the first page of 15, the first contact is Alice Admin and the last one has no name.
        assertNull(contacts.get(14).getName());

        ((EditText) picker.findViewById(R.id.edt_search)).setText("user");
        // The key "user" matches the 17 named users, and the first page holds 15 of them, starting
        // at User 10.
        Backend.waitFor(() -> contacts.size() == 15 && "User 10".equals(contacts.get(0).getName()));
        RecyclerView rv = Chat.layout(picker.findViewById(R.id.rcv_employee));
        rv.scrollToPosition(14);
        rv.layout(0, 0, 1080, 1920);
        // Showing row 14 asks for the rest, which is the remaining 2 matches for a total of 17,
        // with nothing outside the search.
        Backend.waitFor(() -> contacts.size() != 15);
        assertEquals(17, contacts.size());
    }

    @Test
    public void messageSentByAnotherUserReachesTheAppThroughPusher() throws Exception {
        JsonObject withLeader = Chat.conversation(server, "", 0, Chat.STAFF, Chat.LEADER);
        // This is set before MainActivity is built, so the handler finds the main screen on top
        // when the message arrives.
        mainOnTop();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The message is sent only after the chat channel is subscribed, because an event sent
        // before that would not reach this client.
        Backend.waitFor(() -> PusherManager.getInstance().getChannel().isSubscribed());
        Thread.sleep(300);

        // The message is sent as the leader through the same API the app uses, so staff can learn
        // of it only through the realtime channel.
        Chat.call(server, Chat.LEADER, "api/v1/chat/send-message",
                "conversation_id", withLeader.get("id").getAsString(), "content", "Are you there?", "ui_id", "u1");
        Backend.waitFor(() -> badge().equals(main.getString(R.string.tin_nhan) + " (1)"));
        NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification carries the message text, and its content intent holds the
        // conversation id.
        Backend.waitFor(() -> shadowOf(nm).getAllNotifications().size() == 1);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("Are you there?", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(withLeader.get("id").getAsInt(), open.getIntExtra("conversationID", 0));

        // reading it (as the notification opens it) posts ReadMessageEvent: the badge clears
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        // The chat is built from the notification's own intent, just as tapping it would.
        Backend.waitFor(() -> chat.getPresenter().getListMessage().size() == 1);
        Backend.waitFor(() -> badge().equals(main.getString(R.string.tin_nhan)));

        // the next message's notification opens its own conversation
        JsonObject withSam = Chat.conversation(server, "", 0, Chat.STAFF, Chat.SUPERVISOR);
        Chat.call(server, Chat.SUPERVISOR, "api/v1/chat/send-message",
                "conversation_id", withSam.get("id").getAsString(), "content", "Shift swap?", "ui_id", "u2");
        // Notification 0 now carries the new text, and its intent points at the supervisor's chat
        // rather than the leader's.
        Backend.waitFor(() -> "Shift swap?".equals(shadowOf(nm).getAllNotifications().get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString()));
        open = shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(withSam.get("id").getAsInt(), open.getIntExtra("conversationID", 0));
    }

    @Test
    public void theConversationListListensWhileItsViewExists() throws Exception {
        openMessagesPage();
        Fragment list = null;
        for (Fragment f : page().getChildFragmentManager().getFragments()) if (f instanceof ConversationFragment) list = f;
        // There is one listener while the conversation list's view exists.
        assertEquals(1, chatListeners());
        // Detaching destroys the fragment's view, which unbinds its listener. Attaching creates
        // the view again and binds one listener, not two.
        page().getChildFragmentManager().beginTransaction().detach(list).commitNow();
        assertEquals(0, chatListeners());
        page().getChildFragmentManager().beginTransaction().attach(list).commitNow();
        assertEquals(1, chatListeners());
    }

    @Test
    public void backInFrontTheAppKeepsOneRealtimeConnectionAndTheListFollowsIt() throws Exception {
        JsonObject withLeader = Chat.conversation(server, "", 0, Chat.STAFF, Chat.LEADER);
        mainOnTop();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        Backend.waitFor(() -> page() != null && page().getView() != null && count(R.id.rscv_mes) == 1);
        // The app goes to the back and the manager is renewed before the first connection is up.
        controller.pause().stop();
        PusherManager.getNewInstance(); // as the app does when it comes back to the front
        controller.start().resume();
        Backend.waitFor(() -> PusherManager.getInstance().getChannel().isSubscribed());
        // This reference is kept to check that the second renewal closes this connection.
        Pusher previous = PusherManager.getInstance().getPusher();
        controller.pause().stop();
        PusherManager.getNewInstance(); // and again, now that the connection is up
        controller.start().resume();
        // The wait needs both the new channel subscribed and the old connection closed, so only
        // one connection remains.
        Backend.waitFor(() -> PusherManager.getInstance().getChannel().isSubscribed()
                && previous.getConnection().getState() == ConnectionState.DISCONNECTED);
        // The message still reaches the list through the latest connection and raises the badge.
        Chat.call(server, Chat.LEADER, "api/v1/chat/send-message",
                "conversation_id", withLeader.get("id").getAsString(), "content", "Back?", "ui_id", "u3");
        Backend.waitFor(() -> badge().equals(main.getString(R.string.tin_nhan) + " (1)"));
    }

    /** The next page of a search keeps to it: 16 rows match the key, 15 on the first page. */
    private void searchedListPagesWithTheKey(int list, String key) throws Exception {
        search(key);
        // The first searched page is full at 15. The 16th match comes with the next page, and a
        // page that ignored the key would add more than one row.
        Backend.waitFor(() -> count(list) == 15);
        scrollToEnd(list);
        Backend.waitFor(() -> count(list) != 15);
        assertEquals(16, count(list));
    }

    /** The front task's top screen, which the realtime handler reads before it notifies. */
    private static void mainOnTop() {
        // This sets up a single running task whose top activity is MainActivity.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(App.getAppContext(), MainActivity.class);
        shadowOf((ActivityManager) App.getAppContext().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    /** Listeners bound for new messages on the user's chat channel (the library keeps them by event name). */
    @SuppressWarnings("unchecked")
    private static int chatListeners() throws Exception {
        // Reflection is needed because the library keeps its map from event names to listener sets
        // private.
        java.lang.reflect.Field map = com.pusher.client.channel.impl.ChannelImpl.class.getDeclaredField("eventNameToListenerMap");
        map.setAccessible(true);
        java.util.Set<?> set = ((java.util.Map<String, java.util.Set<?>>) map.get(PusherManager.getInstance().getChannel())).get("service-new-message");
        // If there is no set for the event, there is no listener.
        return set == null ? 0 : set.size();
    }

    @Test
    public void theAppIsOnlineOnThePresenceChannelWhileInFront() throws Exception {
        // This is started once per JVM so the process lifecycle follows this activity's start and
        // stop.
        Chat.startProcessLifecycle();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Staff's id appears among the presence members once the app is in front.
        Backend.waitFor(() -> server.pusher.presenceMembers(PRESENCE).contains(String.valueOf(Chat.STAFF)));
        // This reference is kept so the check below looks at the same connection after the stop.
        Pusher pusher = PusherManager.getInstance().getPusher();
        controller.pause().stop();
        // The process lifecycle reports the stop only after a delay posted on the main looper, and
        // idling for 2 s lets that delay run out.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        // After the stop, the client no longer holds the presence channel.
        assertNull(pusher.getPresenceChannel(PRESENCE));
    }
}
