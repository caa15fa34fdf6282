// Stand-in for Matisse's ImageEngine under its obfuscated name: how the picker would draw its
// thumbnails and images (a/b with a Drawable = thumbnail and GIF thumbnail, with a size = image and
// GIF image). The stand-in picker is the system's, which draws its own, so the engine is kept only.
package f.j.a.k;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

public interface a {
    void a(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);

    void b(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);

    void a(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);

    void b(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);
}
