// Stand-in for Glide's SimpleTarget: the real-named face of f.c.a.q.i.g_2, whose subclasses
// override onResourceReady(resource, transition).
package com.bumptech.glide.request.target;

import com.bumptech.glide.request.transition.Transition;

public abstract class SimpleTarget<Z> extends f.c.a.q.i.g_2<Z> {
    @Override
    public void a(Z resource, f.c.a.q.j.b<? super Z> transition) {
        onResourceReady(resource, null);
    }

    @Override
    public abstract void onResourceReady(Z resource, Transition<? super Z> transition);
}
