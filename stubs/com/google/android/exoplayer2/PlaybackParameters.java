// Stand-in for ExoPlayer's PlaybackParameters.
package com.google.android.exoplayer2;

/**
 * Holds no speed or pitch here.
 */
public class PlaybackParameters {
}
