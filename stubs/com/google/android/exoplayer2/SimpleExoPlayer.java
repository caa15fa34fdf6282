// Stand-in for ExoPlayer's SimpleExoPlayer. A renderer and codecs are not rebuilt: it keeps what it
// is told, stays idle (state 1) and never plays, so its listeners hear of no playback.
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.source.ExtractorMediaSource;

import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements Player {
    private final CopyOnWriteArrayList<Player.EventListener> listeners = new CopyOnWriteArrayList<>();
    public final Context context;
    public boolean playWhenReady;
    public int repeatMode;
    public long positionMs;
    public ExtractorMediaSource mediaSource;
    public int playbackState = 1;

    protected SimpleExoPlayer(Context context) {
        this.context = context;
    }

    public void addListener(Player.EventListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    public void seekTo(long positionMs) {
        this.positionMs = positionMs;
    }

    /** There is no renderer to play the source on. */
    public void prepare(ExtractorMediaSource mediaSource) {
        this.mediaSource = mediaSource;
    }

    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    /** There is no renderer or codec to free: it stops and forgets its listeners. */
    public void release() {
        stop(true);
        listeners.clear();
    }

    public void stop(boolean reset) {
        playWhenReady = false;
        if (reset) {
            mediaSource = null;
            positionMs = 0;
        }
    }
}
