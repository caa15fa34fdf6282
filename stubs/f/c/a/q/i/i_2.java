// Stand-in for Glide's Target under its obfuscated name: what a request delivers to. a(resource,
// transition) is onResourceReady; the placeholder and error drawables arrive through the defaults.
package f.c.a.q.i;

import android.graphics.drawable.Drawable;

public interface i_2<R> {
    void a(R resource, f.c.a.q.j.b<? super R> transition);

    default void onLoadStarted(Drawable placeholder) {
    }

    default void onLoadFailed(Drawable errorDrawable) {
    }
}
