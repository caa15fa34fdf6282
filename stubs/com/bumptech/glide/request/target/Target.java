// Stand-in for Glide's Target: the real-named face of f.c.a.q.i.i_2 (listeners receive it).
package com.bumptech.glide.request.target;

import com.bumptech.glide.request.transition.Transition;

public interface Target<R> extends f.c.a.q.i.i_2<R> {
    void onResourceReady(R resource, Transition<? super R> transition);
}
