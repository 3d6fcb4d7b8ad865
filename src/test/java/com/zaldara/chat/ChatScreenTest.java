/*
 * Robolectric tests of the chat screen against the stub backend. Each test starts a fresh stub
 * server, signs staff in and seeds a one-to-one conversation between staff and the leader. open()
 * then builds ChatActivity from its calling intent and waits for the first page. Assertions read
 * both the presenter's message list, which holds date separators as well as messages, and the
 * stub's store, so they check what the screen holds and what reached the server. row() lays the
 * list out around a position so that long clicks and clicks land on real row views.
 */
package com.zaldara.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zaldara.Backend;
import com.zaldara.R;
import com.zaldara.manager.App;
import com.zaldara.model.Message;
import com.zaldara.ui.activity.ChatActivity;
import com.zaldara.ui.activity.LoginActivity;
import com.zaldara.util.PrefUtil;
import com.zaldara.widget.SlideImageMessage;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * The qualifier gives every test in the class the same phone-sized configuration.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ChatScreenTest {
    private StubServer server;
    /**
     * onlyAdminsMayAnswerInAClosedGroup reassigns this before calling open(), because open() reads
     * its id.
     */
    private JsonObject conversation;

    @Before
    public void setUp() throws Exception {
        // Each test gets a new server, which tearDown stops, so seeded rows and tokens do not
        // carry over between tests.
        server = Backend.start();
        Chat.signInStaff(server);
        // An empty name makes a one-to-one conversation, and with 0 admins neither member is an
        // admin.
        conversation = Chat.conversation(server, "", 0, Chat.STAFF, Chat.LEADER);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** As the conversation list, a notification or group creation opens it; returns once the first page's loader is gone, as a user waits. */
    private ChatActivity open() throws Exception {
        Intent intent = ChatActivity.getCallingIntent(App.getAppContext()).putExtra("conversationID", conversation.get("id").getAsInt());
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        // The title alone is not enough. The wait also needs the loading indicator gone, so later
        // steps start after the first page has arrived.
        Backend.waitFor(() -> ((TextView) activity.findViewById(R.id.tv_name)).getText().length() > 0 && !Backend.loadingShown());
        return activity;
    }

    private static List<Message> rows(ChatActivity activity) {
        // This reads from the presenter rather than the adapter, so it needs no layout. Entries of
        // type 3 are day separators whose content is the date.
        return activity.getPresenter().getListMessage();
    }

    private static View row(ChatActivity activity, int position) {
        RecyclerView rv = Chat.layout(activity.findViewById(R.id.rv_messages));
        // A scroll only takes effect on the next layout pass, so the list is laid out again.
        // Without that, the holder for an off-screen position is null and the next line throws.
        rv.scrollToPosition(position);
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void historyLoadsNewestFirstAndPagesBackwardsWithDateSeparators() throws Exception {
        // These are 25 messages from the leader. i = 1..10 fall on 16/12 (i = 10 gives 09:20:00)
        // and i = 11..25 fall on 17/12 (i = 11 gives 10:21:00).
        for (int i = 1; i <= 25; i++)
            Chat.message(server, conversation, Chat.LEADER, "m" + i, (i <= 10 ? "2026-12-16 09:" : "2026-12-17 10:") + (10 + i) + ":00");
        ChatActivity activity = open();
        assertEquals("Linh Leader", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        Backend.waitFor(() -> !rows(activity).isEmpty());
        // m6..m25 with one separator where the day changes after m10
        assertEquals(21, rows(activity).size());
        // 21 is the 20 newest messages plus one separator. Indexes 0..4 are m6..m10, so index 5 is
        // the separator for the new day.
        assertEquals("m6", rows(activity).get(0).getContent());
        assertEquals(3, rows(activity).get(5).getType());
        assertEquals("17/12/2026", rows(activity).get(5).getContent());
        // Opening the screen marks the conversation read for staff, so the server's unread count
        // drops to 0.
        assertEquals(0, Chat.unreadConversations(server, Chat.STAFF));

        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe_layout);
        // The pull loads the older page. m1..m5 go in front, giving 25 messages plus the one
        // separator, which is 26 rows.
        Backend.pull(swipe);
        Backend.waitFor(() -> rows(activity).size() == 26);
        assertEquals("m1", rows(activity).get(0).getContent());
        // a short page ended the history: pulling again only stops the spinner
        Backend.pull(swipe);
        Backend.waitFor(() -> !swipe.isRefreshing());
        assertEquals(26, rows(activity).size());
    }

    @Test
    public void aRefusedTokenWhileReadingOpensSignInOnTheNextPage() throws Exception {
        // Twenty messages on one day make exactly one full first page with no separator, hence the
        // count of 20.
        for (int i = 1; i <= 20; i++) Chat.message(server, conversation, Chat.LEADER, "m" + i, "2026-12-17 10:" + (10 + i) + ":00");
        ChatActivity activity = open();
        Backend.waitFor(() -> rows(activity).size() == 20);
        server.revokeToken(PrefUtil.getDataUser(activity).getToken()); // the next reply is token_invalid
        // The pull asks for an older page with the revoked token, and that refusal is what starts
        // the sign-in screen.
        Backend.pull(activity.findViewById(R.id.swipe_layout));
        // peek leaves the started intent in place, so the get on the next line still finds it.
        Backend.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sendsTextAndPickedImages() throws Exception {
        ChatActivity activity = open();
        EditText edit = activity.findViewById(R.id.edt_message);
        edit.setText("Hello Linh");
        // Sending clears the box and puts the message at row 0, since the conversation was empty.
        // The store confirms that the server received it.
        Backend.click(activity.findViewById(R.id.iv_send));
        Backend.waitFor(() -> rows(activity).size() == 1);
        assertEquals("Hello Linh", rows(activity).get(0).getContent());
        assertEquals("", edit.getText().toString());
        assertEquals("Hello Linh", server.store.list("messages").get(0).get("content").getAsString());

        Backend.click(activity.findViewById(R.id.iv_photo));
        // Robolectric does not start the picker, so the request intent is captured here and the
        // result is delivered against it.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        Intent result = new Intent();
        // The two picked files arrive as ClipData items, the way a multi-select picker returns
        // them. Both end up in one message with two images.
        result.setClipData(new ClipData("images", new String[]{"image/png"}, new ClipData.Item(Uri.fromFile(image("a.png")))));
        result.getClipData().addItem(new ClipData.Item(Uri.fromFile(image("b.png"))));
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, result);
        Backend.waitFor(() -> rows(activity).size() == 2);
        assertEquals(2, rows(activity).get(1).getImages().size());
        assertEquals(2, server.store.list("messages").get(1).getAsJsonArray("images").size());
    }

    @Test
    public void anImageThatCannotBeReadFailsWithAMessage() throws Exception {
        ChatActivity activity = open();
        Backend.click(activity.findViewById(R.id.iv_photo));
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // This file is never written, so reading the picked uri fails. The nanoTime prefix keeps
        // the name from matching a real file.
        File gone = new File(System.getProperty("java.io.tmpdir"), System.nanoTime() + "gone.png");
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(gone)));
        // The failure shows up as a toast with this exact text, and no message is stored.
        Backend.waitFor(() -> "Có lỗi xảy ra, vui lòng thử lại!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, server.store.list("messages").size());
    }

    @Test
    public void onlyAdminsMayAnswerInAClosedGroup() throws Exception {
        // This is a named group whose only admin is the leader, so staff is a plain member.
        conversation = Chat.conversation(server, "Night shift", 1, Chat.LEADER, Chat.STAFF);
        // allowChat 2, instead of the helper's 1, sets up the closed case. The screen must then
        // hide the input bar and show the announcement.
        conversation.addProperty("allowChat", 2);
        ChatActivity activity = open();
        assertEquals(View.GONE, activity.findViewById(R.id.ll_bot).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txt_announcement).getVisibility());
        // The server refuses a send from staff as well and replies with status 0.
        JsonObject reply = Chat.call(server, Chat.STAFF, "api/v1/chat/send-message",
                "conversation_id", conversation.get("id").getAsString(), "content", "hi", "ui_id", "x");
        assertEquals(0, reply.get("status").getAsInt());
    }

    /**
     * After loading, row 0 is the leader's text, row 1 is staff's text and row 2 is staff's
     * image-only message with two images. All three are on one day, so there is no separator.
     */
    private void seedForHolding() {
        Chat.message(server, conversation, Chat.LEADER, "From Linh", "2026-12-17 10:00:00");
        Chat.message(server, conversation, Chat.STAFF, "Copy me", "2026-12-17 10:01:00");
        Chat.message(server, conversation, Chat.STAFF, "", "2026-12-17 10:02:00", "/files/x1.png", "/files/x2.png");
    }

    @Test
    public void copiesAndDeletesOwnMessagesAndImages() throws Exception {
        seedForHolding();
        ChatActivity activity = open();
        Backend.waitFor(() -> rows(activity).size() == 3);
        View delete = activity.findViewById(R.id.btn_delete);

        row(activity, 0).findViewById(R.id.txt_content).performLongClick();
        assertEquals(View.GONE, delete.getVisibility()); // another's message cannot be deleted

        // A long press selects staff's own text. Copy then puts that text on the clipboard and
        // shows a toast.
        row(activity, 1).findViewById(R.id.txt_content).performLongClick();
        Backend.click(activity.findViewById(R.id.btn_copy));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Copy me", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(activity.getString(R.string.chat_copied), ShadowToast.getTextOfLatestToast());

        row(activity, 1).findViewById(R.id.txt_content).performLongClick();
        assertEquals(View.VISIBLE, delete.getVisibility());
        // Deleting removes the message both on screen and in the store, so the image message moves
        // up to row 1.
        delete.performClick();
        Backend.waitFor(() -> rows(activity).size() == 2);
        assertEquals(2, server.store.list("messages").size());

        ((LinearLayout) row(activity, 1).findViewById(R.id.ll_images)).getChildAt(0).performLongClick();
        // A long press on the first image selects only that image. Deleting it leaves the message
        // holding just x2.
        delete.performClick();
        Backend.waitFor(() -> rows(activity).get(1).getImages().size() == 1);
        assertEquals("/files/x2.png", server.store.list("messages").get(1).getAsJsonArray("images").get(0)
                .getAsJsonObject().get("image").getAsString());
    }

    @Test
    public void tappingAnImageOpensTheMessageImagesFullScreen() throws Exception {
        seedForHolding();
        ChatActivity activity = open();
        Backend.waitFor(() -> rows(activity).size() == 3);
        ((LinearLayout) row(activity, 2).findViewById(R.id.ll_images)).getChildAt(1).performClick();
        // Tapping the second image opens the viewer with all of the message's images at position
        // 1.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SlideImageMessage.class.getName(), started.getComponent().getClassName());
        // This is an unchecked cast, because the extra was stored as a serializable list of
        // strings.
        ArrayList<String> images = (ArrayList<String>) started.getSerializableExtra("arrimg");
        assertEquals(2, images.size());
        assertEquals(1, started.getIntExtra("position", -1));
    }

    /**
     * This writes a real 300 by 200 PNG to the temp dir so the picked uri can be read. The
     * nanoTime prefix keeps names unique across tests.
     */
    private static File image(String name) throws Exception {
        File file = new File(System.getProperty("java.io.tmpdir"), System.nanoTime() + name);
        ImageIO.write(new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }
}
