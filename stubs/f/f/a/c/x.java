// Stand-in for ExoPlayer's ExoPlayerImpl: h = the registered listeners.
package f.f.a.c;

import java.util.concurrent.CopyOnWriteArrayList;

public class x {
    public final CopyOnWriteArrayList<o.a> h = new CopyOnWriteArrayList<>();
}
