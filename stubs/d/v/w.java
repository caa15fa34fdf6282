// Stand-in for the shrinker-merged host of ExoPlayerFactory.newSimpleInstance(Context): f(Context).
package d.v;

import android.content.Context;

import f.f.a.c.r0;

public class w {
    public static r0 f(Context context) {
        return new r0(context);
    }
}
