// Stand-in for ExoPlayer's Player under its obfuscated name; b = Player.EventListener.
package f.f.a.c;

import com.google.android.exoplayer2.ExoPlaybackException;

public interface k0 {
    /** Player.EventListener: told of the player's changes. */
    interface b {
        /** onPlayerStateChanged(playWhenReady, state): 1 idle, 2 buffering, 3 ready, 4 ended */
        void a(boolean playWhenReady, int playbackState);

        /** onLoadingChanged */
        void a(boolean isLoading);

        /** onRepeatModeChanged */
        void a(int repeatMode);

        /** onPlayerError */
        void a(ExoPlaybackException error);

        /** onTracksChanged */
        void a(f.f.a.c.b1.c0 trackGroups, f.f.a.c.d1.k_2 trackSelections);

        /** onPlaybackParametersChanged */
        void a(i0 playbackParameters);

        /** onTimelineChanged */
        void a(s0 timeline, Object manifest, int reason);

        /** onPositionDiscontinuity */
        void b(int reason);

        /** onShuffleModeEnabledChanged */
        void b(boolean shuffleModeEnabled);

        void a();

        /** onSeekProcessed */
        default void b() {
            l0.a(this);
        }
    }
}
