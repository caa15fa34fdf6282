// Stand-in for Glide's Transition. The stand-in shows images without animation, so targets receive
// no transition (null).
package com.bumptech.glide.request.transition;

/**
 * Has no transition method, unlike Glide's.
 */
public interface Transition<R> {
}
