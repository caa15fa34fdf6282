// Stand-in for ExoPlayer's Timeline.
package com.google.android.exoplayer2;

/**
 * Has no windows or periods here.
 */
public class Timeline {
}
