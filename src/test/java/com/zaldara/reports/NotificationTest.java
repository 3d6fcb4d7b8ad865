/*
 * Runs Robolectric tests of the notification list screen and of push handling against the stub
 * server, signed in as staff. Helpers add notifications for staff through NotificationApi and read
 * each one's read flag straight from the server store. The tests cover the first page of ten and
 * loading older items at the end, and refreshing by pull and by the "notify" broadcast. They also
 * cover the sign-in redirect on a rejected token, opening a notification, and marking all read
 * after a confirmation. The last test checks that MyFirebaseMessagingService posts one system
 * notification per task push, skips other pushes, and that tapping one marks only its own
 * notification read.
 */
package com.zaldara.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.zaldara.Backend;
import com.zaldara.R;
import com.zaldara.manager.App;
import com.zaldara.manager.notify.MyFirebaseMessagingService;
import com.zaldara.model.Data;
import com.zaldara.ui.activity.LoginActivity;
import com.zaldara.ui.activity.MainActivity;
import com.zaldara.ui.activity.NotificationActivity;
import com.zaldara.ui.activity.TaskDetail2Activity;
import com.zaldara.ui.adapter.MainPagerAdapter;
import com.zaldara.util.PrefUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.NotificationApi;
import stubserver.StubServer;

/** Notifications list (paging, refresh, open, read all) and push messages, against the stub server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class NotificationTest {
    private StubServer server;
    /**
     * Holds staff's user and token from sign-in; one test replaces it after signing in twice.
     */
    private Data staff;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        staff = Backend.signIn(server, "staff", "staff123");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Creates a notification addressed to the signed-in staff user and returns its id in the
     * store.
     */
    private int note(int taskId, String text) {
        return NotificationApi.notify(server, staff.getUser().getId(), taskId, text).get("id").getAsInt();
    }

    /**
     * Reads the flag from the store, so checks see what the server recorded and not what the
     * screen shows.
     */
    private boolean isRead(int id) {
        return server.store.get("notifications", id).get("read").getAsBoolean();
    }

    /** The user's way in: the bell on the inspections page of the main screen. */
    private NotificationActivity openFromBell(String unread) throws Exception {
        // Goes through the inspections page, where the bell and unread badge are.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.getmContent().setCurrentItem(MainPagerAdapter.INSPECTIONS);
        TextView badge = main.findViewById(R.id.txt_number_unread);
        // Waits until the badge is visible and shows the expected count, so the tap happens only
        // after the count has loaded.
        Backend.waitFor(() -> badge.isShown() && unread.equals(badge.getText().toString()));
        main.findViewById(R.id.img_notification).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(NotificationActivity.class, intent).setup().get();
    }

    @Test
    public void listPagesByLastIdAndLoadsMoreAtTheEnd() throws Exception {
        // The note for user 3 must not count toward staff's unread total, which is why the badge
        // below reads 13 and not 14.
        for (int i = 1; i <= 13; i++) note(1, "Note " + i);
        NotificationApi.notify(server, 3, 1, "For the leader");
        NotificationActivity activity = openFromBell("13");
        RecyclerView rcv = activity.findViewById(R.id.rcv);
        // The first load shows ten of the thirteen notes.
        Backend.waitFor(() -> rcv.getAdapter().getItemCount() == 10);
        // scrolling to the end asks for the items older than the last id: the remaining 3
        rcv.scrollToPosition(9);
        Backend.waitFor(() -> rcv.getAdapter().getItemCount() == 13);
        // The list runs newest first: Note 13 at index 0 and Note 1 at index 12.
        assertEquals("Note 13", activity.getPresenter().getListNoitification().get(0).getContent());
        assertEquals("Note 1", activity.getPresenter().getListNoitification().get(12).getContent());
        // The test ends only once the loading indicator of the extra page has gone.
        Backend.waitFor(() -> !Backend.loadingShown());
    }

    @Test
    public void refreshesOnPullAndOnTheNotifyBroadcast() throws Exception {
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        RecyclerView rcv = activity.findViewById(R.id.rcv);
        SwipeRefreshLayout sw = activity.findViewById(R.id.sw);
        // With no notifications for staff yet, the empty state is what shows the first load has
        // finished.
        Backend.waitFor(() -> activity.findViewById(R.id.empty_state).isShown());

        note(1, "Task created");
        // The broadcast alone makes the screen reload, picking up the note just added.
        activity.sendBroadcast(new Intent("notify"));
        Backend.waitFor(() -> rcv.getAdapter().getItemCount() == 1);

        note(2, "Task assigned");
        Backend.pull(sw);
        Backend.waitFor(() -> rcv.getAdapter().getItemCount() == 2 && !sw.isRefreshing());
        // The refreshed list still puts the newest note first.
        assertEquals("Task assigned", activity.getPresenter().getListNoitification().get(0).getContent());
        assertFalse(Backend.loadingShown());
    }

    @Test
    public void rejectedReplyEndsTheLoadingAndGoesToSignIn() throws Exception {
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        SwipeRefreshLayout sw = activity.findViewById(R.id.sw);
        Backend.waitFor(() -> activity.findViewById(R.id.empty_state).isShown());
        // Keeps the same user but saves a token the server rejects, so the next request fails
        // authentication.
        PrefUtil.saveDataUser(new Data(staff.getUser(), "not-a-token"), App.getAppContext());
        Backend.pull(sw);
        // replies of the first load may still come in; the rejected one ends the loading and signs out
        Backend.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null && !sw.isRefreshing() && !Backend.loadingShown());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void openingANotificationMarksItReadAndOpensItsTask() throws Exception {
        // the supervisor assigns task 1 to staff; the task endpoint notifies staff
        String supervisor = Backend.signIn(server, "supervisor", "super123").getToken();
        // Staff signs in again after the supervisor, and the new Data replaces the one from setUp.
        staff = Backend.signIn(server, "staff", "staff123");
        // Calls the assign endpoint directly with the supervisor's bearer token, giving task 1 to
        // staff.
        Request assign = new Request.Builder().url(server.baseUrl() + "/api/v1/task/assign-task")
                .header("Authorization", "Bearer " + supervisor).post(new FormBody.Builder().add("id", "1")
                        .add("user_id", String.valueOf(staff.getUser().getId())).build()).build();
        // A reply containing "status":1 confirms the assignment was accepted.
        assertTrue(new OkHttpClient().newCall(assign).execute().body().string().contains("\"status\":1"));
        // The assignment created staff's only notification, so its id is taken from the store.
        int id = server.store.where("notifications", "userId", staff.getUser().getId()).get(0).get("id").getAsInt();
        NotificationActivity activity = openFromBell("1");
        RecyclerView rcv = activity.findViewById(R.id.rcv);
        // Waits until the first row is bound, because the list loads asynchronously.
        Backend.waitFor(() -> rcv.findViewHolderForAdapterPosition(0) != null);
        rcv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TaskDetail2Activity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("taskId", 0));
        // The read flag is set on the server after the tap, so this polls the store.
        Backend.waitFor(() -> isRead(id));
    }

    @Test
    public void markAllReadAsksFirstThenReloads() throws Exception {
        int a = note(1, "One"), b = note(2, "Two");
        NotificationActivity activity = openFromBell("2");
        RecyclerView rcv = activity.findViewById(R.id.rcv);
        Backend.waitFor(() -> rcv.getAdapter().getItemCount() == 2);
        activity.findViewById(R.id.btn_read_all).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // Cancelling must leave the notifications unread, checked once the dialog has closed.
        confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Backend.waitFor(() -> !confirm.isShowing());
        assertFalse(isRead(a));

        activity.findViewById(R.id.btn_read_all).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming marks both notifications in the store and reloads the list, whose first item
        // then reads as read.
        Backend.waitFor(() -> isRead(a) && isRead(b) && rcv.getAdapter().getItemCount() == 2
                && activity.getPresenter().getListNoitification().get(0).isRead());
    }

    /**
     * Builds a push whose data gives the push type, the task id, the project and the notification
     * id, with a visible title and body.
     */
    private static RemoteMessage push(String type, int taskId, int notificationId) {
        Map<String, String> data = new HashMap<>();
        data.put("type", type);
        data.put("id", String.valueOf(taskId));
        data.put("project_id", "1");
        data.put("notification_id", String.valueOf(notificationId));
        return new RemoteMessage("server", data, new RemoteMessage.Notification("Task", "Task " + taskId));
    }

    @Test
    public void twoPushesEachOpenTheirOwnTaskAndChatPushesAreSkipped() throws Exception {
        int first = note(1, "Task 1"), second = note(2, "Task 2");
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // Pushes of type 1 and 2 are shown, while type 5, with task 7 and a notification id not in
        // the store, is skipped.
        service.onMessageReceived(push("1", 1, first));
        service.onMessageReceived(push("2", 2, second));
        service.onMessageReceived(push("5", 7, 99));
        ShadowNotificationManager manager = shadowOf((NotificationManager) App.getAppContext()
                .getSystemService(Context.NOTIFICATION_SERVICE));
        // Exactly two system notifications were posted, so the type 5 push added none.
        assertEquals(2, manager.size());
        // The system notification is found under the push's notification_id, so each push keeps
        // its own entry.
        Notification shown = manager.getNotification(first);
        assertNotNull(shown);
        // Each entry's tap intent carries its own task id.
        assertEquals(1, shadowOf(shown.contentIntent).getSavedIntent().getIntExtra("taskId", 0));
        Intent tap = shadowOf(manager.getNotification(second).contentIntent).getSavedIntent();
        assertEquals(2, tap.getIntExtra("taskId", 0));
        // The service also broadcasts "notify", the action that makes the list screen reload.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "notify".equals(i.getAction())));

        // tapping the second opens task 2 and marks its notification read
        Robolectric.buildActivity(TaskDetail2Activity.class, tap).setup();
        // Opening task 2 from the tap marks its notification read, while the first one stays
        // unread.
        Backend.waitFor(() -> isRead(second));
        assertFalse(isRead(first));
    }
}
