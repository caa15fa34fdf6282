package app.helpers;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Priority;

import f.c.a.b;
import f.c.a.q.f_2;
import f.j.a.k.a;

public class GlideImageLoader implements a {

    @Override
    public void a(Context context, int width, Drawable placeHolderDrawable, ImageView imageView, Uri uri) {
        // Width is passed for both dimensions, and the placeholder is set in the same options
        // chain. The b overload below is identical.
        f_2 options = new f_2().a(width, width).a().a(
                placeHolderDrawable);
        b.c(context).e().a(uri).a(options).a(imageView);
    }

    @Override
    public void b(Context context, int width, Drawable placeHolderDrawable, ImageView imageView, Uri uri) {
        f_2 options = new f_2().a(width, width).a().a(
                placeHolderDrawable);
        b.c(context).e().a(uri).a(options).a(imageView);
    }

    @Override
    public void a(Context context, int width,int height, ImageView imageView, Uri uri) {
        // Width and height are passed separately here, with Priority.HIGH.
        f_2 options = new f_2().a(width,height).a(Priority.HIGH).a();
        b.c(context).g().a(uri).a(options).a(imageView);
    }

    @Override
    public void b(Context context, int width,int height, ImageView imageView, Uri uri) {
        f_2 options = new f_2().a(width,height).a(Priority.HIGH).a();
        // This differs from the method above only in calling f() instead of g() after
        // b.c(context).
        b.c(context).f().a(uri).a(options).a(imageView);
    }
}
