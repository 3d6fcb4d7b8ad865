/*
 * Before each test, staff signs in, MainActivity is built and moved to the settings page, and
 * setUp waits until that page's logout button exists. Tests then check the page count and unread
 * badge, log out, and run change password through its checks and its success. waitForSignIn holds
 * the expected end of a session: LoginActivity started on the application and no user left in
 * PrefUtil.
 */
package com.zaldara.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.widget.EditText;

import com.pusher.client.Pusher;
import com.pusher.client.connection.ConnectionState;
import com.zaldara.Backend;
import com.zaldara.R;
import com.zaldara.manager.App;
import com.zaldara.manager.PusherManager;
import com.zaldara.ui.activity.ChangePasswordActivity;
import com.zaldara.ui.activity.LoginActivity;
import com.zaldara.ui.activity.MainActivity;
import com.zaldara.ui.adapter.MainPagerAdapter;
import com.zaldara.util.PrefUtil;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The main screen's pages, and the settings page's change password and log out. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private StubServer server;
    /**
     * Set in setUp for each test. All settings-page clicks go through this instance.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Backend.signIn(server, "staff", "staff123");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.getmContent().setCurrentItem(MainPagerAdapter.SETTINGS);
        Backend.waitFor(() -> main.findViewById(R.id.btn_logout) != null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * peek waits without consuming the intent; get then takes it for the class-name check.
     */
    private void waitForSignIn() throws InterruptedException {
        Backend.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertNull(PrefUtil.getDataUser(App.getAppContext()));
    }

    @Test
    public void mainScreenHasFivePagesAndTheUnreadBadge() {
        assertEquals(5, main.getmContent().getAdapter().getCount());
        // An unread count of 3 shows as the messages tab's title followed by " (3)".
        main.setNumberMessageUnread(3);
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        assertEquals(main.getString(R.string.tin_nhan) + " (3)", tabs.getTabAt(MainPagerAdapter.MESSAGES).getText().toString());
    }

    @Test
    public void logOutDropsThePushTokenAndTheUser() throws Exception {
        // The token is kept so the server can be asked afterwards whether it still accepts it.
        String token = PrefUtil.getDataUser(App.getAppContext()).getToken();
        Pusher staffPusher = PusherManager.getNewInstance().getPusher(); // as at the app's start
        // Waiting for CONNECTED before the click ensures the later DISCONNECTED comes from the
        // logout.
        Backend.waitFor(() -> staffPusher.getConnection().getState() == ConnectionState.CONNECTED);
        Backend.click(main.findViewById(R.id.btn_logout));
        waitForSignIn();
        Request request = new Request.Builder().url(server.baseUrl() + "/api/v1/account/detail?id=1")
                .header("Authorization", "Bearer " + token).build();
        // The old token now gets token_invalid, so logout ended the session on the server as well
        // as locally.
        assertTrue(new OkHttpClient().newCall(request).execute().body().string().contains("token_invalid"));
        // the realtime connection ends with the session; the next user gets their own channel
        Backend.waitFor(() -> staffPusher.getConnection().getState() == ConnectionState.DISCONNECTED);
        // PusherManager.getInstance is read only after the leader's session is saved, and its
        // channel name is checked against the expected one.
        Backend.signIn(server, "leader", "leader123");
        assertEquals("service-chat-3", PusherManager.getInstance().getChannel().getName());
    }

    /**
     * Opens change password from settings, fills current, new and retyped passwords, and submits.
     * Callers read the outcome from toasts.
     */
    private ChangePasswordActivity changePassword(String current, String next, String retype) {
        Backend.click(main.findViewById(R.id.btn_change_password));
        Intent intent = shadowOf(main).getNextStartedActivity();
        ChangePasswordActivity activity = Robolectric.buildActivity(ChangePasswordActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.edt_current_password)).setText(current);
        ((EditText) activity.findViewById(R.id.edt_new_password)).setText(next);
        ((EditText) activity.findViewById(R.id.edt_retype_new_password)).setText(retype);
        Backend.click(activity.findViewById(R.id.btn_reset_password));
        return activity;
    }

    @Test
    public void changePasswordChecksTheFields() throws Exception {
        // An empty current password is refused with the Enter_current_pass toast.
        ChangePasswordActivity empty = changePassword("", "a", "a");
        Backend.waitFor(() -> empty.getString(R.string.Enter_current_pass).equals(ShadowToast.getTextOfLatestToast()));
        ChangePasswordActivity activity = changePassword("staff123", "new1", "new2");
        // Differing new passwords give new_password_not_match and clear the new-password field.
        Backend.waitFor(() -> activity.getString(R.string.new_password_not_match).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", ((EditText) activity.findViewById(R.id.edt_new_password)).getText().toString());
    }

    @Test
    public void changePasswordRefusedShowsTheServerMessage() throws Exception {
        // A wrong current password shows the server's message, and the stored password stays
        // staff123.
        changePassword("wrong", "new1", "new1");
        Backend.waitFor(() -> "Current password is incorrect".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("staff123", server.store.userByUsername("staff").get("password").getAsString());
    }

    @Test
    public void changePasswordSignsOut() throws Exception {
        ChangePasswordActivity activity = changePassword("staff123", "new1", "new1");
        // Success shows change_password_success, then the session ends as at logout, and the store
        // holds the new password.
        Backend.waitFor(() -> activity.getString(R.string.change_password_success).equals(ShadowToast.getTextOfLatestToast()));
        waitForSignIn();
        assertEquals("new1", server.store.userByUsername("staff").get("password").getAsString());
    }
}
