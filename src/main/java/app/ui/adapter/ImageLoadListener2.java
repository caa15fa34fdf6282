/*
 * Glide request listener that leaves both outcomes to Glide: returning false from each callback
 * lets Glide set the loaded image, or run its usual error handling, on the target.
 */
package app.ui.adapter;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ImageLoadListener2 implements RequestListener {

    public ImageLoadListener2(NotificationAdapter adapter) {
    }

    @Override
    public boolean onResourceReady(Object model, Object target, Target t, DataSource dataSource, boolean isFirstResource) {
        Drawable resource = (Drawable) model;
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        return false;
    }
}
