// Stand-in for Glide's RequestManager under its obfuscated name: a(String) = load(String);
// e(), f(), g() start a builder (as*()); every caller of them takes the result as a Drawable, so all
// three deliver the decoded image as a BitmapDrawable.
package f.c.a;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestManager;

public class i extends RequestManager {
    public i(Context context) {
        super(context);
    }

    public h_2<Drawable> a(String url) {
        h_2<Drawable> builder = drawables();
        builder.load(url);
        return builder;
    }

    public h_2<Drawable> e() {
        return drawables();
    }

    public h_2<Drawable> f() {
        return drawables();
    }

    public h_2<Drawable> g() {
        return drawables();
    }
}
