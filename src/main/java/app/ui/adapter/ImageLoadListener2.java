package app.ui.adapter;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

/**
 * Keeps no state and ignores the adapter argument. Both callbacks always return false.
 */
public class ImageLoadListener2 implements f.c.a.q.e_2 {

    public ImageLoadListener2(NotificationAdapter adapter) {
    }

    @Override
    public boolean a(Object model, Object target, f.c.a.q.i.i_2 t, DataSource dataSource, boolean isFirstResource) {
        // The cast result is never used, but a model that is not a Drawable still throws here.
        Drawable resource = (Drawable) model;
        return false;
    }

    @Override
    public boolean a(GlideException e, Object model, f.c.a.q.i.i_2 target, boolean isFirstResource) {
        return false;
    }
}
