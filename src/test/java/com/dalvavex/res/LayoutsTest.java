/*
 * Inflates every layout in R.layout, found by reflection, under an activity context and into a
 * parent it never attaches to. Any runtime failure becomes an AssertionError that names the
 * layout.
 */
package com.dalvavex.res;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.dalvavex.R;

@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    /**
     * Every layout inflates with an activity context (a FragmentActivity, which creates the fragments of
     * <fragment> tags): a wrong class name in one fails here.
     */
    @Test
    public void everyLayoutInflates() throws Exception {
        Activity activity = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        FrameLayout parent = new FrameLayout(activity);
        // Each public static int field of R.layout is one layout id, and getInt(null) reads it as
        // a static value.
        for (Field field : R.layout.class.getFields()) {
            try {
                // Passing the parent with attach false gives the root its layout params without
                // adding it, so the parent stays empty for every layout.
                assertNotNull(inflater.inflate(field.getInt(null), parent, false));
            } catch (RuntimeException e) {
                throw new AssertionError("layout " + field.getName(), e);
            }
        }
    }
}
