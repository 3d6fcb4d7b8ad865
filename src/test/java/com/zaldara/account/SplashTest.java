/*
 * Covers SplashActivity's start: the base URL it sets, the refresh of a saved session, and the
 * screen it routes to. setUp puts an unusable BuildConfig.BASEURL in place, so the helper's
 * assertion proves the splash replaced it with server.baseUrl(). The helper builds the splash with
 * an optional intent, advances the looper until the splash finishes, and returns the class it
 * started.
 */
package com.zaldara.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zaldara.Backend;
import com.zaldara.manager.App;
import com.zaldara.network.BuildConfig;
import com.zaldara.ui.activity.ChatActivity;
import com.zaldara.ui.activity.LoginActivity;
import com.zaldara.ui.activity.MainActivity;
import com.zaldara.ui.activity.SplashActivity;
import com.zaldara.ui.activity.TaskDetail2Activity;
import com.zaldara.util.PrefUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The start: the base URL from the database stand-in, the stored session refreshed, then the route. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        // The reserved .invalid domain never resolves, so any request that used this value would
        // fail.
        BuildConfig.BASEURL = "http://unused.invalid";
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private String start(Intent intent) throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        Backend.waitFor(() -> {
            // Each poll also advances the looper by one second, so delayed messages the splash
            // posts run without real waiting.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            return splash.isFinishing();
        });
        assertEquals(server.baseUrl(), BuildConfig.BASEURL);
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void noStoredUserGoesToSignIn() throws Exception {
        assertEquals(LoginActivity.class.getName(), start(null));
    }

    @Test
    public void storedUserIsRefreshedAndGoesToTheMainScreen() throws Exception {
        // signIn returns the saved data, which gives the token before the splash refreshes it.
        String oldToken = Backend.signIn(server, "staff", "staff123").getToken();
        assertEquals(MainActivity.class.getName(), start(null));
        // A different stored token shows the saved session was refreshed on start.
        assertNotEquals(oldToken, PrefUtil.getDataUser(App.getAppContext()).getToken());
    }

    @Test
    public void endedSessionGoesToSignIn() throws Exception {
        Backend.signIn(server, "staff", "staff123");
        server.endAllSessions();
        assertEquals(LoginActivity.class.getName(), start(null));
        // Nothing further was started on the application, so sign-in opened once only, from the
        // splash.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()); // only once
    }

    @Test
    public void tappedPushOpensItsChatOrTask() throws Exception {
        Backend.signIn(server, "staff", "staff123");
        // The extras are strings. The assertions tie type 5 to ChatActivity and type 1 to
        // TaskDetail2Activity.
        Intent chat = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class).putExtra("id", "7").putExtra("type", "5");
        assertEquals(ChatActivity.class.getName(), start(chat));
        // The second start reuses the same server and saved session as the first.
        Intent task = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class).putExtra("id", "1").putExtra("type", "1");
        assertEquals(TaskDetail2Activity.class.getName(), start(task));
    }
}
