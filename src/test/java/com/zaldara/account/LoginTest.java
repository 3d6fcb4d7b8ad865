/*
 * Drives LoginActivity and ForgetPasswordActivity against a StubServer that setUp starts fresh on
 * free ports and tearDown stops, so server-side changes never carry into another test. Each test
 * types into fields, clicks through Backend.click, then polls with Backend.waitFor until the
 * screen finishes or a dialog or toast appears. Outcomes are checked in the UI and also in the
 * session saved through PrefUtil or in the server's store.
 */
package com.zaldara.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.zaldara.Backend;
import com.zaldara.R;
import com.zaldara.manager.App;
import com.zaldara.ui.activity.ForgetPasswordActivity;
import com.zaldara.ui.activity.LoginActivity;
import com.zaldara.ui.activity.MainActivity;
import com.zaldara.util.PrefUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Backend.start also points the app's settings and RetrofitClient at this server.
        server = Backend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds a fresh login screen, fills both fields and clicks login. The request completes in
     * the background, so every caller must waitFor its outcome.
     */
    private LoginActivity signIn(String username, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edt_username)).setText(username);
        ((EditText) activity.findViewById(R.id.edt_password)).setText(password);
        Backend.click(activity.findViewById(R.id.btn_login));
        return activity;
    }

    @Test
    public void rightPasswordOpensTheMainScreen() throws Exception {
        LoginActivity activity = signIn("staff", "staff123");
        // Finishing is the success signal; the next started activity is then checked to be
        // MainActivity.
        Backend.waitFor(activity::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Reading the saved session confirms the login response was stored, not only that the
        // screen changed.
        assertEquals("staff", PrefUtil.getDataUser(App.getAppContext()).getUser().getUsername());
    }

    @Test
    public void wrongPasswordShowsTheServerMessage() throws Exception {
        LoginActivity activity = signIn("staff", "wrong");
        Backend.waitFor(() -> Backend.dialogMessage() != null);
        assertEquals("Wrong username or password", Backend.dialogMessage());
        // A refused login must leave no session saved and the login screen open.
        assertNull(PrefUtil.getDataUser(App.getAppContext()));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void serverDownShowsLoginFail() throws Exception {
        // Stopping the server before the click makes the request fail to connect. The app then
        // shows its own login_fail text instead of a server message.
        server.stop();
        LoginActivity activity = signIn("staff", "staff123");
        Backend.waitFor(() -> Backend.dialogMessage() != null);
        assertEquals(activity.getString(R.string.login_fail), Backend.dialogMessage());
    }

    @Test
    public void failedPushTokenLookupShowsLoginFail() throws Exception {
        // Setting this property is expected to end sign-in with the same login_fail text as a dead
        // server. The finally block clears it even when an assertion fails, so later tests in the
        // same JVM do not see it.
        System.setProperty("zaldara.instanceIdError", "SERVICE_NOT_AVAILABLE");
        try {
            LoginActivity activity = signIn("staff", "staff123");
            Backend.waitFor(() -> Backend.dialogMessage() != null);
            assertEquals(activity.getString(R.string.login_fail), Backend.dialogMessage());
        } finally {
            System.clearProperty("zaldara.instanceIdError");
        }
    }

    @Test
    public void forgotPasswordSendsTheResetMail() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The intent the link starts is reused to build ForgetPasswordActivity, as the app would
        // start it.
        Backend.click(login.findViewById(R.id.txt_forget_password));
        Intent intent = shadowOf(login).getNextStartedActivity();
        ForgetPasswordActivity activity = Robolectric.buildActivity(ForgetPasswordActivity.class, intent).setup().get();

        ((EditText) activity.findViewById(R.id.edt_email)).setText("nobody@example.org");
        Backend.click(activity.findViewById(R.id.btn_send));
        Backend.waitFor(() -> Backend.dialogMessage() != null);
        // An unknown address gets the server's own message. The loading overlay must be gone after
        // the error.
        assertEquals("No account uses this e-mail", Backend.dialogMessage());
        assertFalse(Backend.loadingShown());

        // The address is read from the server's store, so the test holds whatever e-mail the seed
        // user has.
        String email = server.store.userByUsername("staff").get("email").getAsString();
        ((EditText) activity.findViewById(R.id.edt_email)).setText(email);
        Backend.click(activity.findViewById(R.id.btn_send));
        Backend.waitFor(activity::isFinishing);
        assertEquals(activity.getString(R.string.reset_password_sent), ShadowToast.getTextOfLatestToast());
        assertFalse(Backend.loadingShown());
    }

    @Test
    public void forgotPasswordWithServerDownHidesTheOverlay() throws Exception {
        ForgetPasswordActivity activity = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        // The server stops after the screen is set up but before the send. This failure surfaces
        // as the request_fail toast, not a dialog.
        server.stop();
        ((EditText) activity.findViewById(R.id.edt_email)).setText("staff@example.org");
        Backend.click(activity.findViewById(R.id.btn_send));
        Backend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.request_fail), ShadowToast.getTextOfLatestToast());
        assertFalse(Backend.loadingShown());
        assertTrue(!activity.isFinishing());
    }
}
