// Stand-in for ExoPlayer's DefaultLoadErrorHandlingPolicy.
package com.google.android.exoplayer2.upstream;

/**
 * Applies no retry policy here.
 */
public class DefaultLoadErrorHandlingPolicy {
}
