/*
 * Signs staff in before each test, then alters the server's sessions and opens user 1's profile to
 * send an authenticated request. expireAllTokens leaves the refresh working, while endAllSessions
 * refuses it too. The outcome is read from the stored token, the profile's name field, or the
 * activity started on the application.
 */
package com.zaldara.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.zaldara.Backend;
import com.zaldara.R;
import com.zaldara.manager.App;
import com.zaldara.ui.activity.LoginActivity;
import com.zaldara.ui.activity.ProfileActivity;
import com.zaldara.util.PrefUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** A request answered 401 refreshes the session's token and is retried; a refused refresh opens sign-in. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Backend.signIn(server, "staff", "staff123");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private ProfileActivity openProfileOfUser1() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class).putExtra("id", 1);
        return Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
    }

    @Test
    public void expiredTokenIsRefreshedAndTheRequestRetried() throws Exception {
        // The token is captured before expiry so the refreshed one can be told apart.
        String oldToken = PrefUtil.getDataUser(App.getAppContext()).getToken();
        server.expireAllTokens();
        ProfileActivity activity = openProfileOfUser1();
        TextView name = activity.findViewById(R.id.txt_name);
        // A non-empty name means the request, retried after the refresh, got its answer.
        Backend.waitFor(() -> name.getText().length() > 0);
        assertEquals("Alice Admin", name.getText().toString());
        assertNotEquals(oldToken, PrefUtil.getDataUser(App.getAppContext()).getToken());
    }

    @Test
    public void refusedRefreshOpensSignIn() throws Exception {
        server.endAllSessions();
        openProfileOfUser1();
        // Sign-in is started on the application, not on the profile activity, so the application's
        // shadow is polled. peek leaves the intent in place for the get on the next line.
        Backend.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
