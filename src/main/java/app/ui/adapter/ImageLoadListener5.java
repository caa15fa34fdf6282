/*
 * A Glide drawable listener with no behaviour of its own: both callbacks return false and the
 * constructor ignores the MessageAdapter it receives.
 */
package app.ui.adapter;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Leaves both failed and successful loads to Glide's default handling.
 */
public class ImageLoadListener5 implements RequestListener<Drawable> {


    public ImageLoadListener5(MessageAdapter adapter) {

    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Returning false means Glide still applies the request's error drawable, if one is set,
        // to the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }

}
