// Stand-in for ExoPlayer's TrackSelectionArray.
package com.google.android.exoplayer2.trackselection;

/**
 * Holds no track selections here.
 */
public class TrackSelectionArray {
}
