/*
 * Glide request listener for an image load on a MatchDetailActivity. When the load fails it hides
 * the activity's questionOneImage view. When the load succeeds it adds no behaviour of its own.
 */
package app.matchscreen;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dalvavex.Activity.LiveMatchScreen.MatchDetailActivity;

public class BannerImageListener implements RequestListener<Drawable> {
    public final MatchDetailActivity activity;

    public BannerImageListener(MatchDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // Returning false lets Glide put the loaded drawable into the target itself.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        activity.questionOneImage.setVisibility(View.GONE);
        // Returning false also lets Glide go on with its own failure handling for the target.
        return false;
    }
}
