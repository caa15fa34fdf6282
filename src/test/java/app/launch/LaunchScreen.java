/*
 * Fixes the backend base URL, launches the app's launcher Activity under Robolectric and reports
 * what it shows. launch sets the api.base.url property before any app code runs, finds the
 * launcher class from the package manager's launch intent and drives it until visible. It then
 * walks the decor view to print texts, and only when launch.screenshot names a file and the active
 * mode is NATIVE does it render that view into a PNG. The two nested subclasses add nothing but
 * their GraphicsMode annotation, which is how the caller selects the mode for a run.
 */
package app.launch;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;

/**
 * Launches the manifest's MAIN/LAUNCHER Activity under Robolectric, prints the texts of its visible
 * view tree and, in NATIVE graphics mode, writes a PNG of the window's root view.
 * Run by {@link Launch} as {@link Native} or {@link Legacy}; surefire's default includes match
 * neither, so `mvn test` skips them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class LaunchScreen {

    /** Real drawing through Robolectric's native runtime. */
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Native extends LaunchScreen {
    }

    /** Robolectric's default: no real drawing. */
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    public static class Legacy extends LaunchScreen {
    }

    /**
     * Any AssertionError or exception thrown here fails the run, which the caller reports as a
     * failed variant.
     */
    @Test
    public void launch() throws Exception {
        // The app talks to the backend stand-in (mvn -q compile exec:java@server) through this setting.
        String api = System.getProperty("api.base.url",
                "http://127.0.0.1:" + Integer.getInteger("server.port", 8080) + "/api/");
        // Writing the resolved value back makes a default built from server.port (8080 when unset)
        // visible to app code that reads api.base.url; it has to happen before the activity is
        // built.
        System.setProperty("api.base.url", api);
        System.out.println("backend: " + api);
        Application app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage returns null when no activity in the manifest Robolectric
        // loaded declares MAIN/LAUNCHER, hence the check below.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) {
            throw new AssertionError("no MAIN/LAUNCHER activity in the manifest");
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // visible attaches and lays out the decor view, which gives root.getWidth and
        // root.getHeight the sizes the bitmap below is created with.
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().visible().get();

        // The mode is read from Robolectric's configuration for this run, which follows the
        // subclass's GraphicsMode annotation, instead of being assumed from the class.
        GraphicsMode.Mode mode = ConfigurationRegistry.get(GraphicsMode.Mode.class);
        System.out.println("graphics mode: " + mode);
        System.out.println("launched: " + launcher.getName() + " (application " + app.getClass().getName() + ")");
        View root = activity.getWindow().getDecorView();
        printTexts(root, 0);

        String out = System.getProperty("launch.screenshot");
        if (out == null) {
            return;
        }
        if (mode != GraphicsMode.Mode.NATIVE) {
            System.out.println("screenshot: skipped (needs NATIVE graphics)");
            return;
        }
        // ARGB_8888 keeps full colour and alpha; the bitmap has the root view's laid-out size, so
        // drawing the root fills it exactly.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(out);
        // mkdirs creates missing parent folders; its result is ignored because they may already
        // exist.
        file.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(file)) {
            // compress returns false when encoding fails; PNG is lossless, so the quality argument
            // of 100 does not change the output.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, os)) {
                throw new AssertionError("PNG encoding failed");
            }
        }
        System.out.println("screenshot: " + file + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }

    /**
     * Depth-first walk that prints each shown TextView with non-empty text, indented two spaces
     * per level. isShown is false when the view or any ancestor is not visible, so a hidden
     * subtree is skipped whole. Buttons are TextView subclasses, so their labels print too.
     */
    private static void printTexts(View view, int depth) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                System.out.println("  ".repeat(depth) + view.getClass().getSimpleName() + ": " + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), depth + 1);
            }
        }
    }
}
