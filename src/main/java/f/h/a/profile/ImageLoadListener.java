/*
 * Glide RequestListener built with a ProfileActivity that watches image loads without taking them
 * over. Both callbacks return false, which in Glide means the listener did not handle the event,
 * so Glide still puts the loaded resource on the target or runs its own error handling.
 */
package f.h.a.profile;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dalvavex.Activity.ProfileScreen.ProfileActivity;

public class ImageLoadListener implements RequestListener {

    public ImageLoadListener(ProfileActivity activity) {
    }


    @Override
    public boolean onResourceReady(Object resource, Object model,
                                   Target target, DataSource dataSource,
                                   boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;

        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        return false;
    }
}
