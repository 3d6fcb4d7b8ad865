/*
 * Runs the app's start as a single Robolectric JUnit method for the Launch runner. Property
 * defaults are filled in first, then SplashActivity is built and follow keeps building whichever
 * activity each screen starts, until one starts nothing. A username only takes effect when the
 * screen reached has the login fields; after the click, following resumes from that login screen.
 * The final activity's decor view feeds both the text dump and, in NATIVE graphics mode, the PNG.
 */
package com.zaldara;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zaldara.ui.activity.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Not a test (surefire skips the name): the app's start for {@link Launch}. Runs SplashActivity,
 * follows the screens it opens, signs in when -Dlaunch.user/-Dlaunch.password are given, prints the
 * screen reached and, with NATIVE graphics, saves a PNG of it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        System.setProperty("zaldara.pusherHost", System.getProperty("zaldara.pusherHost", "127.0.0.1"));
        System.setProperty("zaldara.pusherPort", System.getProperty("zaldara.pusherPort", "8090"));
        System.setProperty("zaldara.pusherEncrypted", System.getProperty("zaldara.pusherEncrypted", "false"));
        System.setProperty("zaldara.pusherAuthUrl", System.getProperty("zaldara.pusherAuthUrl",
                System.getProperty("zaldara.baseUrl", "http://127.0.0.1:8089") + "/api/v1/chat/presence-auth"));
        System.setProperty("zaldara.reportHost", System.getProperty("zaldara.reportHost",
                System.getProperty("zaldara.baseUrl", "http://127.0.0.1:8089")));
        System.setProperty("zaldara.logoUrl", System.getProperty("zaldara.logoUrl",
                System.getProperty("zaldara.baseUrl", "http://127.0.0.1:8089") + "/files/logo"));
        // setup() takes the splash through create, start and resume. follow then returns the last
        // activity in the chain it opens.
        Activity screen = follow(Robolectric.buildActivity(SplashActivity.class).setup().get());
        String user = System.getProperty("launch.user");
        // Sign-in is attempted only for a non-empty launch.user on a screen that has an
        // edt_username view. Any other screen is reported as reached.
        if (user != null && !user.isEmpty() && screen.findViewById(R.id.edt_username) != null) {
            ((EditText) screen.findViewById(R.id.edt_username)).setText(user);
            ((EditText) screen.findViewById(R.id.edt_password)).setText(System.getProperty("launch.password", ""));
            // Backend.click idles the main looper before clicking, so ButterKnife accepts the
            // click.
            Backend.click(screen.findViewById(R.id.btn_login));
            // Following again from the login screen picks up the activity it starts once the login
            // response arrives.
            screen = follow(screen);
        }
        System.out.println("screen reached: " + screen.getClass().getSimpleName());
        View root = screen.getWindow().getDecorView();
        dump(root, "");
        // Any graphics mode other than NATIVE ends the run after the text dump.
        if (!"NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) return;
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        // launch.png overrides the path. A relative path such as the default target/launch.png
        // resolves against the working directory.
        File out = new File(System.getProperty("launch.png", "target/launch.png"));
        // try-with-resources closes the stream even if compress throws. The quality argument has
        // no effect for PNG, which is lossless.
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
    }

    /** Runs the looper (and the network) until the screen opens another one, then starts that one. */
    private static Activity follow(Activity screen) throws InterruptedException {
        // At most 100 rounds, each advancing the looper 100 ms and sleeping 50 ms of real time, so
        // a screen gets about 10 s of looper time before it counts as final. The real sleep lets
        // background network threads deliver their results.
        for (int i = 0; i < 100; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            // getNextStartedActivity consumes the intent, so each started screen is seen once.
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                try {
                    Class<? extends Activity> c = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                    // The recursion starts a fresh 100-round budget on the new screen. The
                    // original intent is passed in, so the new screen receives its extras.
                    return follow(Robolectric.buildActivity(c, next).setup().get());
                } catch (ClassNotFoundException e) {
                    // A class that cannot be loaded ends the launch with an unchecked exception,
                    // which Launch reports as a failure.
                    throw new IllegalStateException(e);
                }
            }
            Thread.sleep(50);
        }
        return screen;
    }

    /**
     * Prints one line per visible view, indented two spaces per depth level, as the class's simple
     * name plus its id's entry name and, for any TextView, its quoted text.
     */
    private static void dump(View v, String indent) {
        // Only ids above zero are looked up, which leaves out View.NO_ID (-1).
        String id = v.getId() > 0 ? " #" + v.getResources().getResourceEntryName(v.getId()) : "";
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        if (v.getVisibility() == View.VISIBLE) System.out.println(indent + v.getClass().getSimpleName() + id + text);
        // A view that is not VISIBLE is skipped along with its whole subtree, even where children
        // are themselves visible.
        if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }
}
