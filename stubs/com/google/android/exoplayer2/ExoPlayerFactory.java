// Stand-in for ExoPlayer's ExoPlayerFactory: newSimpleInstance(context) makes a player.
package com.google.android.exoplayer2;

import android.content.Context;

public class ExoPlayerFactory {
    public static SimpleExoPlayer newSimpleInstance(Context context) {
        return new SimpleExoPlayer(context);
    }
}
