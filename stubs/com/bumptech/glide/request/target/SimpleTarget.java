// Stand-in for Glide's SimpleTarget: a target whose subclasses override onResourceReady(resource,
// transition) to take the loaded image.
package com.bumptech.glide.request.target;

import com.bumptech.glide.request.transition.Transition;

/**
 * Has no size handling, unlike Glide's, which asks for the original size by default.
 */
public abstract class SimpleTarget<Z> implements Target<Z> {
    @Override
    public abstract void onResourceReady(Z resource, Transition<? super Z> transition);
}
