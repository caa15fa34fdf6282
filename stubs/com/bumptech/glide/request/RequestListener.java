// Stand-in for Glide's RequestListener: the real-named face of f.c.a.q.e_2, whose two methods hand
// on to onLoadFailed / onResourceReady (the request always passes a Target).
package com.bumptech.glide.request;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;

public interface RequestListener<R> extends f.c.a.q.e_2<R> {
    boolean onLoadFailed(GlideException e, Object model, Target<R> target, boolean isFirstResource);

    boolean onResourceReady(R resource, Object model, Target<R> target, DataSource dataSource, boolean isFirstResource);

    @Override
    default boolean a(GlideException e, Object model, f.c.a.q.i.i_2<R> target, boolean isFirstResource) {
        return onLoadFailed(e, model, (Target<R>) target, isFirstResource);
    }

    @Override
    default boolean a(R resource, Object model, f.c.a.q.i.i_2<R> target, DataSource dataSource, boolean isFirstResource) {
        return onResourceReady(resource, model, (Target<R>) target, dataSource, isFirstResource);
    }
}
