/*
 * Lookup helpers for the screen tests. all walks a view tree depth first and collects every view
 * with the given id in tree order, so index n is the view in the nth list row. text reads that
 * row's TextView. started waits for one named activity to be launched.
 */
package app.coins;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.testing.Backend;

/** The views with one id under a list, in order (one per row); the screen an activity started. */
final class Views {
    private Views() {
    }

    static List<View> all(View root, int id) {
        List<View> out = new ArrayList<>();
        collect(root, id, out);
        return out;
    }

    private static void collect(View v, int id, List<View> out) {
        if (v.getId() == id) out.add(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, out);
    }

    static String text(View root, int id, int row) {
        List<View> views = all(root, id);
        // A row that does not exist yet gives an empty string instead of an exception, so callers
        // that poll the text until it matches keep polling.
        return row < views.size() ? ((TextView) views.get(row)).getText().toString() : "";
    }

    /** The intent that started the given screen (skipping others, such as permission requests). */
    static Intent started(Activity from, Class<?> screen) {
        Intent[] found = new Intent[1];
        assertTrue(Backend.until(() -> {
            // Intents for other screens are taken off the queue and dropped while searching.
            // found[0] ends the loop at the first match, and the search repeats on each later poll
            // until one appears.
            for (Intent i; found[0] == null && (i = shadowOf(from).getNextStartedActivity()) != null; )
                if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) found[0] = i;
            return found[0] != null;
        }));
        return found[0];
    }
}
