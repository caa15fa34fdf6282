// Stand-in for ExoPlayer's TrackGroupArray.
package com.google.android.exoplayer2.source;

/**
 * Holds no track groups here.
 */
public class TrackGroupArray {
}
