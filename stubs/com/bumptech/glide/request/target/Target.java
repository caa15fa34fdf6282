// Stand-in for Glide's Target: what a request delivers to (listeners receive it too).
// onResourceReady takes the loaded image; the placeholder and error drawables arrive through the
// defaults.
package com.bumptech.glide.request.target;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.transition.Transition;

public interface Target<R> {
    void onResourceReady(R resource, Transition<? super R> transition);

    /**
     * Both load callbacks do nothing by default here, but Glide's interface declares them
     * abstract.
     */
    default void onLoadStarted(Drawable placeholder) {
    }

    default void onLoadFailed(Drawable errorDrawable) {
    }
}
