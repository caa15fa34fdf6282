// Stand-in for Glide's Transition: the real-named face of f.c.a.q.j.b.
package com.bumptech.glide.request.transition;

public interface Transition<R> extends f.c.a.q.j.b<R> {
}
