package com.zaldara;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the app: runs {@link LaunchApp} (SplashActivity under Robolectric, against the backend
 * stand-in started by `mvn -B test-compile exec:exec@server`) through JUnitCore.
 */
public final class Launch {
    public static void main(String[] args) {
        Result r = JUnitCore.runClasses(LaunchApp.class);
        for (Failure f : r.getFailures()) System.err.println(f.getTrace());
        System.out.println("launched: " + (r.wasSuccessful() ? "ok" : "FAILED") + " in " + r.getRunTime() + " ms");
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
