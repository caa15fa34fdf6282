// Stand-in for Glide's RequestListener under its obfuscated name: told of a failed load (first a)
// or a loaded image (second a); returning true means the listener handled it and the target is
// left alone.
package f.c.a.q;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

public interface e_2<R> {
    boolean a(GlideException e, Object model, f.c.a.q.i.i_2<R> target, boolean isFirstResource);

    boolean a(R resource, Object model, f.c.a.q.i.i_2<R> target, DataSource dataSource, boolean isFirstResource);
}
