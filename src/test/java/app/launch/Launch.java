/*
 * Runs the launch check through JUnitCore in the graphics mode that the launch.graphics property
 * chooses, and turns the outcome into the process exit code. main picks the NATIVE or LEGACY
 * variant of the screen class and hands it to run, which executes it and prints each failure's
 * stack trace. In auto mode a LEGACY run happens only after a failed NATIVE run, so a machine
 * without native graphics still gets a text-only result.
 */
package app.launch;

import java.util.Locale;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the app outside the test suite: runs {@link LaunchScreen} (a Robolectric-run class that
 * surefire's default includes do not pick up) and exits non-zero if it failed.
 *
 * <p>Command: {@code mvn -q test-compile exec:exec@launch}
 *
 * <p>Graphics ({@code -Dlaunch.graphics=auto|native|legacy}, default auto): NATIVE draws for real
 * and writes a PNG; LEGACY prints texts only. auto tries NATIVE and falls back to LEGACY if that
 * run fails (it says so).
 */
public final class Launch {
    private Launch() {
    }

    public static void main(String[] args) {
        // The value is lower-cased with the root locale so "AUTO" or "Legacy" still match; any
        // value other than legacy or auto, including native, runs NATIVE with no fallback.
        String requested = System.getProperty("launch.graphics", "auto").toLowerCase(Locale.ROOT);
        boolean ok;
        if (requested.equals("legacy")) {
            ok = run(LaunchScreen.Legacy.class);
        } else {
            ok = run(LaunchScreen.Native.class);
            if (!ok && requested.equals("auto")) {
                System.out.println("native graphics failed here; retrying in LEGACY mode (no screenshot)");
                ok = run(LaunchScreen.Legacy.class);
            }
        }
        System.out.println(ok ? "LAUNCH OK" : "LAUNCH FAILED");
        // The exit status, 0 or 1, is what a calling build step sees; System.exit also ends the
        // JVM regardless of other threads still running.
        System.exit(ok ? 0 : 1);
    }

    private static boolean run(Class<? extends LaunchScreen> screen) {
        // A fresh JUnitCore runs the class synchronously; failures are only printed here, and the
        // caller sees nothing but the boolean.
        Result result = new JUnitCore().run(screen);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        return result.wasSuccessful();
    }
}
