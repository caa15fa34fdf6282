// Stand-in for ExoPlayer's SimpleExoPlayer. A renderer and codecs are not rebuilt: it keeps what it
// is told, stays idle (state 1) and never plays, so its listeners hear of no playback.
package f.f.a.c;

import android.content.Context;

import f.f.a.c.b1.v;

public class r0 extends o implements k0 {
    public final x c = new x();
    public final Context context;
    public boolean playWhenReady;
    public int repeatMode;
    public long positionMs;
    public v mediaSource;
    public int playbackState = 1;

    public r0(Context context) {
        this.context = context;
    }

    /** verifyApplicationThread */
    public void B() {
    }

    /** setPlayWhenReady */
    public void a(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    /** seekTo */
    public void a(long positionMs) {
        this.positionMs = positionMs;
    }

    /** prepare: there is no renderer to play the source on. */
    public void a(v mediaSource) {
        this.mediaSource = mediaSource;
    }

    /** setRepeatMode */
    public void c(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    /** stop(reset) */
    public void c(boolean reset) {
        playWhenReady = false;
        if (reset) {
            mediaSource = null;
            positionMs = 0;
        }
    }
}
