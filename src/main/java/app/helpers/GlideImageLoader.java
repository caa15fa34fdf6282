/*
 * Implements Matisse's ImageEngine by sending every thumbnail and full-size image load through
 * Glide into the ImageView it is given. Each method builds a RequestOptions that resizes to the
 * requested size with center cropping, then loads the Uri as a Drawable. Thumbnail loads use a
 * square target with the caller's placeholder. Full-size loads use the given width and height at
 * high priority, with no placeholder.
 */
package app.helpers;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.zhihu.matisse.engine.ImageEngine;

public class GlideImageLoader implements ImageEngine {

    @Override
    public void loadThumbnail(Context context, int width, Drawable placeHolderDrawable, ImageView imageView, Uri uri) {
        // Width is passed for both dimensions, and the placeholder is set in the same options
        // chain. loadGifThumbnail below is identical.
        RequestOptions options = new RequestOptions().override(width, width).centerCrop().placeholder(
                placeHolderDrawable);
        // Glide.with(context) ties the request to that context's lifecycle. into(imageView)
        // replaces any earlier request on the same view, so recycled grid cells do not show stale
        // images.
        Glide.with(context).asDrawable().load(uri).apply(options).into(imageView);
    }

    @Override
    public void loadGifThumbnail(Context context, int width, Drawable placeHolderDrawable, ImageView imageView, Uri uri) {
        RequestOptions options = new RequestOptions().override(width, width).centerCrop().placeholder(
                placeHolderDrawable);
        Glide.with(context).asDrawable().load(uri).apply(options).into(imageView);
    }

    @Override
    public void loadImage(Context context, int width,int height, ImageView imageView, Uri uri) {
        // A 600x800 target, for example, decodes the image to fill 600x800 and crops the overflow.
        // HIGH priority puts this request ahead of the default-priority thumbnail loads in Glide's
        // queue.
        RequestOptions options = new RequestOptions().override(width,height).priority(Priority.HIGH).centerCrop();
        Glide.with(context).asDrawable().load(uri).apply(options).into(imageView);
    }

    @Override
    public void loadGifImage(Context context, int width,int height, ImageView imageView, Uri uri) {
        RequestOptions options = new RequestOptions().override(width,height).priority(Priority.HIGH).centerCrop();
        // This is the same load as the method above.
        Glide.with(context).asDrawable().load(uri).apply(options).into(imageView);
    }
}
