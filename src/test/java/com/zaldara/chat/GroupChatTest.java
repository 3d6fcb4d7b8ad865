/*
 * Robolectric tests of the group settings screen and the member picker it opens. openSettings
 * seeds a named group, opens it in ChatActivity, taps the info button and builds the settings
 * screen from the captured intent. It keeps the chat in a field so a test can later check that the
 * chat closes too. Server-side changes are checked by polling the seeded group object, whose
 * members, admin flags, allowChat, name and image the tests expect to change as the screen calls
 * the stub. Member rows are reached by laying out the member list and taking the holder at a
 * position.
 */
package com.zaldara.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zaldara.Backend;
import com.zaldara.R;
import com.zaldara.manager.App;
import com.zaldara.ui.activity.AddMemberGroupChatActivity;
import com.zaldara.ui.activity.ChatActivity;
import com.zaldara.ui.activity.ProfileActivity;
import com.zaldara.ui.activity.SettingGroupChatActivity;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class GroupChatTest {
    private StubServer server;
    private JsonObject group;
    /**
     * openSettings sets this, and the leave test uses it afterwards to check that the chat closes
     * as well.
     */
    private ChatActivity chat;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Chat.signInStaff(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The chat screen's info button opens the group's settings. */
    private SettingGroupChatActivity openSettings(int admins, int... members) throws Exception {
        // Members keep this order in the list, and the first admins of them are admins. So admins
        // 1 with staff listed first makes the signed-in user the admin.
        group = Chat.conversation(server, "Ward 3", admins, members);
        Intent intent = ChatActivity.getCallingIntent(App.getAppContext()).putExtra("conversationID", group.get("id").getAsInt());
        chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        Backend.waitFor(() -> ((TextView) chat.findViewById(R.id.tv_name)).getText().length() > 0);
        Backend.click(chat.findViewById(R.id.iv_info));
        // Robolectric records started activities but does not start them, so the intent is taken
        // from the shadow and built by hand.
        Intent settings = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(SettingGroupChatActivity.class.getName(), settings.getComponent().getClassName());
        SettingGroupChatActivity activity = Robolectric.buildActivity(SettingGroupChatActivity.class, settings).setup().get();
        Backend.waitFor(() -> ((TextView) activity.findViewById(R.id.txt_name)).getText().toString().equals("Ward 3"));
        return activity;
    }

    /**
     * A viewId of 0 returns the whole row, which is used for row clicks. Any other id finds that
     * view inside the row.
     */
    private static View member(Activity activity, int position, int viewId) {
        RecyclerView rv = Chat.layout(activity.findViewById(R.id.rcv_member));
        View row = rv.findViewHolderForAdapterPosition(position).itemView;
        return viewId == 0 ? row : row.findViewById(viewId);
    }

    private int memberCount() {
        // This reads the seeded object rather than the screen, so it sees what the server did.
        return group.getAsJsonArray("members").size();
    }

    /**
     * This returns false both for a member without the admin flag and for a user who is not in the
     * group.
     */
    private boolean isAdmin(int userId) {
        for (JsonElement e : group.getAsJsonArray("members"))
            if (e.getAsJsonObject().get("userId").getAsInt() == userId) return e.getAsJsonObject().get("admin").getAsBoolean();
        return false;
    }

    @Test
    public void adminSeesTheGroupManagesMembersAndSwitches() throws Exception {
        SettingGroupChatActivity activity = openSettings(1, Chat.STAFF, Chat.LEADER, Chat.SUPERVISOR, Chat.ADMIN);
        // The label counts all four members in brackets directly after the text.
        assertEquals(activity.getString(R.string.member) + "(4)", ((TextView) activity.findViewById(R.id.txt_member)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_add).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rlCanSee).getVisibility());

        // The first click shows 3 rows and the second click shows all 4 again.
        Backend.click(activity.findViewById(R.id.btn_show));
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.rcv_member)).getAdapter().getItemCount());
        Backend.click(activity.findViewById(R.id.btn_show));
        assertEquals(4, ((RecyclerView) activity.findViewById(R.id.rcv_member)).getAdapter().getItemCount());

        // Row 1 is the leader, the second id given, and tapping the row opens that user's profile.
        member(activity, 1, 0).performClick();
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(Chat.LEADER, profile.getIntExtra("id", 0));

        // The same button both sets and removes admin. Its label follows the flag after the server
        // call, and the test waits for both before clicking again.
        member(activity, 1, R.id.btn_admin).performClick();
        Backend.waitFor(() -> isAdmin(Chat.LEADER));
        Backend.waitFor(() -> ((TextView) member(activity, 1, R.id.btn_admin)).getText().toString().equals(activity.getString(R.string.chat_remove_admin)));
        member(activity, 1, R.id.btn_admin).performClick();
        Backend.waitFor(() -> ((TextView) member(activity, 1, R.id.btn_admin)).getText().toString().equals(activity.getString(R.string.chat_set_admin)));
        assertFalse(isAdmin(Chat.LEADER));

        // Row 2 is the supervisor. Delete asks for confirmation first, and the next line accepts
        // it.
        member(activity, 2, R.id.btn_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.waitFor(() -> memberCount() == 3);
        // the screen's own reload ends before the switch moves, so its stored flags are the server's
        Backend.waitFor(() -> ((RecyclerView) activity.findViewById(R.id.rcv_member)).getAdapter().getItemCount() == 3);
        ((Switch) activity.findViewById(R.id.switchCanAnswer)).setChecked(false);
        // Turning the switch off stores allowChat 2 on the server.
        Backend.waitFor(() -> group.get("allowChat").getAsInt() == 2);

        Backend.click(activity.findViewById(R.id.btn_add));
        Intent pickIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Adding to an existing group marks the picker as not creating a group. The default of
        // true makes the assertion fail if the extra is missing.
        assertFalse(pickIntent.getBooleanExtra("isCreateGroup", true));
        AddMemberGroupChatActivity picker = Robolectric.buildActivity(AddMemberGroupChatActivity.class, pickIntent).setup().get();
        RecyclerView contacts = picker.findViewById(R.id.rcv_employee);
        // Three candidates are listed, and position 2 is the supervisor who was removed above.
        Backend.waitFor(() -> contacts.getAdapter().getItemCount() == 3);
        Chat.layout(contacts).findViewHolderForAdapterPosition(2).itemView.performClick(); // Sam Supervisor
        Backend.click(picker.findViewById(R.id.btn_add));
        // Adding finishes the picker, and its result intent is handed back to the settings screen
        // by hand.
        assertTrue(picker.isFinishing());
        shadowOf(activity).receiveResult(pickIntent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        Backend.waitFor(() -> memberCount() == 4);
    }

    @Test
    public void renameChangeAvatarAndLeave() throws Exception {
        // Staff is the only admin and the leader is the other member, so after staff leaves 1
        // member remains.
        SettingGroupChatActivity activity = openSettings(1, Chat.STAFF, Chat.LEADER);
        Backend.click(activity.findViewById(R.id.txt_name));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_name)).setText("Ward 3B");
        dialog.findViewById(R.id.txtOk).performClick();
        Backend.waitFor(() -> group.get("name").getAsString().equals("Ward 3B"));
        // A rename ends the settings screen, so the next step opens a fresh one with the same
        // intent.
        Backend.waitFor(activity::isFinishing);

        SettingGroupChatActivity again = Robolectric.buildActivity(SettingGroupChatActivity.class, activity.getIntent()).setup().get();
        Backend.waitFor(() -> ((TextView) again.findViewById(R.id.txt_name)).getText().toString().equals("Ward 3B"));
        Backend.click(again.findViewById(R.id.img_avatar));
        Intent pick = shadowOf(again).getNextStartedActivityForResult().intent;
        File file = new File(System.getProperty("java.io.tmpdir"), System.nanoTime() + "avatar.png");
        ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "png", file);
        // The picked file is a real 64 by 64 PNG, and the upload appears as an image field on the
        // group.
        shadowOf(again).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Backend.waitFor(() -> group.has("image"));

        SettingGroupChatActivity third = Robolectric.buildActivity(SettingGroupChatActivity.class, activity.getIntent()).setup().get();
        Backend.waitFor(() -> ((TextView) third.findViewById(R.id.txt_name)).getText().length() > 0);
        Backend.click(third.findViewById(R.id.btn_leave));
        Backend.waitFor(third::isFinishing);
        // Leaving finishes with RESULT_OK, and the store then holds only the leader.
        assertEquals(Activity.RESULT_OK, shadowOf(third).getResultCode());
        assertEquals(1, memberCount());
        // the chat that opened the settings closes too
        Backend.click(chat.findViewById(R.id.iv_info));
        // A RESULT_OK for the settings request is what makes the chat finish, and null data is
        // enough for that.
        shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertTrue(chat.isFinishing());
    }

    @Test
    public void showAllAndRenameDoNotNeedTheGroupLoaded() throws Exception {
        group = Chat.conversation(server, "Ward 3", 1, Chat.LEADER, Chat.SUPERVISOR); // staff is not in it: the load fails
        // This intent is built directly rather than through the chat, so the screen starts from
        // the id alone.
        Intent intent = new Intent(App.getAppContext(), SettingGroupChatActivity.class).putExtra("conversationID", group.get("id").getAsInt());
        SettingGroupChatActivity activity = Robolectric.buildActivity(SettingGroupChatActivity.class, intent).setup().get();
        // The wait lets the failed load finish before anything is tapped.
        Backend.waitFor(() -> !Backend.loadingShown());
        // Neither tap throws even without group data, and the rename box starts empty.
        Backend.click(activity.findViewById(R.id.btn_show));
        Backend.click(activity.findViewById(R.id.txt_name));
        assertEquals("", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edt_name)).getText().toString());
    }

    @Test
    public void aMemberWhoIsNotAdminCannotManageTheGroup() throws Exception {
        // The leader is the only admin, so staff, the signed-in user, is a plain member.
        SettingGroupChatActivity activity = openSettings(1, Chat.LEADER, Chat.STAFF, Chat.SUPERVISOR);
        assertEquals(View.GONE, activity.findViewById(R.id.btn_add).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rlCanSee).getVisibility());
        // Row 2 is the supervisor, and that row's delete button is hidden for a non-admin.
        assertEquals(View.GONE, member(activity, 2, R.id.btn_delete).getVisibility());
        // The server refuses the removal too, replying with status 0 and keeping all 3 members.
        JsonObject reply = Chat.call(server, Chat.STAFF, "api/v1/chat/remove-user-conversation",
                "conversation_id", group.get("id").getAsString(), "user_ids[]", String.valueOf(Chat.SUPERVISOR));
        assertEquals(0, reply.get("status").getAsInt());
        assertEquals(3, memberCount());
    }
}
