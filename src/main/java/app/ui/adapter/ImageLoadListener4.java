/*
 * Glide request listener attached to ChooseAdapter's logo loads. Both callbacks return false,
 * which lets Glide go on with its own handling and set the loaded image, or its failure drawable,
 * on the target. The adapter passed to the constructor is not kept.
 */
package app.ui.adapter;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ImageLoadListener4 implements RequestListener<Drawable> {
    public ImageLoadListener4(ChooseAdapter chooseAdapter) {
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        return false;
    }
}
