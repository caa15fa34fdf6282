/*
 * Glide target that fits a loaded drawable to the screen. Once the resource is ready, it computes
 * a height from the screen width minus 20 pixels and the image's aspect ratio, and caps it at nj.b
 * for the host's context. It then applies that height to imageOne in the holder, shows the bitmap
 * and hides the progress bar.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import f.f.a.e.h.f.nj;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class ImageFitTarget extends SimpleTarget {
    public final PostImageAdapter host;
    public final PostImageAdapter.ThreeImageViewHolder views;


    public ImageFitTarget(PostImageAdapter host, PostImageAdapter.ThreeImageViewHolder views) {
        this.host = host;
        this.views = views;
    }

    @Override
    public void onResourceReady(Object resource, Transition transition) {
        Drawable drawable = (Drawable) resource;
        int imageHeight = drawable.getIntrinsicHeight();
        int imageWidth = drawable.getIntrinsicWidth();
        WindowManager wm = (WindowManager) host.context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay ( );
        DisplayMetrics metrics = new DisplayMetrics ( );
        display.getMetrics ( metrics );

        // scale the height to the screen width, keeping the aspect ratio
        int width = metrics.widthPixels - 20;
        // Integer arithmetic, multiplying before dividing: a 1080-pixel screen gives width 1060,
        // and an image 800 wide and 600 high gives 1060 * 600 / 800 = 795.
        int displayHeight = width * imageHeight / imageWidth;

        if (displayHeight > nj.b(host.context))
            displayHeight =  nj.b(host.context);

        views.progressBar.setVisibility(View.GONE);
        // Changing the layout params alone doesn't resize the view; requestLayout makes the new
        // height take effect.
        views.imageOne.getLayoutParams().height = displayHeight;
        views.imageOne.requestLayout();

        // The resource must be a BitmapDrawable, or this cast throws ClassCastException.
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        views.imageOne.setImageBitmap(bitmap);

        views.progressBar.setVisibility(View.GONE);
    }
}
